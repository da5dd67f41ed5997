@file:Suppress("ktlint:standard:filename")

package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchCategoryUiModel

object `ComposableSingletons$SearchComposeCategorySheetKt` {
    /**
     * The selectedCategoryId of 1 matches the second sample entry, not the first, and both
     * selection and tag callbacks ignore their input.
     */
    internal val `lambda-1`: @Composable () -> Unit =
        {
            val previewCategories =
                listOf(
                    SearchCategoryUiModel(categoryId = 0, name = "ทั้งหมด"),
                    SearchCategoryUiModel(categoryId = 1, name = "โรแมนติก"),
                    SearchCategoryUiModel(categoryId = 2, name = "แฟนตาซี"),
                )
            SearchComposeCategorySheet(
                categories = previewCategories,
                selectedCategoryId = 1,
                onCategorySelected = {},
                onTagClick = {},
            )
        }
}
