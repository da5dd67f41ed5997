/*
 * Shows a modal bottom sheet where the user picks a sort option for the current search tab and,
 * when the chosen option needs one, a time period. The composable keeps no selection state of its
 * own: the current sort and period arrive as parameters, and each tap is reported through
 * onSelected or onPeriodSelected, so the radio marks move only after the caller updates that state
 * and recomposes. Confirming and closing go out through separate callbacks, and the close icon and
 * the sheet's own dismiss request both call onDismiss. A preview at the end renders the sheet with
 * fixed sample values and empty callbacks.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortOption
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchSortPeriodOption
import com.melnevex.tunwalai.android.flow.search_compose.model.availableSortOptions
import com.melnevex.tunwalai.android.flow.search_compose.model.requiresPeriod
import com.melnevex.tunwalai.android.flow.search_compose.model.toDisplayLabel

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental in Material3. selectedTab decides which sort options are listed and how their
 * labels read.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchComposeSortSheet(
    selectedTab: SearchContentTab,
    selectedSort: SearchSortOption,
    selectedSortPeriod: SearchSortPeriodOption,
    onSelected: (SearchSortOption) -> Unit,
    onPeriodSelected: (SearchSortPeriodOption) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Skip the partially expanded state: the sheet opens fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Only the top corners are rounded, since the sheet rises from the bottom edge of the screen.
    val sheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    // Dp.Unspecified removes the default width cap, so the sheet spans the whole width on wide
    // screens. The empty dragHandle draws no handle, which leaves the close icon and the sheet's
    // own dismiss request as the visible ways to close it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = Dp.Unspecified,
        shape = sheetShape,
        containerColor = colorResource(R.color.color_base_bg_raised),
        dragHandle = {},
    ) {
        // navigationBarsPadding comes before verticalScroll so the content stays clear of the
        // navigation bar. The 16dp padding comes after the scroll, so it belongs to the scrolled
        // content and moves with it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Header row: "เรียงตาม" title with a close (X) button anchored on the right
            Box(
                modifier = Modifier.fillMaxWidth().height(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The title and the close icon are both children of the same Box. The title is
                // centered by contentAlignment, and the icon moves itself to the end with its own
                // align.
                TunTypographyText(
                    text = "เรียงตาม",
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Tapping the icon calls onDismiss directly, the same callback as
                // onDismissRequest. The 24dp size is the icon's whole tap area.
                Icon(
                    painter = painterResource(R.drawable.ic_close_filled),
                    contentDescription = "ปิด",
                    modifier =
                        Modifier
                            .align(Alignment.CenterEnd)
                            .size(24.dp)
                            .clickable(onClick = onDismiss),
                    tint = colorResource(R.color.color_icon_neutral_primary),
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each row and its radio both call onSelected(option), so tapping anywhere on the
                // row has the same effect as tapping the radio.
                selectedTab.availableSortOptions().forEach { option ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable { onSelected(option) }
                                .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the label all the width the radio leaves free. That
                        // keeps the radio at the end of the row and cuts long labels to one line
                        // with an ellipsis.
                        TunTypographyText(
                            text = option.toDisplayLabel(selectedTab),
                            token = TunTypographyTextToken.BodyBase,
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.color_text_neutral_primary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The mark is set by equality with selectedSort. If selectedSort is not
                        // among this tab's options, no row shows as selected.
                        SearchSortRadio(
                            selected = selectedSort == option,
                            contentDescription = option.toDisplayLabel(selectedTab),
                            onClick = { onSelected(option) },
                        )
                    }
                }
            }
            // "ช่วงเวลา" appears only when the selected sort option requires a period
            if (selectedSort.requiresPeriod()) {
                // This whole block depends on selectedSort.requiresPeriod(), which is read from
                // the parameter. Choosing a different sort option shows or hides the period
                // section only when the caller passes the new value back in.
                HorizontalDivider(color = colorResource(R.color.color_border_neutral_default))
                TunTypographyText(
                    text = "ช่วงเวลา",
                    token = TunTypographyTextToken.TitlePageSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Unlike the sort options, the period rows are not filtered by tab. Every
                    // SearchSortPeriodOption entry is listed, in declaration order.
                    SearchSortPeriodOption.entries.forEach { option ->
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clickable { onPeriodSelected(option) }
                                    .padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            TunTypographyText(
                                text = option.label,
                                token = TunTypographyTextToken.BodyBase,
                                modifier = Modifier.weight(1f),
                                color = colorResource(R.color.color_text_neutral_primary),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // Same pattern as the sort rows: the mark comes from equality with
                            // selectedSortPeriod, and the row and the radio send the same
                            // callback.
                            SearchSortRadio(
                                selected = selectedSortPeriod == option,
                                contentDescription = option.label,
                                onClick = { onPeriodSelected(option) },
                            )
                        }
                    }
                }
            }
            // The sheet does not hide itself on confirm, because onConfirm is passed through
            // unchanged. Removing the sheet from composition is left to the caller.
            TunButton(
                text = "ตกลง",
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * The preview uses the Novel tab, MostViewed and Weekly with empty callbacks, so taps in the
 * preview change nothing.
 */
@Preview
@Composable
private fun SearchComposeSortSheetPreview() {
    // MaterialTheme gives the preview a theme context for the Material3 components inside the
    // sheet.
    MaterialTheme {
        SearchComposeSortSheet(
            selectedTab = SearchContentTab.Novel,
            selectedSort = SearchSortOption.MostViewed,
            selectedSortPeriod = SearchSortPeriodOption.Weekly,
            onSelected = {},
            onPeriodSelected = {},
            onConfirm = {},
            onDismiss = {},
        )
    }
}
