/*
 * Lets Gson read dates sent as a number: the JSON primitive is taken as a long and passed to the
 * Date constructor as milliseconds since the epoch.
 */
package com.galsadex.android.chianFM.util.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * @description: Date反序列化器
 */
final class DateDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return deserializeDate(jsonElement, type, jsonDeserializationContext);
    }

    public Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // A non-numeric value, such as a date string, makes getAsLong throw NumberFormatException.
        return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
    }
}
