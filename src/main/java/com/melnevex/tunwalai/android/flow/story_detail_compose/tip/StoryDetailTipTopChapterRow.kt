/*
 * Draws one ranked chapter row inside a fixed 72dp box: a rank slot, a coin icon beside the title
 * and coin amount, up to two item thumbnails with their quantities, and an optional pill that
 * forwards taps to onMoreItemsClick. Every value shown comes from StoryDetailTipChapterUiModel,
 * and the row keeps no state of its own. A 1dp line is laid over the bottom edge of the box, so
 * rows stacked one under another are divided. The preview renders the first top chapter from the
 * preview data inside the shared preview frame.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import kotlin.collections.take

/**
 * The caller's modifier goes only on the outer Box, and every child starts from a fresh Modifier,
 * so sizing or padding passed in never reaches the inner layout. onMoreItemsClick defaults to a
 * no-op, so the pill still appears and takes taps even when no handler is given.
 */
@Composable
fun StoryDetailTipTopChapterRow(
    uiModel: StoryDetailTipChapterUiModel,
    onMoreItemsClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Read once here and used only by the 1dp line at the end, which is aligned to the bottom of
    // the box.
    val topBorderColor = colorResource(R.color.color_border_neutral_subtle)

    // The height is fixed, and the Row inside adds 12dp of vertical padding, so content gets 72 -
    // 24 = 48dp. The 32dp thumbnails fit within that height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp),
    ) {
        // The items group on the right has no weight, so it is measured at its natural width
        // first. The weighted left side then takes whatever width is left.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Because of this weight, long titles shrink and ellipsize instead of pushing the item
            // thumbnails off the row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A fixed 32x29dp slot keeps the title column lined up across rows, whether the
                // slot holds a medal or a one- or two-digit number.
                Box(
                    modifier = Modifier.size(width = 32.dp, height = 29.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Ranks 1 to 3 show a medal image, other ranks show the number.
                    when (uiModel.rank) {
                      in 1..3 ->
                            Image(
                                painter = painterResource(
                                    when (uiModel.rank) {
                                        // The outer branch only admits 1..3, so else here can only
                                        // be rank 3. Rank 0 or a negative rank skips this branch
                                        // and is printed as a number, such as "0".
                                        1 -> R.drawable.ic_icon_coin_rank_first
                                        2 -> R.drawable.ic_icon_coin_rank_second
                                        else -> R.drawable.ic_icon_coin_rank_third
                                    },
                                ),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit,
                            )
                        else -> {
                            TunTypographyText(
                                text = uiModel.rank.toString(),
                                token = TunTypographyTextToken.TitlePageSmall,
                                color = colorResource(R.color.color_text_neutral_primary),
                                textAlign = TextAlign.Center,
                                softWrap = true,
                            )
                        }
                    }
                }

                // The nested weight gives the text column all the width left after the 20dp coin
                // icon and the 8dp gap.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The row aligns its children to the top, not the center, so the 1dp top
                    // padding moves the icon down slightly against the first line of text.
                    Image(
                        painter = painterResource(R.drawable.ic_icon_coin),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 1.dp)
                            .size(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.color_icon_brand_default)),
                    )
                    // Without this weight the column would size to its text, and the title's
                    // ellipsis would never take effect inside the bounded row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The title is limited to one line with an ellipsis, so a long title
                        // cannot grow past the 48dp content height.
                        TunTypographyText(
                            text = uiModel.title,
                            token = TunTypographyTextToken.BodyBase,
                            color = colorResource(R.color.color_text_neutral_primary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_icon_pay),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                            )
                            // The text is shown exactly as the model supplies it; no number
                            // formatting happens here.
                            TunTypographyText(
                                text = uiModel.coinAmountText,
                                token = TunTypographyTextToken.BodySmallStrong,
                                color = colorResource(R.color.color_text_brand_default),
                                maxLines = 1,
                                softWrap = true,
                            )
                        }
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // At most two items are drawn. A list with one item shows one, and an empty list
                // leaves only the optional pill in this group.
                uiModel.items.take(2).forEach { item ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A local drawable takes priority. The network image from imageUrl is
                        // loaded only when imageResId is null.
                        if (item.imageResId != null) {
                            Image(
                                painter = painterResource(item.imageResId),
                                contentDescription = item.title,
                                modifier = Modifier.size(32.dp),
                                contentScale = ContentScale.Fit,
                            )
                        } else {
                            AsyncImage(
                                model = item.imageUrl,
                                contentDescription = item.title,
                                modifier = Modifier.size(32.dp),
                                contentScale = ContentScale.Fit,
                            )
                        }
                        TunTypographyText(
                            text = item.quantityText,
                            token = TunTypographyTextToken.ActionLargeStrong,
                            color = colorResource(R.color.color_text_neutral_tertiary),
                            maxLines = 1,
                            softWrap = true,
                        )
                    }
                }

                // A null result hides the pill completely. The modifiers run in order: background,
                // then clickable, then padding. So the pill shape and the tap area both cover the
                // padded area, and CircleShape on a box wider than it is tall draws a rounded
                // pill.
                uiModel.getMoreItemsText()?.let { moreText ->
                    TunTypographyText(
                        text = moreText,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.color_background_neutral_tertiary),
                                shape = CircleShape,
                            )
                            .clickable(onClick = onMoreItemsClick)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = colorResource(R.color.color_text_neutral_disabled),
                        maxLines = 1,
                        softWrap = true,
                    )
                }
            }
        }

        // This line is declared after the Row, so it is drawn on top of it and sits over the
        // bottom 1dp of the row's padding instead of taking up its own space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(1.dp)
                .background(topBorderColor),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun StoryDetailTipTopChapterRowPreview() {
    // Wraps the row in the shared preview frame.
    StoryDetailPreviewFrame {
        // first() needs the preview data to contain at least one top chapter.
        StoryDetailTipTopChapterRow(
            uiModel = StoryDetailPreviewData.tipUiModel().topChapters.first(),
        )
    }
}
