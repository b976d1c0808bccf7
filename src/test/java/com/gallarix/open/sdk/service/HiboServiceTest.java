/*
 * Tests HiboService against an HttpServer on a free localhost port, started fresh before each test
 * and stopped after it. The handler stores the posted body in posted and answers with the reply
 * and status fields, which a test may change before calling. postedMap parses the stored body, and
 * assertSigned recomputes the sign with SignUtils over every key but sign. Tests cover the signed
 * call, both asynchronous callbacks, refusal of bad arguments before anything is posted, failure
 * on an unreachable host or an error status, and the locally built reply values.
 */
package com.gallarix.open.sdk.service;

import static org.junit.jupiter.api.Assertions.*;

import com.gallarix.open.sdk.request.OutHttpRequest;
import com.gallarix.open.sdk.response.OutHttpResponse;
import com.gallarix.open.sdk.utils.SignUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HiboServiceTest {

    private static final String SECRET = "s3cret";

    private HttpServer server;
    private String url;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile; it stays
     * null until a request arrives, which the refusal tests use to prove nothing was posted.
     */
    private volatile String posted;
    /**
     * The default reply carries the string code "0", which the callback tests treat as success.
     */
    private volatile String reply = "{\"code\":\"0\",\"success\":true}";
    /**
     * One test sets this to 500 so that HttpUtils.postJson throws on a status of 400 or more.
     */
    private volatile int status = 200;

    @BeforeEach
    void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building url.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // Passing the exact byte length makes the server send a fixed-length body rather than
            // a chunked one.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/open";
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    private Map<String, String> postedMap() {
        return new Gson().fromJson(posted, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * Copies the map so that removing sign leaves the caller's map intact, then checks that the
     * remaining keys hash to the posted sign.
     */
    private static void assertSigned(Map<String, String> param) {
        Map<String, String> unsigned = new HashMap<>(param);
        String sign = unsigned.remove("sign");
        assertEquals(SignUtils.sign(unsigned, SECRET), sign);
    }

    private static OutHttpRequest task() {
        return new OutHttpRequest().setAppId("app-1").setTaskId(42L).setTaskType("ORDER");
    }

    @Test
    void callPostsSignedRequestAndReturnsReply() throws Exception {
        reply = "{\"code\":\"0\",\"data\":\"ok\"}";
        assertEquals(reply, HiboService.call(url, "app-1", "{\"a\":1}", SECRET));

        Map<String, String> param = postedMap();
        assertEquals("app-1", param.get("appId"));
        assertEquals("{\"a\":1}", param.get("body"));
        assertEquals("md5", param.get("signMethod"));
        // Thirteen digits is the width of a current millisecond timestamp.
        assertTrue(param.get("timestamp").matches("\\d{13}"));
        // The five keys are appId, body, signMethod, timestamp and sign.
        assertEquals(5, param.size());
        assertSigned(param);
    }

    @Test
    void callRefusesBlankArgumentsAndGivesNullWhenUnreachable() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> HiboService.call(" ", "app", "{}", SECRET));
        assertThrows(IllegalArgumentException.class, () -> HiboService.call(url, null, "{}", SECRET));
        assertThrows(IllegalArgumentException.class, () -> HiboService.call(url, "app", "", SECRET));
        assertThrows(IllegalArgumentException.class, () -> HiboService.call(url, "app", "{}", "\t"));
        // Each blank or null argument is refused before sending, so the server never received
        // anything.
        assertNull(posted);

        int closedPort;
        // Binding port 0 and then closing the socket yields a port nothing listens on, so the
        // connection is refused and call gives null instead of throwing.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(HiboService.call("http://localhost:" + closedPort + "/", "app", "{}", SECRET));
    }

    @Test
    void convert2MapAndIsSuccessReadTheCode() {
        assertTrue(HiboService.isSuccess(HiboService.convert2Map("{\"code\":\"0\",\"data\":{\"x\":1}}")));
        assertFalse(HiboService.isSuccess(HiboService.convert2Map("{\"code\":\"1001\",\"message\":\"bad sign\"}")));
        // Only the string code "0" counts as success; a numeric 0, a missing code and an empty
        // reply all give false.
        assertFalse(HiboService.isSuccess(HiboService.convert2Map("{\"code\":0}")));
        assertFalse(HiboService.isSuccess(HiboService.convert2Map("{}")));
        assertFalse(HiboService.isSuccess(HiboService.convert2Map("")));
    }

    @Test
    void asynCallbackSuccessPostsSignedFieldsAndReadsReplyCode() throws Exception {
        assertTrue(HiboService.asynCallbackSuccess(url, task(), SECRET));
        Map<String, String> param = postedMap();
        assertEquals("app-1", param.get("appId"));
        assertEquals("42", param.get("taskId"));
        assertEquals("ORDER", param.get("taskType"));
        assertEquals("0", param.get("code"));
        assertEquals("true", param.get("success"));
        // With no result JSON the responseJson key is left out entirely rather than sent empty.
        assertFalse(param.containsKey("responseJson"));
        assertSigned(param);

        assertTrue(HiboService.asynCallbackSuccess(url, task(), "{\"r\":1}", SECRET));
        assertEquals("{\"r\":1}", postedMap().get("responseJson"));
        assertSigned(postedMap());

        // A reply code other than "0" makes the callback return false, and a blank result is
        // dropped just like a missing one.
        reply = "{\"code\":\"500\",\"success\":false}";
        assertFalse(HiboService.asynCallbackSuccess(url, task(), " ", SECRET));
        assertFalse(postedMap().containsKey("responseJson"));
    }

    @Test
    void asynCallbackFailPostsGivenCode() throws Exception {
        assertTrue(HiboService.asynCallbackFail(url, task(), "E01", "{\"err\":1}", SECRET));
        Map<String, String> param = postedMap();
        assertEquals("E01", param.get("code"));
        assertEquals("false", param.get("success"));
        assertEquals("{\"err\":1}", param.get("responseJson"));
        assertSigned(param);
    }

    @Test
    void asynCallbackRefusesBadInputAndFailsOnErrorStatus() throws Exception {
        // A blank failure code is refused just as a blank URL, a null secret or a null taskId are.
        assertThrows(IllegalArgumentException.class, () -> HiboService.asynCallbackFail(url, task(), " ", null, SECRET));
        assertThrows(IllegalArgumentException.class, () -> HiboService.asynCallbackSuccess("", task(), SECRET));
        assertThrows(IllegalArgumentException.class, () -> HiboService.asynCallbackSuccess(url, task(), null));
        assertThrows(IllegalArgumentException.class,
                () -> HiboService.asynCallbackSuccess(url, task().setTaskId(null), SECRET));
        assertNull(posted);

        // Status 500 makes the post throw inside, and asynCallbackSuccess turns that into false
        // rather than passing the exception on.
        status = 500;
        assertFalse(HiboService.asynCallbackSuccess(url, task(), SECRET));
    }

    @Test
    void callBackValues() {
        OutHttpResponse ok = HiboService.callBackSuccess();
        assertEquals("0", ok.getCode());
        assertTrue(ok.getSuccess());
        assertNull(ok.getResponseJson());

        assertEquals("{\"r\":1}", HiboService.callBackSuccess("{\"r\":1}").getResponseJson());

        OutHttpResponse fail = HiboService.callBackFail("E01", "{\"err\":1}");
        assertEquals("E01", fail.getCode());
        assertFalse(fail.getSuccess());
        assertEquals("{\"err\":1}", fail.getResponseJson());
    }
}
