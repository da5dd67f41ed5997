/*
 * Renders the comic detail promotion block: a horizontally scrolling e-book row with its own
 * header, followed by a Pinto promotion block. The public composable reads everything from one
 * ComicDetailEbookPromotionUiModel and holds no state of its own. All clicks are passed straight
 * up through the lambdas it receives, so the caller decides what each tap does. The private header
 * draws the title and an optional see-all action, and a preview puts the section into a sample
 * frame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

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
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.shared.models.R as DesignR
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.component.ComicDetailSectionDivider
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * E-book promotion and Pinto promotion section.
 *
 * Each part, with its trailing divider, is shown only when it has items.
 */
@Composable
internal fun ComicDetailEbookPromotionSection(
    uiModel: ComicDetailEbookPromotionUiModel,
    onEbookClick: (storeWebviewLink: String, promotionId: String?) -> Unit,
    onSeeAllEbookClick: () -> Unit,
    onPintoClick: (bannerUrl: String?) -> Unit,
    onSeeAllPintoClick: () -> Unit,
    onPintoInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty e-book list skips the header, the row and the divider together, so the Pinto
        // block moves to the top with no empty space above it.
        if (uiModel.ebookItems.isNotEmpty()) {
            ComicDetailEbookPromotionHeader(
                title = uiModel.title,
                shouldShowSeeAll = uiModel.shouldShowEbookSeeAll,
                onSeeAllClick = onSeeAllEbookClick,
            )
            // The 8dp top padding separates the row from the 24dp header, and spacedBy puts 8dp
            // only between cards, with none before the first or after the last.
            LazyRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keys let Compose keep each card's state when the list changes; each id must be
                // unique in ebookItems, because LazyRow throws at runtime on duplicate keys.
                items(
                    items = uiModel.ebookItems,
                    key = { item -> item.id },
                ) { item ->
                    ComicDetailEbookPromotionItem(
                        uiModel = item,
                        onClick = onEbookClick,
                    )
                }
            }
            // Vertical padding gives 12dp both above and below the divider, so the Pinto block or
            // whatever follows starts 12dp below it.
            ComicDetailSectionDivider(
                modifier = Modifier.padding(vertical = 12.dp),
            )
        }

        if (uiModel.pintoItems.isNotEmpty()) {
            // The Pinto sub-section gets its own items, count and see-all flag and draws its own
            // heading, so this header is not reused for it.
            ComicDetailPintoPromotionSection(
                items = uiModel.pintoItems,
                count = uiModel.pintoTotalCount,
                showSeeAll = uiModel.shouldShowPintoSeeAll,
                onPintoClick = onPintoClick,
                onSeeAllClick = onSeeAllPintoClick,
                onInfoClick = onPintoInfoClick,
            )
            // Only top padding is set here, so the section ends right at this divider and the
            // caller controls the spacing below it.
            ComicDetailSectionDivider(
                modifier = Modifier.padding(top = 12.dp),
            )
        }
    }
}

/**
 * Fixed-height title row; the see-all action is drawn only when the flag is true.
 */
@Composable
private fun ComicDetailEbookPromotionHeader(
    title: String,
    shouldShowSeeAll: Boolean,
    onSeeAllClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        TunTypographyText(
            text = title,
            token = TunTypographyTextToken.HeadingSmall,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        // The weighted spacer takes all the free width, which pins the see-all action to the end
        // edge whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))
        if (shouldShowSeeAll) {
            // The click target is this inner Row, so both the text and the chevron respond, while
            // the title and the spacer do not.
            Row(
                modifier = Modifier.clickable(onClick = onSeeAllClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = stringResource(id = DesignR.string.tw_see_all),
                    token = TunTypographyTextToken.ActionLarge,
                    color = colorResource(R.color.color_text_brand_default),
                )
                // contentDescription is null because the see-all text in the same clickable Row
                // already labels the action.
                Icon(
                    painter = painterResource(id = DesignR.drawable.ic_chevron_right_24_white),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.color_icon_brand_default),
                )
            }
        }
    }
}

@Preview(
    showBackground = true,
    widthDp = 393,
    heightDp = 260,
)
@Composable
private fun ComicDetailEbookPromotionSectionPreview() {
    ComicDetailPreviewFrame {
        // Both see-all flags are true and both lists come from the preview data, so the preview
        // shows every part of the section at once.
        ComicDetailEbookPromotionSection(
            uiModel = ComicDetailEbookPromotionUiModel(
                title = androidx.compose.ui.res.stringResource(id = R.string.book_promotion_title),
                shouldShowEbookSeeAll = true,
                shouldShowPintoSeeAll = true,
                pintoTotalCount = 5,
                ebookItems = ComicDetailPreviewData.ebookPromotionUiModel().ebookItems,
                hasUnlockChapterBadge = true,
                hasCoinDiscountBadge = true,
                pintoItems = ComicDetailPreviewData.ebookPromotionUiModel().pintoItems,
            ),
            onEbookClick = { _, _ -> },
            onSeeAllEbookClick = {},
            onPintoClick = {},
            onSeeAllPintoClick = {},
            onPintoInfoClick = {},
        )
    }
}
