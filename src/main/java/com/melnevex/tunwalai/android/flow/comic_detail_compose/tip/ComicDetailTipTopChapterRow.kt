/*
 * Draws one ranked chapter row for the comic detail tip screen: a rank badge, the chapter title
 * with its coin amount, up to two reward items and an optional overflow chip, all above a bottom
 * divider. Every value comes from a single ComicDetailTipChapterUiModel, so the composable keeps
 * no state of its own and redraws from the model alone. The caller's onClick is attached only to
 * the overflow chip, and the rest of the row does not react to taps. A private preview at the end
 * renders a rank-1 row that holds four items.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * The caller's modifier is applied before fillMaxWidth and the fixed 72dp height, so it can add
 * outer spacing or constraints. With the default onClick, the chip can still be tapped but does
 * nothing.
 */
@Composable
fun ComicDetailTipTopChapterRow(
    uiModel: ComicDetailTipChapterUiModel,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // A Box is used instead of a Column so the divider at the end can be aligned to the bottom
    // edge. It is drawn over the row's bottom padding and does not add its own 1dp to the 72dp
    // height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 12dp vertical padding leaves 48dp of the 72dp for content. spacedBy(4.dp) is the gap
        // between the left block and the reward items.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this block whatever width remains after the unweighted reward Row
            // on the right is measured. So a long title shrinks and ellipsizes, and the reward
            // items keep their full size.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The slot has a fixed 32x29dp size, so a medal and a plain number take the same
                // width and the titles stay aligned from row to row.
                Box(
                    modifier = Modifier.size(width = 32.dp, height = 29.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The top three ranks show a medal image instead of the number.
                    if (uiModel.rank in 1..3) {
                        Image(
                            painter = painterResource(
                                id = when (uiModel.rank) {
                                    // Only ranks 1 to 3 reach this when, so else can only mean
                                    // rank 3. For example, rank 2 picks the silver medal.
                                    1 -> R.drawable.img_chart_gold_medal
                                    2 -> R.drawable.img_chart_silver_medal
                                    else -> R.drawable.img_chart_bronze_medal
                                },
                            ),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.fillMaxSize(),
                        )
                    } else {
                        // Any other rank, including 0 or a negative value, is shown as plain text.
                        // For example, rank 4 renders "4".
                        TunTypographyText(
                            text = uiModel.rank.toString(),
                            token = TunTypographyTextToken.TitlePageSmall,
                            color = colorResource(id = R.color.color_text_neutral_primary),
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                // This Row takes the width left after the 32dp rank slot and its 16dp gap.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // This Row aligns to the top instead of the center. The 1dp top padding nudges
                    // the 20dp icon down so it sits level with the title's first line.
                    Image(
                        painter = painterResource(id = R.drawable.ic_chapter_2_fill_24),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.color_icon_brand_default)),
                        modifier = Modifier
                            .padding(top = 1.dp)
                            .size(20.dp),
                    )
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A single line with an ellipsis keeps the title inside the fixed row
                        // height, however long it is.
                        TunTypographyText(
                            text = uiModel.title,
                            token = TunTypographyTextToken.BodyBase,
                            color = colorResource(id = R.color.color_text_neutral_primary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The coin amount is shown exactly as coinAmountText gives it, with no
                        // formatting here; the preview passes "999".
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_coins),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                            )
                            TunTypographyText(
                                text = uiModel.coinAmountText,
                                token = TunTypographyTextToken.BodySmallStrong,
                                color = colorResource(id = R.color.color_text_brand_default),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            // This Row has no weight, so it is measured at its natural width first, and the left
            // block gets the rest.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // At most the first two items are drawn, and an empty list draws none. Extra items
                // appear only through moreItemsText, which comes from the model and is not counted
                // here.
                uiModel.items.take(2).forEach { item ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A local drawable wins over a URL: imageUrl is loaded through Coil only
                        // when imageResId is null.
                        if (item.imageResId != null) {
                            // Unlike the decorative icons above, which have no content
                            // description, reward images use item.title as theirs so screen
                            // readers can name the reward.
                            Image(
                                painter = painterResource(id = item.imageResId),
                                contentDescription = item.title,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier.size(32.dp),
                            )
                        } else {
                            AsyncImage(
                                model = item.imageUrl,
                                contentDescription = item.title,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier.size(32.dp),
                            )
                        }
                        // The quantity is shown as given, such as "x10". With maxLines 1, a long
                        // value stays on one line.
                        TunTypographyText(
                            text = item.quantityText,
                            token = TunTypographyTextToken.ActionLargeStrong,
                            color = colorResource(id = R.color.color_text_neutral_tertiary),
                            maxLines = 1,
                        )
                    }
                }

                // The chip is drawn only when the model provides text. The background comes before
                // clickable, and clickable comes before padding, so both the pill shape and the
                // touch area include the 8dp by 2dp padding.
                uiModel.moreItemsText?.let { moreItemsText ->
                    TunTypographyText(
                        text = moreItemsText,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        color = colorResource(id = R.color.color_text_neutral_disabled),
                        maxLines = 1,
                        modifier = Modifier
                            .background(
                                color = colorResource(id = R.color.color_background_neutral_tertiary),
                                shape = CircleShape,
                            )
                            .clickable(onClick = onClick)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                    )
                }
            }
        }

        // This is a 1dp full-width divider pinned to the bottom edge of the outer Box, using the
        // subtle border color.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(color = colorResource(id = R.color.color_border_neutral_subtle)),
        )
    }
}

/**
 * The preview uses rank 1, so the gold medal branch is shown. Every item has a local drawable, so
 * the AsyncImage branch is never used and nothing is fetched.
 */
@Composable
private fun ComicDetailTipTopChapterRowPreview() {
    ComicDetailPreviewFrame {
        ComicDetailTipTopChapterRow(
            uiModel = ComicDetailTipChapterUiModel(
                chapterId = "chapter-6",
                rank = 1,
                title = "EP6 - ตอนที่ 3 ของนิยายแชทบอท",
                coinAmountText = "999",
                // Four items: two are shown and the other two make the "+2" chip.
                items = listOf(
                    ComicDetailTipItemUiModel(
                        id = "coins",
                        title = "เหรียญ",
                        imageUrl = null,
                        quantityText = "x10",
                        imageResId = R.drawable.ic_coins,
                        isReceived = true,
                    ),
                    ComicDetailTipItemUiModel(
                        id = "flame",
                        title = "ไฟ",
                        imageUrl = null,
                        quantityText = "x5",
                        imageResId = R.drawable.img_flame,
                        isReceived = true,
                    ),
                    ComicDetailTipItemUiModel(
                        id = "coins-2",
                        title = "เหรียญ",
                        imageUrl = null,
                        quantityText = "x2",
                        imageResId = R.drawable.ic_coins,
                        isReceived = true,
                    ),
                    ComicDetailTipItemUiModel(
                        id = "flame-2",
                        title = "ไฟ",
                        imageUrl = null,
                        quantityText = "x1",
                        imageResId = R.drawable.img_flame,
                        isReceived = true,
                    ),
                ),
            ),
        )
    }
}
