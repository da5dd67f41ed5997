/*
 * Renders a home feed section: a header sits above a horizontally scrolling row of special cards.
 * One set of layout metrics sets the padding, gaps and card width for both parts. Each card click
 * passes that card's link and title to the caller.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.special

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

import com.melnevex.tunwalai.android.compose.card.TunCardSpecial
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialSectionUiModel

/**
 * The default metrics come from homeComposeFeedLayoutMetrics(0.dp). A null onClick is passed to
 * the header unchanged.
 */
@Composable
internal fun HomeComposeSpecialSection(
    uiModel: HomeComposeSpecialSectionUiModel,
    modifier: Modifier = Modifier,
    layoutMetrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onClick: (() -> Unit)? = null,
    onItemClick: (deeplinkUrl: String, title: String) -> Unit = { _, _ -> },
) {
    // The gap between the header and the row is the same value as the gap between cards.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header's horizontal padding equals the row's contentPadding, so the header's text
        // starts level with the first card.
        HomeComposeSectionHeader(
            uiModel = uiModel.header,
            modifier = Modifier.padding(horizontal = layoutMetrics.horizontalPadding),
            onClick = onClick,
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = layoutMetrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(layoutMetrics.sectionHeaderContentGap),
        ) {
            // A key such as "s1-0-Sale" joins the section id, the index and the title. The index
            // keeps keys distinct when titles repeat.
            itemsIndexed(
                items = uiModel.items,
                key = { index, item -> "${uiModel.id}-$index-${item.title}" },
            ) { _, item ->
                val linkUrl = item.linkUrl
                // A null linkUrl gives the card a null onClick. Otherwise the click calls
                // onItemClick with the link and the title.
                TunCardSpecial(
                    uiModel = item,
                    modifier = Modifier.width(layoutMetrics.specialCardWidth),
                    onClick = linkUrl?.let {
                        { onItemClick(it, item.title) }
                    },
                )
            }
        }
    }
}
