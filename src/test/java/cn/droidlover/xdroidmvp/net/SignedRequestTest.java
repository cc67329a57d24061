/*
 * Checks the query string the app's login call actually sends. A JDK HttpServer on a free loopback
 * port records the raw query and answers with a fixed success reply, and the app's root URL is
 * pointed at it through a system property. The test then splits the query to check key order, the
 * dropped empty value, how fresh the timestamp is and the MD5 sign.
 */
package cn.droidlover.xdroidmvp.net;

import com.shove.security.Encrypt;
import com.sun.net.httpserver.HttpServer;
import com.valdedex.yshfq.model.LoginBean;
import com.valdedex.yshfq.net.NormalApi;
import com.valdedex.yshfq.net.ServiceConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Every request leaves through NormalXApi's interceptor, which rebuilds its query with
 * EncryptUtil: empty parameters dropped, the rest sorted, a timestamp, and a sign over the
 * values with the 3DES-encrypted fields decrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Clearing the property keeps later tests in the same JVM from aiming at this stopped
        // server.
        server.stop(0);
        System.clearProperty(ServiceConfig.ROOT_URL_PROPERTY);
    }

    @Test
    public void theQueryIsSortedTimestampedAndSigned() throws Exception {
        // The handler runs on the server's thread, so the query is handed to the test thread
        // through an atomic reference.
        final AtomicReference<String> query = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw query keeps the encoding and order as sent; values are decoded only when the
            // query is split below.
            query.set(exchange.getRequestURI().getRawQuery());
            byte[] body = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ServiceConfig.ROOT_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        Map<String, String> map = new LinkedHashMap<>();
        map.put("opt", "100");
        map.put("password", Encrypt.encrypt3DES("secret 1", NormalXApi.DESKey));
        map.put("mobile", "13800138000");
        map.put("inviterMobile", "");
        // blockingFirst returns only after the reply, and the handler stores the query before
        // replying, so the query is set by the time it is read.
        LoginBean reply = NormalApi.getGankService().login(map).blockingFirst();
        assertEquals(0, reply.getCode());

        List<String> keys = new ArrayList<>();
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : query.get().split("&")) {
            // The limit of 2 keeps a value that contains '=' whole.
            String[] kv = pair.split("=", 2);
            keys.add(kv[0]);
            values.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        // The sent keys come first in sorted order, then timestamp and sign after them.
        assertEquals("mobile,opt,password,timestamp,sign", String.join(",", keys));
        assertFalse(values.containsKey("inviterMobile"));
        long timestamp = Long.parseLong(values.get("timestamp"));
        assertTrue(Math.abs(System.currentTimeMillis() - timestamp) < 60_000);
        // The expected sign input is the sorted pairs with the decrypted password, then the
        // timestamp, then the sign key appended with no separator.
        String signed = "mobile=13800138000&opt=100&password=secret 1&timestamp=" + timestamp + XApi.SIGN_KEY;
        assertEquals(Encrypt.MD5(signed, "utf-8"), values.get("sign"));
    }
}
