/*
 * Renders a mini-banner section: an optional header above a horizontally scrolling row of category
 * banners, with spacing and insets taken from the shared feed layout metrics. Each banner gets a
 * click lambda only when one of its three link fields is non-blank, and that lambda passes the
 * whole item to onItemClick.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.mini_banner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.banner.TunMiniBannerCategory
import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeSectionHeader
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeMiniBannerSectionUiModel

@Composable
fun HomeComposeMiniBannerSection(
    uiModel: HomeComposeMiniBannerSectionUiModel,
    modifier: Modifier = Modifier,
    metrics: HomeComposeFeedLayoutMetrics = homeComposeFeedLayoutMetrics(0.dp),
    onHeaderClick: (() -> Unit)? = null,
    onItemClick: (TunMiniBannerCategoryUiModel) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(metrics.sectionHeaderContentGap),
    ) {
        // Arrangement.spacedBy only adds gaps between children, so with no header the row sits at
        // the top with no leading gap.
        uiModel.header?.let { header ->
            HomeComposeSectionHeader(
                uiModel = header,
                modifier = Modifier.padding(horizontal = metrics.horizontalPadding),
                onClick = onHeaderClick,
            )
        }

        // Using contentPadding instead of a padding modifier lets banners scroll through the edge
        // inset, while the first banner still lines up with the header's inset.
        LazyRow(
            contentPadding = PaddingValues(horizontal = metrics.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(metrics.sectionHeaderContentGap),
        ) {
            // Keys join the section id and position, so id "a" gives "a-0" and "a-1". They are
            // unique only across sections with distinct ids, and a key follows the position, not
            // the item, when the list is reordered.
            itemsIndexed(
                items = uiModel.items,
                key = { index: Int, _: TunMiniBannerCategoryUiModel -> "${uiModel.id}-$index" },
            ) { _: Int, item: TunMiniBannerCategoryUiModel ->
                // Only clickable when the item has at least one usable link
                val clickAction = if (
                    !item.appLinkUrl.isNullOrBlank() ||
                    !item.linkUrl.isNullOrBlank() ||
                    !item.clickUrl.isNullOrBlank()
                ) {
                    { onItemClick(item) }
                } else {
                    // Whitespace-only links count as missing, so an item whose three links are all
                    // null or blank gets a null onClick.
                    null
                }
                TunMiniBannerCategory(
                    uiModel = item,
                    onClick = clickAction,
                )
            }
        }
    }
}
