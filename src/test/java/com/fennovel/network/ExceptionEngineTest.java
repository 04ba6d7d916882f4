/*
 * Checks how ExceptionEngine.fromThrowable turns a Retrofit HttpException, a parse, connect or
 * timeout error, or an ApiException into the ApiException that subscribers report.
 */
package com.fennovel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

public class ExceptionEngineTest {

    private static HttpException http(int code, String body) {
        // Response.error needs a code of at least 400, which is why the no-body case below builds
        // its exception from a success response instead.
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), body)));
    }

    @Test
    public void httpCodesMapToTheirTableEntries() {
        assertEquals(400, ExceptionEngine.fromThrowable(http(400, "")).getCode());
        // Codes share table entries: 403 reads as 404 and 504 as 500, while 400 and 405 keep their
        // own values.
        assertEquals(404, ExceptionEngine.fromThrowable(http(403, "")).getCode());
        assertEquals(405, ExceptionEngine.fromThrowable(http(405, "")).getCode());
        assertEquals(500, ExceptionEngine.fromThrowable(http(504, "")).getCode());
        assertEquals("服务器宕机", ExceptionEngine.fromThrowable(http(502, "")).getMessage());
        // A code with no table entry gives -1 and uses the error body's text as the message.
        ApiException other = ExceptionEngine.fromThrowable(http(418, "teapot"));
        assertEquals(-1, other.getCode());
        assertEquals("teapot", other.getMessage());
    }

    @Test
    public void httpExceptionWithoutErrorBodyReadsAsServerError() {
        // A success response has no error body, and that is read as code 500 with the
        // server-internal-error message.
        ApiException noBody = ExceptionEngine.fromThrowable(new HttpException(Response.success("")));
        assertEquals(500, noBody.getCode());
        assertEquals("服务器内部异常", noBody.getMessage());
    }

    @Test
    public void apiExceptionKeepsItsServerCode() {
        ApiException fromServer = new ApiException("token invalid", 405);
        // The same instance comes back, so the server's code and message pass through untouched.
        assertSame(fromServer, ExceptionEngine.fromThrowable(fromServer));
    }

    @Test
    public void parseConnectAndOtherErrors() {
        // Both Gson's and org.json's parse errors give 1001; a refused connection gives 1002 and a
        // timeout gives 1000.
        assertEquals(1001, ExceptionEngine.fromThrowable(new JsonParseException("x")).getCode());
        assertEquals(1001, ExceptionEngine.fromThrowable(new JSONException("x")).getCode());
        assertEquals(1002, ExceptionEngine.fromThrowable(new ConnectException()).getCode());
        assertEquals(1000, ExceptionEngine.fromThrowable(new SocketTimeoutException()).getCode());
    }
}
