/*
 * Draws one row of a tipping leaderboard from a single StoryDetailTipUserUiModel. The row is a
 * 72dp strip, tinted when it belongs to the current user, and holds a rank slot, avatar, name with
 * an optional badge, coin amount, up to two item icons with quantities and an optional "more"
 * pill. A 1dp divider is overlaid along its bottom edge. The composable keeps no state of its own,
 * and the only interaction is the onClick callback, which is attached to the "more" pill alone. A
 * preview renders the first top user from the shared preview data inside the preview frame.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.image.TunCircleImage
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * Stateless row whose every value comes from uiModel. Its caller's modifier is applied first,
 * before the fixed full width and 72dp height. The default no-op onClick fires only from the "more
 * items" pill, so taps anywhere else in the row do nothing.
 */
@Composable
fun StoryDetailTipTopUserRow(
    uiModel: StoryDetailTipUserUiModel,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The current user's row gets the brand subtle tint, while other rows use the Android
    // framework's transparent colour so the parent background shows through unchanged.
    val backgroundColor = colorResource(
        if (uiModel.isCurrentUser) R.color.color_background_brand_subtle else android.R.color.transparent
    )

    // A Box is used so the content Row can fill it while the divider, declared later, is pinned to
    // the bottom edge with align.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // The vertical padding of 12dp on each side leaves 72 - 24 = 48dp of height, which exactly
        // fits the 48dp avatar. The 4dp spacing separates the user block from the trailing item
        // group.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives this block whatever width is left after the trailing item group is
            // measured at its natural width. The user block therefore shrinks and ellipsizes first
            // on narrow screens.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 32x29dp slot keeps avatars in every row aligned, whether the rank
                // shows as a medal image or as digits.
                Box(
                    modifier = Modifier.size(width = 32.dp, height = 29.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Only ranks 1 to 3 get medal images. Any other value, including 0 or a
                    // negative rank, falls through to plain text: rank 2 shows ic_tip_rank_2,
                    // while rank 4 shows the text "4".
                    if (uiModel.rank in 1..3) {
                        // Because the range check above admits only 1, 2 or 3, the else branch
                        // here can only mean rank 3.
                        val rankImage = when (uiModel.rank) {
                            1 -> R.drawable.ic_tip_rank_1
                            2 -> R.drawable.ic_tip_rank_2
                            else -> R.drawable.ic_tip_rank_3
                        }
                        Image(
                            painter = painterResource(id = rankImage),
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

                // The inner weight splits the width left after the 32dp rank slot and the 16dp gap
                // between the avatar and the text column.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The avatar is drawn at a fixed 48dp size, matching the row's inner height.
                    TunCircleImage(
                        imageUrl = uiModel.avatarUrl,
                        imageSize = 48.dp,
                        placeholderResId = R.drawable.naae_sticker,
                    )

                    // Weight 1 lets the text column take all width beside the avatar, so the name
                    // row below has a bounded width to ellipsize within.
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
                            // Weight with fill = false lets the name take only the width it needs,
                            // capped at the space left. The badge then sits right after short
                            // names, and long names end in an ellipsis instead of pushing the
                            // badge off the row.
                            TunTypographyText(
                                text = uiModel.displayName,
                                token = TunTypographyTextToken.BodyBase,
                                modifier = Modifier.weight(1f, fill = false),
                                color = colorResource(R.color.color_text_neutral_primary),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )

                            // The badge appears under the same condition as the tinted background,
                            // so highlight and label always agree.
                            if (uiModel.isCurrentUser) {
                                TunTypographyText(
                                    text = stringResource(R.string.story_detail_tip_current_user_badge),
                                    token = TunTypographyTextToken.ActionSmallStrong,
                                    modifier = Modifier
                                        .background(
                                            colorResource(R.color.color_background_brand_default),
                                            CircleShape,
                                        )
                                        .padding(horizontal = 8.dp, vertical = 2.dp),
                                    color = colorResource(R.color.color_base_on_color),
                                )
                            }
                        }

                        // coinAmountText is shown as supplied by the model, with no formatting
                        // applied here, on a single line.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_coin_tip_top_user),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                            )
                            TunTypographyText(
                                text = uiModel.coinAmountText,
                                token = TunTypographyTextToken.BodySmallStrong,
                                color = colorResource(R.color.color_text_brand_default),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // At most two items are drawn, and an empty list draws none. Any count beyond two
                // is conveyed only through moreItemsText, which the model must supply itself.
                uiModel.items.take(2).forEach { item ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A local drawable takes precedence. The item's URL is loaded through
                        // Coil's AsyncImage only when imageResId is null, and the title serves as
                        // the accessibility description in both cases.
                        if (item.imageResId != null) {
                            Image(
                                painter = painterResource(id = item.imageResId),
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
                        )
                    }
                }

                // The pill appears only when moreItemsText is non-null. Because clickable comes
                // before padding in the modifier chain, the tap target includes the padded area
                // inside the circular background.
                uiModel.moreItemsText?.let { moreText ->
                    TunTypographyText(
                        text = moreText,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        modifier = Modifier
                            .background(
                                colorResource(R.color.color_background_neutral_tertiary),
                                CircleShape,
                            )
                            .clickable(onClick = onClick)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = colorResource(R.color.color_text_neutral_disabled),
                        maxLines = 1,
                    )
                }
            }
        }
        // Declared after the content Row, the divider is drawn on top of it. It is pinned to the
        // bottom by BoxScope's align rather than taking space in the layout.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.color_border_neutral_subtle))
                .align(Alignment.BottomCenter),
        )
    }
}

/**
 * Design-time preview only. It is private and takes no input beyond the preview data.
 */
@Preview
@Composable
private fun StoryDetailTipTopUserRowPreview() {
    StoryDetailPreviewFrame {
        // Indexes the first entry of topUsers, so the preview data must hold at least one top user
        // for the preview to render.
        StoryDetailTipTopUserRow(uiModel = StoryDetailPreviewData.tipUiModel().topUsers[0])
    }
}
