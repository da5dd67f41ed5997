/*
 * Room type converter that reads a JSON column into a list of GodSegmentInfo through the segment
 * adapter factory, giving an empty list for null or empty text before Gson is reached; it converts
 * in that one direction only.
 */
package com.melnevex.tunwalai.android.converter

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory

class GodSegmentConverter {

    @TypeConverter
    fun stringToObjectList(json: String?): List<GodSegmentInfo> {
        val gson =
            GsonBuilder().registerTypeAdapterFactory(SegmentTypeAdapterFactory()).create()
        return if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            return gson.fromJson(
                json,
                object : TypeToken<List<GodSegmentInfo>>() {}.type
            )
        }
    }

}
