/*
 * Wraps one shared Gson instance, which is thread-safe and so reused by every call, for writing
 * objects as JSON and reading JSON into a given type.
 */
package com.gallarix.open.sdk.utils;

import java.lang.reflect.Type;

import com.google.gson.Gson;

/**
 * JSON读写，交由Gson完成
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {}

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * An empty or null json gives null.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

}
