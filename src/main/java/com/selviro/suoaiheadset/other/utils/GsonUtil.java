/*
 * Null-tolerant wrappers around one shared Gson instance for parsing and writing JSON.
 */
package com.selviro.suoaiheadset.other.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonUtil {

    /**
     * A Gson instance is thread-safe once built, so one shared instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    /**
     * 解析 Json；null、空串或格式错误时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Null for null, empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        // Gson writes a null object as the string "null".
        return GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }
}
