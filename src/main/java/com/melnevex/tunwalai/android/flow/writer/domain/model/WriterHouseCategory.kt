/*
 * Holds one house category with light and dark mode logo and color, plus its nested category
 * items.
 */
package com.melnevex.tunwalai.android.flow.writer.domain.model

data class WriterHouseCategory(
    val id: Int,
    val title: String,
    val description: String,
    val slug: String,
    val logoImageUrl: String,
    val color: String,
    val darkModeLogoImageUrl: String,
    val darkModeColor: String,
    val categories: List<WriterHouseCategoryItem>
)
