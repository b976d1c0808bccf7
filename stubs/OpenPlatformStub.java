/*
 * Stand-in for the open platform, which can't be had here. It listens on localhost only, reads the
 * posted JSON object, recomputes the sign over every key but "sign" by the rule SignUtils states
 * (MD5 of secret + each key and value, keys ascending + secret; UTF-8; lower-case hex) and answers:
 *   sign right:         {"code":"0","success":true,...} with data drawn from what it received;
 *   sign wrong/missing: {"code":"401","success":false,"message":...}.
 * A request (no taskId) gets its appId and body back under "data"; a callback gets its taskId and
 * taskType back as top-level strings, since the library reads a callback's reply as flat strings.
 *
 * Run: java -cp "$(cat target/classpath.txt)" stubs/OpenPlatformStub.java PORT SECRET
 */

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class OpenPlatformStub {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String secret = args[1];
        Gson gson = new Gson();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> received;
            try {
                received = gson.fromJson(text, new TypeToken<TreeMap<String, String>>() {
                }.getType());
            } catch (RuntimeException e) {
                received = null;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            if (received == null || received.get("sign") == null
                    || !received.remove("sign").equals(sign(received, secret))) {
                reply.put("code", "401");
                reply.put("success", false);
                reply.put("message", "sign missing or wrong");
            } else {
                reply.put("code", "0");
                reply.put("success", true);
                reply.put("message", "ok");
                if (received.containsKey("taskId")) {
                    reply.put("taskId", received.get("taskId"));
                    reply.put("taskType", received.get("taskType"));
                } else {
                    reply.put("data", Map.of("appId", received.get("appId"), "body", received.get("body")));
                }
            }
            byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
            System.out.println(exchange.getRequestURI() + " " + text + " -> " + reply.get("code"));
        });
        server.start();
        System.out.println("open platform stand-in listening on http://localhost:" + port + "/");
    }

    private static String sign(Map<String, String> sorted, String secret) {
        StringBuilder text = new StringBuilder(secret);
        sorted.forEach((key, value) -> text.append(key).append(value));
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
