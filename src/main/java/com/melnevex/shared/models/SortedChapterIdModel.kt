/*
 * Plain data holder for a list of chapter ids.
 */
package com.melnevex.shared.models

data class SortedChapterIdModel(
    val chapterIds: List<Long>,
)
