/*
 * Parses a JSON array into an ArrayList of the given element class with Gson.
 */
package com.lorrera.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class JsonUtils {

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        return (ArrayList<T>) new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }
}
