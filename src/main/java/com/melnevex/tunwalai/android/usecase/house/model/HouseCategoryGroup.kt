/*
 * Immutable group of house categories with a title, slug, description and light and dark mode
 * image URLs; every field has a default.
 */
package com.melnevex.tunwalai.android.usecase.house.model

import androidx.annotation.Keep

@Keep
data class HouseCategoryGroup(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val slug: String = "",
    val appImageUrl: String = "",
    val darkModeAppImageUrl: String = "",
    val categories: List<HouseCategory> = listOf(),
)
