/*
 * Shows search categories as a list of radio rows inside a modal bottom sheet and reports the
 * user's choice through callbacks. The caller owns the selection state: the sheet only marks the
 * row whose id equals selectedCategoryId, and it does not close itself or change that mark when a
 * row is picked. Dismissal is likewise passed back through onDismiss, and a preview composes the
 * sheet with three sample categories.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchCategoryUiModel

/**
 * Picking a category only calls onSelected, so the caller must update selectedCategoryId and
 * decide whether to hide the sheet.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SearchComposeCategorySheet(
    categories: List<SearchCategoryUiModel>,
    selectedCategoryId: Int,
    onSelected: (SearchCategoryUiModel) -> Unit,
    onDismiss: () -> Unit
) {
    // A swipe down or a tap outside calls onDismiss; the sheet stays up for as long as the caller
    // keeps composing it.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TunTypographyText(
                text = "หมวดหมู่",
                token = TunTypographyTextToken.HeadingSmall,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
            )
            LazyColumn {
                // Rows are keyed by id, so ids must be unique in the list, since LazyColumn
                // rejects duplicate keys; the keys keep each row's identity if the list is
                // reordered.
                items(categories, key = { it.id }) { category ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelected(category) }
                            .padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row and its radio call the same callback, so either tap gives one
                        // result; if selectedCategoryId matches no id, for example -1, no row is
                        // marked.
                        RadioButton(
                            selected = selectedCategoryId == category.id,
                            onClick = { onSelected(category) }
                        )
                        TunTypographyText(
                            text = category.label,
                            token = TunTypographyTextToken.BodyBase
                        )
                    }
                }
            }
        }
    }
}

/**
 * With selectedCategoryId 1 the second row is checked; the ids 0, 1 and 5 are not positions, and
 * the empty callbacks leave the mark unchanged on tap.
 */
@Composable
private fun SearchComposeCategorySheetPreview() {
    MaterialTheme {
        SearchComposeCategorySheet(
            categories = listOf(
                SearchCategoryUiModel(id = 0, label = "ทั้งหมด"),
                SearchCategoryUiModel(id = 1, label = "นิยาย"),
                SearchCategoryUiModel(id = 5, label = "เรื่องสั้น")
            ),
            selectedCategoryId = 1,
            onSelected = {},
            onDismiss = {}
        )
    }
}
