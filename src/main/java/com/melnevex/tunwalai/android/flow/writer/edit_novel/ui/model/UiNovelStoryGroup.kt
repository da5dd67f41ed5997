/*
 * Immutable Serializable value for a story group with its full and short name, icon and image URL.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model

import java.io.Serializable

data class UiNovelStoryGroup(
    val id: Int,
    val name: String,
    val shortName: String,
    val icon: String,
    val imageUrl: String,
) : Serializable
