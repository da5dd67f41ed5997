/*
 * Holds one item of a house category: its text, image, and flags for enabled, coin and mature.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model

import java.io.Serializable

data class UiWriterHouseCategoryItem(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val isEnabled: Boolean,
    val allowCoin: Boolean,
    val isMature: Boolean,
) : Serializable
