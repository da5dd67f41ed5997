/*
 * Joins category titles into one bullet-separated line after trimming and dropping blanks and
 * duplicates, returning null when nothing is left; ["A ", "", "A", "B"] gives "A • B".
 */
package com.melnevex.tunwalai.android.flow.common.presentation.mapper

internal object CategoryTitlesUiMapper {

    fun map(titles: List<String>): String? {
        return titles
            .map(String::trim)
            .filter(String::isNotEmpty)
            .distinct()
            .joinToString(separator = " • ")
            .takeIf(String::isNotEmpty)
    }
}
