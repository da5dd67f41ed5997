/*
 * Groups category items under one titled entry with separate light and dark mode logo and color
 * values, as an immutable Serializable value.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel.ui.model

import java.io.Serializable

data class UiNovelHouseCategory(
    val id: Int,
    val title: String,
    val description: String,
    val slug: String,
    val logoImageUrl: String,
    val color: String,
    val darkModeLogoImageUrl: String,
    val darkModeColor: String,
    val categories: List<UiNovelHouseCategoryItem>,
) : Serializable
