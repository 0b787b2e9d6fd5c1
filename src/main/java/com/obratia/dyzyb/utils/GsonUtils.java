/*
 * Serializes and reads JSON through one shared Gson. Both reader overloads pass into the
 * Type-based one, which handles empty and malformed text.
 */
package com.obratia.dyzyb.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON conversion with one shared Gson. The readers return null for empty or malformed input.
 */
public class GsonUtils {

    /**
     * Gson is thread-safe, so this single instance serves callers on worker threads too.
     */
    private static final Gson GSON = new Gson();

    public static String serializedToJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return deSerializedFromJson(json, clazz);
    }

    public static <T> T deSerializedFromJson(String json, Class<T> clazz) {
        return deSerializedFromJson(json, (Type) clazz);
    }

    public static <T> T deSerializedFromJson(String json, Type type) {
        // Null or empty text returns null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            // Malformed text is logged and gives null, so callers must check for null.
            LogUtil.e("GsonUtils", "bad json: " + e.getMessage());
            return null;
        }
    }
}
