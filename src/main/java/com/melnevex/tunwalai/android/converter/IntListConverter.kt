/*
 * Room type converter storing a list of Int as JSON text with a plain Gson, passing null straight
 * to Gson both ways.
 */
package com.melnevex.tunwalai.android.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IntListConverter {
    @TypeConverter
    fun stringToList(list: String?): List<Int>? {
        return Gson().fromJson(
            list,
            object : TypeToken<List<Int>>() {}.type
        )
    }

    @TypeConverter
    fun listToString(list: List<Int>?): String? {
        return Gson().toJson(list)
    }
}
