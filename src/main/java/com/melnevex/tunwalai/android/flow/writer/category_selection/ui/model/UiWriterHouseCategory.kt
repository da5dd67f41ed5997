/*
 * Holds one house category for display, with separate light and dark mode logo and color values,
 * plus its nested items.
 */
package com.melnevex.tunwalai.android.flow.writer.category_selection.ui.model

import java.io.Serializable

data class UiWriterHouseCategory(
    val id: Int,
    val title: String,
    val description: String,
    val slug: String,
    val logoImageUrl: String,
    val color: String,
    val darkModeLogoImageUrl: String,
    val darkModeColor: String,
    val categories: List<UiWriterHouseCategoryItem>
) : Serializable
