/*
 * Holds a story group's id, full and short names, icon and image URL.
 */
package com.melnevex.tunwalai.android.flow.writer.domain.model

data class NovelStoryGroup(
    val id: Int,
    val name: String,
    val shortName: String,
    val icon: String,
    val imageUrl: String
)
