/*
 * Holds one story group: its id, full and short names, icon and image.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model

import java.io.Serializable

data class UiWriterStoryGroup(
    val id: Int,
    val name: String,
    val shortName: String,
    val icon: String,
    val imageUrl: String,
) : Serializable
