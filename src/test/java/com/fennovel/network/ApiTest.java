/*
 * Runs the network module's Api singleton against a JDK HttpServer on a free loopback port, which
 * echoes each request body back unchanged. One test checks that a Retrofit service built by Api
 * sends JSON, reads the echoed reply and keeps the body out of OkHttp's log. The other installs a
 * converter listener and sees it change the decoded reply. Because Api is a singleton, stopServer
 * clears its converterFactory so that one test's listener does not reach the next test.
 */
package com.fennovel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.fennovel.listener.MyConverterAdapterListener;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ApiTest {

    /**
     * Public fields and the implicit no-argument constructor let Gson write and read it without
     * any adapter.
     */
    public static class Greeting {
        public String name;
        public int times;
    }

    /**
     * A Retrofit service whose echo method POSTs the greeting as the request body to "echo" under
     * the base URL.
     */
    interface EchoService {
        @POST("echo")
        Flowable<Greeting> echo(@Body Greeting greeting);
    }

    private HttpServer server;
    /**
     * Written by the server thread while it handles the request, and read after blockingFirst
     * returns, by which time the reply, and so the handler, is done.
     */
    private String contentType;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port and a backlog of 0 uses the system default; url() reads the
        // chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Replies 200 with exactly the request's bytes, so whatever the client sent comes back as
        // the reply body.
        server.createContext("/echo", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(exchange.getRequestBody());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        Api.getInstance().converterFactory = null;
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private String url() {
        // Retrofit requires a base URL that ends in a slash.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void serviceSendsJsonAndReadsTheReplyAndLogsNoBodyOutsideADebugBuild() {
        List<String> logged = new ArrayList<>();
        // Catches the records of the java.util.logging logger named after OkHttpClient, where the
        // test then looks for the request body.
        Logger log = Logger.getLogger(OkHttpClient.class.getName());
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        log.addHandler(handler);
        Greeting g = new Greeting();
        g.name = "李老师";
        g.times = 3;
        Greeting back = Api.getInstance().initClient().build().createService(url(), EchoService.class).echo(g).blockingFirst();
        // Removed before the assertions, so a failing assertion does not leave the handler
        // attached to the shared logger.
        log.removeHandler(handler);
        assertEquals("李老师", back.name);
        assertEquals(3, back.times);
        // startsWith, because a charset parameter may follow the media type.
        assertTrue(contentType.startsWith("application/json"));
        assertFalse(logged.toString(), logged.toString().contains("李老师"));
    }

    @Test
    public void converterListenerReplacesTheResponseConverter() {
        // The listener wraps the default converter and multiplies times by ten. A sent 2 therefore
        // comes back as 20 only if the reply went through it. The cast assumes every reply is a
        // Greeting.
        Api.getInstance().initClient().setConverterListener(new MyConverterAdapterListener() {
            @Override
            public <T> NetResponseBodyConverter<T> createConverter(Gson gson, TypeAdapter<T> adapter) {
                return new NetResponseBodyConverter<T>(gson, adapter) {
                    @Override
                    public T convert(ResponseBody value) throws java.io.IOException {
                        T t = super.convert(value);
                        ((Greeting) t).times *= 10;
                        return t;
                    }
                };
            }
        }).build();
        Greeting g = new Greeting();
        g.times = 2;
        // There is no initClient call here: createService reuses the client that the previous
        // statement built with the listener.
        assertEquals(20, Api.getInstance().createService(url(), EchoService.class).echo(g).blockingFirst().times);
    }
}
