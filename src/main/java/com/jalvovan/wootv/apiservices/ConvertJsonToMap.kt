/*
 * Recursively converts org.json trees into plain Kotlin collections. toMap walks an object's keys
 * and toList walks an array's indices, replacing each nested JSONObject or JSONArray with a
 * HashMap or ArrayList, so the result holds no org.json containers. Scalar values are stored
 * unchanged.
 */
package com.jalvovan.wootv.apiservices

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ConvertJsonToMap {
    @Throws(JSONException::class)
    fun jsonToMap(json: JSONObject): Map<String?, Any?> {
        // Starts empty and is replaced by the converted map when the check below passes.
        var retMap: Map<String?, Any?> = HashMap()

        if (json !== JSONObject.NULL) {
            retMap = toMap(json)
        }
        return retMap
    }

    @Throws(JSONException::class)
    fun jsonToMapManish(json: JSONObject): Map<String?, Any?> {
        // Converts directly, without the NULL comparison that jsonToMap makes.
        return toMap(json)
    }

    @Throws(JSONException::class)
    fun toMap(`object`: JSONObject): Map<String?, Any?> {
        val map: MutableMap<String?, Any?> = HashMap()

        // Iteration order follows the JSONObject's keys, but the HashMap keeps no order.
        val keysItr: Iterator<String?> = `object`.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            var value = `object`.get(key)

            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            map[key] = value
        }
        return map
    }

    @Throws(JSONException::class)
    fun toList(array: JSONArray): List<Any> {
        val list: MutableList<Any> = ArrayList()
        // For example, [1,[2],{"a":3}] becomes listOf(1, listOf(2), mapOf("a" to 3)).
        for (i in 0 until array.length()) {
            var value = array.get(i)
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
        }
        return list
    }
}
