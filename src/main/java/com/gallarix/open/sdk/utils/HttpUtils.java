package com.gallarix.open.sdk.utils;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP请求方法
 */
public class HttpUtils {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    private HttpUtils() {}

    /**
     * Posts the map as one JSON object and returns the reply's body. A failed connection or an HTTP
     * error status throws.
     */
    public static String postJson(String url, Map<String, String> param) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(GsonUtil.toJson(param), StandardCharsets.UTF_8))
                .build();
        HttpResponse<String> response = CLIENT.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        if (response.statusCode() >= 400) {
            throw new IOException("HTTP " + response.statusCode() + " from " + url);
        }
        return response.body();
    }

}
