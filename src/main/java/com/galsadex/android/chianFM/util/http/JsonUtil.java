/*
 * Holds one Gson instance, built once in the static block with a Date adapter, and routes JSON
 * conversions through it. fromJsonArray differs: it uses a new plain Gson, so dates there are not
 * read by DateDeserializer.
 */
package com.galsadex.android.chianFM.util.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class JsonUtil {

    private static GsonBuilder gsonBuilder;

    private static Gson gson;

    static {
        gsonBuilder = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer());
        gson = gsonBuilder.create();
    }

    public static <T> String toJson(T t) {
        return gson.toJson(t);
    }

    public static <T> T fromJson(String json, Class<T> cls) throws com.google.gson.JsonSyntaxException {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(JsonObject json, Class<T> cls) throws com.google.gson.JsonSyntaxException {
        return gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) throws com.google.gson.JsonSyntaxException {
        return gson.fromJson(json, type);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T[]> clazz) {

        T[] arr = new Gson().fromJson(json, clazz);

        // Arrays.asList gives a fixed-size list backed by the array, so add or remove on it
        // throws.
        return Arrays.asList(arr);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> mList = new ArrayList<T>();
        // Each element is converted on its own; input whose top level is not an array makes
        // getAsJsonArray throw IllegalStateException.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }
}
