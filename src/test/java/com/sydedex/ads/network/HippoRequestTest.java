/*
 * Runs HippoRequest.sendPostRequest against a JDK HttpServer on a free local port. It checks that
 * params are posted as a JSON body, and how status codes and a missing server reach the
 * IRequestListener. The handler stores the raw request body in received and answers /ok with 200
 * and a small JSON body, and every other path with 500. post() blocks on a latch until one
 * callback fires. Each test gets a fresh server from startServer, which stopServer stops
 * afterwards.
 */
package com.sydedex.ads.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HippoRequestTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read by the test after post returns.
     */
    private String received;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which post reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Reads the body byte by byte until end of stream, so the whole request is
                // captured before answering.
                for (int b; (b = in.read()) != -1; ) {
                    bytes.write(b);
                }
                received = bytes.toString("UTF-8");
                boolean ok = exchange.getRequestURI().getPath().equals("/ok");
                byte[] body = (ok ? "{\"config\":1}" : "broken").getBytes("UTF-8");
                // The length given is the byte count of the body, so the client gets a
                // fixed-length response.
                exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Posts params to path on the local server and returns what reached the listener. */
    private String post(String path, Map<String, Object> params) throws InterruptedException {
        // A one-element array lets the anonymous listener hand back its result; counting down
        // after the write makes it visible once await returns.
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        HippoRequest.sendPostRequest("http://127.0.0.1:" + server.getAddress().getPort() + path, params, new IRequestListener() {
            @Override
            public void onSuccess(String body) {
                result[0] = "success " + body;
                done.countDown();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                result[0] = "failure " + errorCode;
                done.countDown();
            }
        });
        // Fails the test instead of hanging if neither callback fires within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void ok200GivesTheBodyAfterPostingParamsAsJson() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "ad");
        // A string param and an integer param must both come back out of the posted JSON.
        params.put("sdk_ver_code", 27);

        assertEquals("success {\"config\":1}", post("/ok", params));
        JSONObject sent = new JSONObject(received);
        assertEquals("ad", sent.getString("type"));
        assertEquals(27, sent.getInt("sdk_ver_code"));
    }

    @Test
    public void failingStatusOrNoServerGivesFailure() throws Exception {
        // A 500 reply gives failure with the HTTP status as the error code.
        assertEquals("failure 500", post("/fail", new HashMap<String, Object>()));

        // With the server stopped, nothing listens on the port, and the failure code is -1 rather
        // than a status.
        server.stop(0);
        assertEquals("failure -1", post("/ok", new HashMap<String, Object>()));
    }
}
