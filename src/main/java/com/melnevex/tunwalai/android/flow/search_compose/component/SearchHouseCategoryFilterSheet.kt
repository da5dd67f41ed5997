/*
 * Renders a full-width modal bottom sheet for filtering search results by house and category,
 * driven entirely by a SearchHouseFilterSheetUiState and a set of callbacks. The sheet stacks a
 * header with the selected count, a scrollable list of houses with optional category grids, and a
 * footer. It keeps no filter state of its own. Every tap is reported up through a callback
 * carrying the house id, and for categories also the category id, and the caller is expected to
 * produce a new uiState.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseCategoryUiModel
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchHouseFilterSheetUiState

/**
 * Header close, footer cancel and swipe or scrim dismissal all call the same onDismiss, so they
 * cannot be told apart by the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchHouseCategoryFilterSheet(
    uiState: SearchHouseFilterSheetUiState,
    onDismiss: () -> Unit,
    onHouseToggle: (Int) -> Unit,
    onExpandedToggle: (Int) -> Unit,
    onCategoryToggle: (Int, Int) -> Unit,
    onClearAll: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open straight to full expansion and
    // close without stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Passing Dp.Unspecified as sheetMaxWidth removes the Material default width cap, so the sheet
    // spans the whole screen on wide devices.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        containerColor = colorResource(id = R.color.color_base_bg_raised),
        scrimColor = Color(0xCC070708),
        dragHandle = { BottomSheetDragHandle() },
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    ) {
        // BoxWithConstraints exposes maxHeight for the height cap below, measured after the
        // navigation bar inset is taken off.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    // Cap the sheet content at 90% of the available height
                    .heightIn(max = maxHeight * 0.9f)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SearchHouseCategoryFilterHeader(
                    count = uiState.totalSelectedCount,
                    onDismiss = onDismiss,
                )

                // weight(1f, fill = false) lets the list take only the height its items need, up
                // to the space left under the cap. A long list then scrolls while the footer stays
                // visible, and a short list lets the sheet shrink.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false),
                ) {
                    // The empty message is an extra first item, so any houses in uiState are still
                    // listed beneath it.
                    if (!uiState.isMasterAvailable) {
                        item(key = "empty-master") {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 12.dp),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                SearchHouseFilterEmptyText()
                            }
                        }
                    }

                    // Keying items by house id keeps each row tied to its house when the list
                    // changes. LazyColumn rejects duplicate keys, so house ids must be unique.
                    items(
                        items = uiState.houses,
                        key = { it.id },
                    ) { house ->
                        SearchHouseFilterHouseRow(
                            house = house,
                            onSelectionToggle = { onHouseToggle(house.id) },
                            onExpandedToggle = { onExpandedToggle(house.id) },
                        )

                        // The grid sits inside the same lazy item as its house row, so expanding a
                        // house makes that one item taller instead of inserting new items.
                        if (house.isExpanded) {
                            SearchHouseFilterCategoryGrid(
                                categories = house.categories,
                                onCategoryClick = { categoryId ->
                                    onCategoryToggle(house.id, categoryId)
                                },
                                modifier = Modifier.padding(bottom = 8.dp),
                            )
                        }
                    }
                }

                // showClearAll picks the footer mode, and confirm stays disabled while
                // isConfirming is true, which blocks repeated confirms.
                SearchHouseCategoryFilterFooter(
                    isClearAllMode = uiState.showClearAll,
                    isConfirmDisabled = uiState.isConfirming,
                    onCancel = onDismiss,
                    onClearAll = onClearAll,
                    onConfirm = onConfirm,
                    modifier = Modifier.padding(top = 16.dp),
                )
            }
        }
    }
}

/**
 * The preview renders only the category grid with sample data, not the modal sheet.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun SearchHouseCategoryFilterSheetPreview() {
    MaterialTheme {
        SearchHouseFilterCategoryGrid(
            categories = previewCategories(),
            onCategoryClick = {},
        )
    }
}

/**
 * The last constructor argument is true for ids 1 and 2 and false for the rest, so the sample
 * shows both states.
 */
fun previewCategories(): List<SearchHouseCategoryUiModel> {
    return listOf(
        SearchHouseCategoryUiModel(1, "รักวัยรุ่น", null, true),
        SearchHouseCategoryUiModel(2, "รักโรแมนติก", null, true),
        SearchHouseCategoryUiModel(3, "รักอีโรติก", null, false),
        SearchHouseCategoryUiModel(4, "รักดราม่า", null, false),
        SearchHouseCategoryUiModel(5, "แฟนตาซี/ไซไฟ", null, false),
        SearchHouseCategoryUiModel(6, "เรื่องสั้น/ฟรีสไตล์", null, false),
    )
}
