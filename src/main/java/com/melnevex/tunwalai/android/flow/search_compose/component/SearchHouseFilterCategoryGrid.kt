/*
 * Lays out category tiles in a two-column grid. The list is split into pairs, and each pair
 * becomes a row of equally weighted items, with rows stacked 8dp apart. A click passes only the
 * category id upward. Selection state is read from each model and is not held here.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseCategoryUiModel

@Composable
fun SearchHouseFilterCategoryGrid(
    categories: List<SearchHouseCategoryUiModel>,
    onCategoryClick: (categoryId: Int) -> Unit,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With five categories, chunked(2) gives rows of 2, 2 and 1. An empty list produces no
        // rows, so the Column draws nothing.
        categories.chunked(2).forEach { rowCategories ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                rowCategories.forEach { category ->
                    SearchHouseFilterCategoryItem(
                        category = category,
                        onClick = { onCategoryClick(category.id) },
                        modifier = Modifier.weight(1f),
                    )
                }
                // Keeps a lone item at half width in the last row
                if (rowCategories.size == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Preview
@Composable
private fun SearchHouseFilterCategoryGridPreview() {
    MaterialTheme {
    }
}
