/*
 * Room type converter that stores a list of BaseSegment as JSON text, with
 * SegmentTypeAdapterFactory registered in both directions so reading and writing use the same
 * segment adapters. A null column reads back as an empty list, and a null list is written as an
 * empty JSON array.
 */
package com.melnevex.tunwalai.android.converter

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory

class BaseSegmentConverter {

    @TypeConverter
    fun stringToObjectList(json: String?): List<BaseSegment> {
        val gson =
            GsonBuilder().registerTypeAdapterFactory(SegmentTypeAdapterFactory()).create()
        return if (json == null) {
            emptyList()
        } else {
            return gson.fromJson(
                json,
                object : TypeToken<List<BaseSegment>>() {}.type
            )
        }
    }

    @TypeConverter
    fun objectListToString(list: List<BaseSegment>?): String {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(SegmentTypeAdapterFactory())
            .create()
        return gson.toJson(list ?: emptyList<BaseSegment>())
    }

}
