/*
 * Checks how ModelRequestHandler turns a server reply into a result code and an error, and that
 * StatisticsClient still reports its task done after cancel and then upload. Each case builds a
 * fresh handler, feeds it one callback, and then reads getResultCode and the error fields that
 * callback filled.
 */
package com.baidu.tts.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.tts.f.g;
import com.baidu.tts.f.n;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class TtsRequestTest {

    /**
     * Builds a reply body with an error number and a message under the keys that
     * g.ERROR_NUMBER.a() and g.ERROR_MESSAGE.a() return. reply(0, "") is the shape the first
     * handler below accepts with result code 0 and no error.
     */
    private static JSONObject reply(int errorNumber, String errorMessage) throws Exception {
        return new JSONObject().put(g.ERROR_NUMBER.a(), errorNumber).put(g.ERROR_MESSAGE.a(), errorMessage);
    }

    @Test
    public void modelRepliesWithAndWithoutAnErrorNumber() throws Exception {
        ModelRequestHandler ok = new ModelRequestHandler();
        ok.onSuccess(200, new Header[0], reply(0, ""));
        assertEquals(0, ok.getResultCode());
        assertNull(ok.error);

        ModelRequestHandler refused = new ModelRequestHandler();
        // A 200 reply with a non-zero error number still fails. The result code becomes -1, and
        // the error keeps the body's own number and message: 1002 and its text.
        refused.onSuccess(200, new Header[0], reply(1002, "no model"));
        assertEquals(-1, refused.getResultCode());
        assertEquals(n.MODEL_SERVER_ERROR, refused.error.type);
        assertEquals(1002, refused.error.code);
        assertEquals("no model", refused.error.message);

        ModelRequestHandler failed = new ModelRequestHandler();
        IOException cause = new IOException("timeout");
        // On a transport failure the error takes the HTTP status, 503, not the body's 7. Its
        // message is the whole body as JSON text, and the thrown exception is kept as the cause.
        failed.onFailure(503, new Header[0], cause, reply(7, "busy"));
        assertEquals(-1, failed.getResultCode());
        assertEquals(n.MODEL_REQUEST_ERROR, failed.error.type);
        assertEquals(503, failed.error.code);
        assertEquals(reply(7, "busy").toString(), failed.error.message);
        assertSame(cause, failed.error.cause);
    }

    @Test
    public void statisticsUploadWaitsForItsTask() {
        StatisticsClient client = new StatisticsClient(RuntimeEnvironment.getApplication());
        // Cancel comes first and upload after, yet the task must report done once upload returns.
        client.cancel();
        client.upload();
        assertTrue(client.task.isDone());
    }
}
