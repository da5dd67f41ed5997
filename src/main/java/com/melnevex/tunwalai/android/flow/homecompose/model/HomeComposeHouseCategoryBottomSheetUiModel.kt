/*
 * Content of the house category bottom sheet: a title and its items.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeHouseCategoryBottomSheetUiModel(
    val title: String,
    val items: List<HomeComposeHouseCategoryItemUiModel>,
)
