/*
 * One shared Gson for the app, with the JSON helpers built on it: toJson as an extension on any
 * value and as a plain function, and jsonToMaps, which reads a JSON object into a flat string map.
 */
package com.altelin.ext

import com.google.gson.Gson
import com.google.gson.JsonParser

object GsonUtils {

    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    /**
     * Each member becomes a string: text, numbers and booleans as their text, nested objects and
     * arrays as their JSON; null members are left out. Null or blank input gives null.
     */
    @JvmStatic
    fun jsonToMaps(json: String?): Map<String, String>? {
        if (json.isNullOrBlank()) {
            return null
        }
        val map = HashMap<String, String>()
        for ((key, value) in JsonParser.parseString(json).asJsonObject.entrySet()) {
            when {
                value.isJsonNull -> continue
                value.isJsonPrimitive -> map[key] = value.asString
                else -> map[key] = value.toString()
            }
        }
        return map
    }
}

fun Any?.toJson(): String = GsonUtils.gson.toJson(this)

@JvmName("toJsonOf")
fun toJson(any: Any?): String = any.toJson()
