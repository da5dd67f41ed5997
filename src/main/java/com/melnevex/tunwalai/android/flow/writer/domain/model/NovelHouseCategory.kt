/*
 * Holds a house category's id, display text, slug, light and dark logo and colour strings, and its
 * category items.
 */
package com.melnevex.tunwalai.android.flow.writer.domain.model

data class NovelHouseCategory(
    val id: Int,
    val title: String,
    val description: String,
    val slug: String,
    val logoImageUrl: String,
    val color: String,
    val darkModeLogoImageUrl: String,
    val darkModeColor: String,
    val categories: List<NovelHouseCategoryItem>
)
