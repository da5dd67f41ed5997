/*
 * Lays out the Pinto promotion section: a header and a horizontal row of Pinto cards, plus a
 * preview with two items. The header holds the title with the total count, a badge and a help
 * icon, and optionally a see-all link at the trailing edge. The help icon opens a tooltip through
 * local showTooltip state, and the tooltip's own callbacks close it again. Each card spans the
 * full width of the row.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.promotion

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * The second item gets its own id, so the two LazyRow keys differ. The row rejects duplicate keys.
 */
@Composable
private fun StoryDetailPintoPromotionSectionPreview() {
    StoryDetailPreviewFrame {
        StoryDetailPintoPromotionSection(
            items = listOf(
                StoryDetailPreviewData.pintoPromotionItemUiModel(),
                StoryDetailPreviewData.pintoPromotionItemUiModel().copy(
                    id = "preview-pinto-item-2",
                ),
            ),
            count = 2,
            showSeeAll = true,
            onPintoClick = {},
            onSeeAllClick = {},
            onInfoClick = {},
        )
    }
}

/**
 * The count is shown exactly as given; it is never checked against items.size.
 */
@Composable
fun StoryDetailPintoPromotionSection(
    items: List<StoryDetailPintoPromotionItemUiModel>,
    count: Int,
    showSeeAll: Boolean,
    onPintoClick: (String) -> Unit,
    onSeeAllClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with remember only, so the tooltip survives recomposition. It closes again when the
    // section leaves composition or the activity is recreated.
    var showTooltip by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weighted to fill the free width, so the see-all link keeps its place at the end. The
            // title is limited to one line.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With count 12 this reads as the localized title followed by " (12)". The count
                // is appended as a plain number.
                TunTypographyText(
                    text = stringResource(id = R.string.statement_sale_pinto_promotion_title) + " (" + count + ")",
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(id = R.color.color_text_neutral_primary),
                    maxLines = 1,
                )
                Image(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                    painter = painterResource(id = R.drawable.ic_pinto_badge),
                    contentDescription = null,
                )
                // The tooltip is composed in the same 16 dp box as the help icon, anchored at its
                // top start.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Icon(
                        modifier = Modifier
                            .size(16.dp)
                            .clickable { showTooltip = true },
                        painter = painterResource(id = R.drawable.ic_help_24_filled),
                        contentDescription = null,
                        tint = colorResource(id = R.color.color_icon_neutral_tertiary),
                    )
                    if (showTooltip) {
                        StoryDetailPintoTooltip(
                            onDismissRequest = { showTooltip = false },
                            onLinkClick = {
                                showTooltip = false
                                onInfoClick()
                            },
                        )
                    }
                }
            }

            if (showSeeAll) {
                Row(
                    modifier = Modifier.clickable(onClick = onSeeAllClick),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TunTypographyText(
                        text = stringResource(id = R.string.view_all),
                        token = TunTypographyTextToken.ActionLarge,
                        color = colorResource(id = R.color.color_text_brand_default),
                    )
                    Icon(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(id = R.drawable.ic_chevron_right_24_regular),
                        contentDescription = null,
                        tint = colorResource(id = R.color.color_icon_brand_default),
                    )
                }
            }
        }

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keyed by id, so ids must be unique in items. fillParentMaxWidth makes each card as
            // wide as the row's viewport: one card per screen width, with 8 dp gaps, scrolled
            // sideways.
            items(items, key = { it.id }) { model ->
                StoryDetailPintoPromotionItem(
                    uiModel = model,
                    onClick = onPintoClick,
                    modifier = Modifier.fillParentMaxWidth(),
                )
            }
        }
    }
}
