/*
 * Renders a home-feed section with a header above a horizontally scrolling row of continue-reading
 * book cards. The layout metrics drive all spacing: their horizontal padding lines up the header
 * with the first card, and one gap value spaces both the header from the row and the cards from
 * each other. Header clicks go to the optional onHeaderClick, and a tapped card hands its own
 * model to onItemClick.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.continue_reading

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.compose.card.TunCardBookContinue
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeContinueSectionUiModel

/**
 * By default the metrics come from homeComposeFeedLayoutMetrics(0.dp) and a card tap does nothing,
 * while onHeaderClick is passed to the header as given, null included.
 */
@Composable
fun HomeComposeContinueSection(
    uiModel: HomeComposeContinueSectionUiModel,
    modifier: Modifier = Modifier,
    layoutMetrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (TunCardBookContinueUiModel) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        horizontalAlignment = Alignment.Start,
    ) {
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
            onClick = onHeaderClick,
        )
        // Padding set as contentPadding rather than a modifier lets cards scroll through the edge
        // area, while the first card still starts in line with the padded header.
        LazyRow(
            contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        ) {
            // Keys join the section id with the position, so section "s1" yields "s1-0", "s1-1"
            // and so on, and keyed state follows the slot rather than the book.
            itemsIndexed(
                items = uiModel.items,
                key = { index, _ -> "${uiModel.id}-$index" },
            ) { _, item ->
                TunCardBookContinue(
                    uiModel = item,
                    modifier = Modifier
                        .width(layoutMetrics.continueCardWidth)
                        .clickable { onItemClick(item) },
                )
            }
        }
    }
}
