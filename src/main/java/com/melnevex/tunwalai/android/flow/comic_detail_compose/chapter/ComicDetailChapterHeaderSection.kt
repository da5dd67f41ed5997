/*
 * Draws the header above a comic's chapter list: a title, a tappable filter label on the right
 * and, when the model carries purchase data, a card offering all chapters at once.
 * ComicDetailChapterHeaderSection reads only its ComicDetailChapterHeaderUiModel and passes taps
 * out through two callbacks, so the caller owns all state and click handling. It hands the filter
 * label to ComicDetailChapterFilterContent and the card to ComicDetailBuyAllCard. The card draws
 * its discount badge and struck-through full price only when those fields are non-null. A preview
 * renders the section inside the shared preview frame with sample data and no-op callbacks.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.button.TunButton
import com.melnevex.tunwalai.android.compose.button.TunButtonSize
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * Stateless section: each tap only invokes onFilterClick or onBuyAllClick. The caller must feed
 * back a new uiModel for anything on screen to change.
 */
@Composable
internal fun ComicDetailChapterHeaderSection(
    uiModel: ComicDetailChapterHeaderUiModel,
    onFilterClick: () -> Unit,
    onBuyAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.color_base_bg_base))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.HeadingSmall,
                color = colorResource(R.color.color_text_neutral_primary),
            )
            // The weighted spacer takes all width the title leaves over, which pushes the filter
            // group against the right edge whatever the title's length.
            Spacer(modifier = Modifier.weight(1f))

            // clickable comes before padding, so the 8dp start gap is part of the tap target along
            // with the text and chevron.
            Row(
                modifier = Modifier
                    .clickable(onClick = onFilterClick)
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The helper emits a text and an icon with no layout of its own, so it depends on
                // this Row to place them side by side.
                ComicDetailChapterFilterContent(filterText = uiModel.filterText)
            }
        }

        // With a null buyAllUiModel the card is skipped entirely, and so are its 12dp top and
        // bottom margins. The header then ends right after the title row.
        uiModel.buyAllUiModel?.let { buyAllUiModel ->
            ComicDetailBuyAllCard(
                model = buyAllUiModel,
                onClick = onBuyAllClick,
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            )
        }
    }
}

/**
 * Draws a bordered card with the artwork on the left and text on the right. The buy button is
 * overlaid on the Box's bottom-right corner instead of taking part in the Row layout.
 */
@Composable
private fun ComicDetailBuyAllCard(
    model: ComicDetailBuyAllUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background and border share the same 8dp rounded shape so the fill and outline line up. The
    // 16/12dp padding set after them insets the content inside the outline.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.color_background_brand_subtle),
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.color_border_brand_default),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.frame),
                contentDescription = null,
                modifier = Modifier.size(84.dp),
            )

            // The fixed 111dp height is taller than the 84dp image, so it sets the Row's height.
            // That keeps the bottom-aligned button level with the bottom of this text column.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(111.dp)
                    .padding(start = 8.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TunTypographyText(
                        text = stringResource(R.string.comic_detail_all_chapters),
                        token = TunTypographyTextToken.HeadingSmall,
                        color = colorResource(R.color.color_text_neutral_primary),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // The badge appears only when discountText is non-null. The 4dp start padding
                    // comes before the background, so it forms a gap outside the badge, while the
                    // 8dp horizontal padding after it lies inside the coloured area.
                    model.discountText?.let { discount ->
                        Box(
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .background(
                                    color = colorResource(R.color.color_background_brand_default),
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .padding(horizontal = 8.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            TunTypographyText(
                                text = discount,
                                token = TunTypographyTextToken.ActionSmallStrong,
                                color = colorResource(R.color.color_base_on_color),
                                maxLines = 1,
                            )
                        }
                    }
                }

                TunTypographyText(
                    text = stringResource(R.string.comic_detail_buy_all_md_desc),
                    token = TunTypographyTextToken.BodySmall,
                    color = colorResource(R.color.color_text_neutral_secondary),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The chapter count is shown as given, with a fixed word added after a space.
                // chapterCountText must therefore already be formatted text.
                TunTypographyText(
                    text = "${model.chapterCountText} ตอน",
                    token = TunTypographyTextToken.BodyXSmall,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorResource(R.color.color_text_neutral_secondary),
                    maxLines = 1,
                )
                // The 78dp end padding keeps the price clear of the 70dp-wide button overlaid at
                // the bottom end. Both edges meet the Box's padded content edge, so 78 − 70 leaves
                // an 8dp gap between the price and the button.
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp, end = 78.dp)
                        .height(28.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = com.melnevex.shared.models.R.drawable.svg_bron_icon_24_light),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    TunTypographyText(
                        text = model.priceText,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        modifier = Modifier.padding(start = 6.dp),
                        color = colorResource(R.color.color_text_neutral_primary),
                        maxLines = 1,
                    )

                    // The full price is added only when present and is drawn with a line-through
                    // next to the current price, so it reads as the price before discount.
                    model.fullPriceText?.let { fullPrice ->
                        TunTypographyText(
                            text = fullPrice,
                            token = TunTypographyTextToken.BodyXSmall,
                            modifier = Modifier.padding(start = 4.dp),
                            color = colorResource(R.color.color_text_neutral_tertiary),
                            maxLines = 1,
                            style = TextStyle(textDecoration = TextDecoration.LineThrough),
                        )
                    }
                }
            }
        }

        // align(BottomEnd) places the button inside the Box's padded area, 16dp from the right and
        // 12dp from the bottom of the outline. Its fixed 70×28dp size is what the 78dp end padding
        // on the price row allows for.
        TunButton(
            text = "ซื้อเลย",
            modifier = Modifier
                .width(70.dp)
                .height(28.dp)
                .align(Alignment.BottomEnd),
            onClick = onClick,
            size = TunButtonSize.Small,
            backgroundColor = colorResource(R.color.color_background_danger_default),
        )
    }
}

/**
 * This has no Row or Column of its own: the text and chevron are emitted straight into the
 * caller's layout scope. Calling it outside a Row would stack them according to that parent.
 */
@Composable
private fun ComicDetailChapterFilterContent(filterText: String) {
    TunTypographyText(
        text = filterText,
        token = TunTypographyTextToken.ActionLarge,
        color = colorResource(R.color.color_text_brand_default),
    )
    Icon(
        painter = painterResource(R.drawable.ic_chevron_outline_right_24_light),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 4.dp)
            .size(20.dp),
        tint = colorResource(R.color.color_icon_brand_default),
    )
}

/**
 * Preview only. It needs ComicDetailPreviewData to supply a complete header model, and its empty
 * lambdas mean taps do nothing in the preview.
 */
@Preview
@Composable
private fun ComicDetailChapterHeaderSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailChapterHeaderSection(
            uiModel = ComicDetailPreviewData.chapterHeaderUiModel(),
            onFilterClick = {},
            onBuyAllClick = {},
        )
    }
}
