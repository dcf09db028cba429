package com.lannovia.familymember.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Reads single fields of a JSON object string. Bad or empty input gives 0 / "" and never throws.
 */
public class JsonUtil {
    /** The envelope's success status, as BaseEntity reads it. */
    private static final int SUCCESS = 200;

    private static JsonElement field(String json, String key) {
        try {
            JsonElement root = new JsonParser().parse(json);
            if (root != null && root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                JsonElement e = obj.get(key);
                return e == null || e.isJsonNull() ? null : e;
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    public static int getFieldIntValue(String json, String key) {
        JsonElement e = field(json, key);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsInt() : 0;
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** A string field as is; an object or array field as its JSON text. */
    public static String getFieldStringValue(String json, String key) {
        JsonElement e = field(json, key);
        if (e == null) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean isSuccess(String json) {
        return field(json, "status") != null && getFieldIntValue(json, "status") == SUCCESS;
    }

    public static String listToJson(List<?> list) {
        return new Gson().toJson(list);
    }
}
