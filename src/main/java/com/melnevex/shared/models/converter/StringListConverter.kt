/*
 * Room converter that stores a list of strings as one JSON text column through Gson.
 */
package com.melnevex.shared.models.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverter {
    @TypeConverter
    fun stringToList(string: String?): List<String>? {
        // Null and empty text both read back as null, not as an empty list.
        return if (string == null || string.isEmpty()) {
            null
        } else {
            val listType = object : TypeToken<List<String>>() {}.type
            Gson().fromJson(string, listType)
        }
    }

    @TypeConverter
    fun listToString(list: List<String>?): String? {
        // An empty list is written as null, so it reads back as null rather than as an empty list.
        return if (list == null || list.isEmpty()) {
            null
        } else {
            Gson().toJson(list)
        }
    }
}
