/*
 * Builds the ebook promotion area of the story detail screen, plus a preview with empty data. Two
 * blocks are stacked in one column. The first is an ebook header with a horizontal list of items;
 * the second is the Pinto section defined alongside it. Each block is drawn, together with its
 * divider, only when its list has items. Every callback is passed down unchanged to the header,
 * items or Pinto section.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailSectionDivider

/**
 * Both item lists are empty, so neither block is composed and the preview shows an empty column.
 * The see-all flag has no visible effect here because the header sits inside the ebook block.
 */
@Preview
@Composable
private fun StoryDetailEbookPromotionSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailEbookPromotionSection(
            uiModel = StoryDetailEbookPromotionUiModel(
                title = "Ebook",
                ebookItems = emptyList(),
                shouldShowEbookSeeAll = true,
                hasUnlockChapterBadge = false,
                hasCoinDiscountBadge = false,
                pintoItems = emptyList(),
                pintoTotalCount = 0,
                shouldShowPintoSeeAll = false
            ),
            onEbookClick = { _, _ -> },
            onSeeAllEbookClick = { },
            onPintoClick = { },
            onSeeAllPintoClick = { },
            onPintoInfoClick = { }
        )
    }
}

/**
 * Empty lists produce neither a header nor a stray divider, so an empty model takes no vertical
 * space beyond the Column itself. onEbookClick is handed unchanged to every ebook item.
 */
@Composable
fun StoryDetailEbookPromotionSection(
    uiModel: StoryDetailEbookPromotionUiModel,
    onEbookClick: (String, String) -> Unit,
    onSeeAllEbookClick: () -> Unit,
    onPintoClick: (String) -> Unit,
    onSeeAllPintoClick: () -> Unit,
    onPintoInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The header and its see-all link depend on the list having items, not on
        // shouldShowEbookSeeAll alone.
        if (uiModel.ebookItems.isNotEmpty()) {
            StoryDetailEbookPromotionHeader(
                title = uiModel.title,
                shouldShowSeeAll = uiModel.shouldShowEbookSeeAll,
                onSeeAllClick = onSeeAllEbookClick
            )
            LazyRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Items are keyed by id, so each keeps its identity and state when the list
                // changes. Ids must be unique within ebookItems, because LazyRow rejects a
                // duplicate key at runtime.
                items(
                    count = uiModel.ebookItems.size,
                    key = { index -> uiModel.ebookItems[index].id }
                ) { index ->
                    StoryDetailEbookPromotionItem(
                        uiModel = uiModel.ebookItems[index],
                        onClick = onEbookClick
                    )
                }
            }
            // The vertical padding puts 12 dp of space both above and below the divider.
            StoryDetailSectionDivider(modifier = Modifier.padding(vertical = 12.dp))
        }
        if (uiModel.pintoItems.isNotEmpty()) {
            // The header count comes from pintoTotalCount, not from pintoItems.size, so it can
            // show more than the row holds.
            StoryDetailPintoPromotionSection(
                items = uiModel.pintoItems,
                count = uiModel.pintoTotalCount,
                showSeeAll = uiModel.shouldShowPintoSeeAll,
                onPintoClick = onPintoClick,
                onSeeAllClick = onSeeAllPintoClick,
                onInfoClick = onPintoInfoClick
            )
            // Only top padding here, so the area ends flush with this last divider.
            StoryDetailSectionDivider(modifier = Modifier.padding(top = 12.dp))
        }
    }
}

/**
 * The header has a fixed height of 24 dp. The weighted Spacer takes all free width, which pushes
 * the see-all link to the trailing edge.
 */
@Composable
private fun StoryDetailEbookPromotionHeader(
    title: String,
    shouldShowSeeAll: Boolean,
    onSeeAllClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TunTypographyText(
            text = title,
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(id = R.color.color_text_neutral_primary)
        )
        Spacer(modifier = Modifier.weight(1f))
        if (shouldShowSeeAll) {
            // Only the label and arrow are clickable, not the whole header.
            Row(
                modifier = Modifier.clickable(onClick = onSeeAllClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TunTypographyText(
                    text = stringResource(id = R.string.story_detail_ebook_see_all),
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(id = R.color.color_text_brand_default)
                )
                // No contentDescription is set, so accessibility services read only the adjacent
                // text label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_16_line_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = R.color.color_icon_brand_default)
                )
            }
        }
    }
}
