/*
 * Draws one row of a comic's tip leaderboard from a ComicDetailTipUserUiModel: a rank badge, the
 * avatar, the name with an optional "you" label, the coin amount, up to two tipped items and an
 * optional chip that stands for the remaining items. The composable keeps no state of its own and
 * reads every value from the model, so a caller that wants the row to change must pass a new
 * model. The onClick callback is attached only to that chip. A 1dp divider is drawn across the
 * bottom of the row, and the private preview at the end renders the first top user from the
 * preview data.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * onClick defaults to a no-op, so a caller that omits it gets a chip that reacts to taps but does
 * nothing. The caller's modifier is applied first, ahead of the fixed full width, the 72dp height
 * and the background.
 */
@Composable
fun ComicDetailTipTopUserRow(
    uiModel: ComicDetailTipUserUiModel,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // A Box is used instead of a Row so the divider declared last can be layered over the content
    // and pinned to the bottom. The background uses the brand subtle colour only when
    // isCurrentUser is true, and stays transparent otherwise.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(
                color = colorResource(
                    if (uiModel.isCurrentUser) R.color.color_background_brand_subtle else android.R.color.transparent,
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // With vertical padding of 12dp on each side of a 72dp row, 72 - 2 * 12 = 48dp is left for
        // content, which is exactly the avatar size.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes this left cluster take whatever width the unweighted items row on
            // the right does not use. A long name therefore gets truncated before the items are
            // squeezed.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The slot has a fixed 32x29dp size, so avatars and names line up in every row
                // whether a medal image or a plain number is shown.
                Box(
                    modifier = Modifier.size(32.dp, 29.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Only ranks 1, 2 and 3 get a medal image. Any other value, including 0 or a
                    // negative number, falls through to plain text; for example, rank 7 renders as
                    // "7".
                    if (uiModel.rank in 1..3) {
                        Image(
                            painter = painterResource(
                                id = when (uiModel.rank) {
                                    1 -> R.drawable.em_top_ranking_first
                                    2 -> R.drawable.em_top_ranking_second
                                    else -> R.drawable.em_top_ranking_third
                                },
                            ),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit,
                        )
                    } else {
                        TunTypographyText(
                            text = uiModel.rank.toString(),
                            token = TunTypographyTextToken.TitlePageSmall,
                            textAlign = TextAlign.Center,
                            color = colorResource(R.color.color_text_neutral_primary),
                        )
                    }
                }
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The avatar is fixed at 48dp and loads from avatarUrl. A placeholder drawable
                    // resource is passed along with the URL.
                    TunCircleImage(
                        imageUrl = uiModel.avatarUrl,
                        imageSize = 48.dp,
                        placeholderResId = R.drawable.img_word_stand,
                    )
                    // weight(1f) gives the text column the width left over after the avatar and
                    // its 8dp gap, so the name's ellipsis has a bounded width to work within.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // weight(1f, fill = false) lets the name shrink and ellipsize when
                            // space runs out. It does not stretch the name, so the "you" label
                            // sits right after short names instead of at the far end of the row.
                            TunTypographyText(
                                text = uiModel.displayName,
                                token = TunTypographyTextToken.BodyBase,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                color = colorResource(R.color.color_text_neutral_primary),
                                modifier = Modifier.weight(1f, fill = false),
                            )
                            // This is the same flag that tints the row background, so the label
                            // and the highlight always appear together.
                            if (uiModel.isCurrentUser) {
                                TunTypographyText(
                                    text = stringResource(R.string.comic_detail_tip_you_label),
                                    token = TunTypographyTextToken.ActionSmallStrong,
                                    color = colorResource(R.color.color_base_on_color),
                                    modifier = Modifier
                                        .background(
                                            color = colorResource(R.color.color_background_brand_default),
                                            shape = CircleShape,
                                        )
                                        .padding(horizontal = 8.dp, vertical = 2.dp),
                                )
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The coin icon has a null contentDescription, so accessibility
                            // services skip it and only the amount text is read out.
                            Image(
                                painter = painterResource(R.drawable.ic_coin),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                            )
                            TunTypographyText(
                                text = uiModel.coinAmountText,
                                token = TunTypographyTextToken.BodySmallStrong,
                                maxLines = 1,
                                color = colorResource(R.color.color_text_brand_default),
                            )
                        }
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // At most two items are shown. A list with one item shows one, and an empty list
                // leaves only the optional chip. Items past the second are never drawn here; the
                // model's moreItemsText is the only indication that they exist.
                uiModel.items.take(2).forEach { item ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A local drawable takes priority when imageResId is set. Otherwise the
                        // image is loaded asynchronously from imageUrl. Both paths use the item
                        // title as the accessibility description.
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
                            maxLines = 1,
                            color = colorResource(R.color.color_text_neutral_tertiary),
                        )
                    }
                }
                // When moreItemsText is null, the chip is left out entirely, and onClick then has
                // no element left to trigger it.
                uiModel.moreItemsText?.let { moreText ->
                    TunTypographyText(
                        text = moreText,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        maxLines = 1,
                        color = colorResource(R.color.color_text_neutral_disabled),
                        modifier = Modifier
                            .background(
                                color = colorResource(R.color.color_background_neutral_tertiary),
                                shape = CircleShape,
                            )
                            .clickable(onClick = onClick)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                    )
                }
            }
        }

        // The divider ignores the Box's TopStart contentAlignment by aligning itself to
        // BottomCenter. Because it is declared last, it draws over the row content.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.color_border_neutral_subtle)),
        )
    }
}

/**
 * The preview calls first() on topUsers, which throws if the preview data has no top users.
 */
@Composable
private fun ComicDetailTipTopUserRowPreview() {
    ComicDetailPreviewFrame {
        ComicDetailTipTopUserRow(uiModel = ComicDetailPreviewData.tipUiModel().topUsers.first())
    }
}
