package com.melnevex.shared.models.converter

import androidx.room.TypeConverter
import com.melnevex.shared.models.DisplayContent

/** Stores a chapter's content kind (novel, chat, comic) in the display_content column by its name. */
class DisplayContentConverter {
    @TypeConverter
    fun contentTypeToString(contentType: DisplayContent.ContentType?): String? {
        return contentType?.name
    }

    @TypeConverter
    fun stringToContentType(value: String?): DisplayContent.ContentType? {
        return DisplayContent.ContentType.values().find { it.name == value }
    }
}
