/*
 * Two price modes, and both lookups fall back to ORIGINAL on any unknown name. create uppercases
 * its input first, while Room's converter stores and reads the exact constant name.
 */
package com.melnevex.shared.models.novel

import java.util.Locale

enum class StoryPriceType {
    ORIGINAL,
    AUTO;

    companion object {
        private val default = ORIGINAL

        fun create(name: String): StoryPriceType {
            // For example, "auto" gives AUTO, and "fixed" makes enumValueOf throw inside
            // runCatching, which returns ORIGINAL.
            return runCatching { enumValueOf<StoryPriceType>(name.uppercase(Locale.getDefault())) }
                .getOrElse { default }
        }
    }

    class TypeConverter {
        @androidx.room.TypeConverter
        fun fromValue(value: String): StoryPriceType {
            return runCatching { enumValueOf<StoryPriceType>(value) }
                .getOrElse { default }
        }

        @androidx.room.TypeConverter
        fun toValue(value: StoryPriceType): String {
            return value.name
        }
    }
}
