/*
 * Room converter that stores ExclusiveType as its integer value column.
 */
package com.melnevex.shared.models.converter

import androidx.room.TypeConverter
import com.melnevex.shared.models.enums.ExclusiveType

class ExclusiveTypeConverter {
    @TypeConverter
    fun exclusiveTypeToInt(exclusiveType: ExclusiveType): Int {
        return exclusiveType.value
    }

    @TypeConverter
    fun intToExclusiveType(value: Int): ExclusiveType {
        // A stored integer that matches no entry reads back as NoneExclusive instead of throwing.
        return ExclusiveType.values().find { it.value == value } ?: ExclusiveType.NoneExclusive
    }
}
