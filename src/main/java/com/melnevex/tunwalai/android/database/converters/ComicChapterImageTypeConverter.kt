/*
 * Stores a list of ComicChapterImage in one Room column by turning it into Gson JSON text and
 * back.
 */
package com.melnevex.tunwalai.android.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.tunwalai.android.database.model.ComicChapterImage

class ComicChapterImageTypeConverter {
    @TypeConverter
    fun stringToList(string: String): List<ComicChapterImage> {
        // The anonymous TypeToken keeps the List element type at run time, which erasure would
        // otherwise lose.
        val listOfComicChapterImage = Gson().fromJson<List<ComicChapterImage>>(
                string, object : TypeToken<List<ComicChapterImage>>() {}.type
        )
        // orEmpty turns a null Gson result into an empty list.
        return listOfComicChapterImage.orEmpty()
    }

    @TypeConverter
    fun listToString(list: List<ComicChapterImage>): String {
        return Gson().toJson(list)
    }
}
