/*
 * Stores ReadedInfo records in a map keyed by each record's key, so putting a record whose key
 * already exists replaces the old one. The JSON constructor reads and parseToJson writes the same
 * "items" array; the output order follows the HashMap, not the input order.
 */
package com.melnevex.shared.models

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.HashMap

class ListReadedInfo : Serializable {
    private val map = HashMap<String, ReadedInfo>()
    constructor() {}
    /**
     * A JSONException stops the loop and is only logged, so entries parsed before the bad one stay
     * in the map.
     */
    constructor(json: JSONObject) {
        try {
            val items = json.getJSONArray(KEY_ITEM)
            for (i in 0 until items.length()) {
                val value = items.getJSONObject(i)
                val info = ReadedInfo(value)
                map[info.key] = info
            }
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
    }


    fun parseToJson(): JSONObject {
        val result = JSONObject()
        val items = JSONArray()
        for (info in map.values) {
            items.put(info.parseToJson())
        }
        try {
            result.put(KEY_ITEM, items)
        } catch (ignored: JSONException) {
            ignored.printStackTrace()
        }
        return result
    }

    fun contain(key: String): Boolean {
        return map.containsKey(key)
    }

    operator fun get(key: String): ReadedInfo? {
        return map[key]
    }

    /**
     * Builds the lookup key as storyId and chapterId joined by "|".
     */
    operator fun get(storyId: String, chapterId: String): ReadedInfo? {
        return get("$storyId|$chapterId")
    }

    fun put(readInfo: ReadedInfo) {
        val key = readInfo.key
        map[key] = readInfo
    }

    fun count(): Int {
        return map.size
    }

    companion object {
        private const val KEY_ITEM = "items"
    }
}
