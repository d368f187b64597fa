/*
 * Converts between JSON text and objects through one shared Gson instance. The parsing helpers
 * catch runtime exceptions and return null, so callers check for null instead of catching.
 */
package android.decoration.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers. toObj and toList give null for text that is not JSON of the asked shape.
 */
public class GsonBinder {

    private static final Gson mGson = new Gson();

    public static <T> T toObj(String json, Class<T> clazz) {
        try {
            return mGson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJsonStr(Object obj) {
        return mGson.toJson(obj);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        try {
            // Text that is valid JSON but not an array makes getAsJsonArray throw, which ends in
            // null. So "{}" gives null, while "[]" gives an empty list.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement element : array) {
                list.add(mGson.fromJson(element, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
