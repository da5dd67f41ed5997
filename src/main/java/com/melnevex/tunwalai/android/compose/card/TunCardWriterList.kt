/*
 * Draws one writer as a row inside a Material 3 card, with an optional ranking badge, a round
 * avatar, the name with an optional gold icon, the follower text, and a follow action. All display
 * data comes from TunCardWriterListUiModel, and user actions leave through the two nullable
 * callbacks. The card's own container is transparent, so the inner Row paints the visible
 * background. That background is the brush from rememberTunCardRankingHighlightBrush, or a solid
 * raised background color when that call returns null. A preview at the end renders a ranked gold
 * writer at a fixed width.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardWriterListUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun TunCardWriterList(
    uiModel: TunCardWriterListUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onFollowClick: (() -> Unit)? = null,
) {
    // One shape serves both the card outline and the Row's painted background, so the background's
    // corners follow the card's rounded border.
    val shape = RoundedCornerShape(8.dp)
    // This color has two uses: it is the end color of the ranking brush and the solid fill when
    // there is no brush.
    val cardBackgroundColor = colorResource(R.color.color_base_bg_raised)
    val rankingHighlightBrush = rememberTunCardRankingHighlightBrush(
        rankingLabel = uiModel.rankingLabel,
        endColor = cardBackgroundColor,
    )

    // Clicks are on only when onClick is non-null, so a card without a callback has no click
    // handling. The container is transparent so it does not cover the Row background below.
    Card(
        modifier = modifier.clickable(
            enabled = onClick != null,
            onClick = { onClick?.invoke() },
        ),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = colorResource(R.color.color_base_border_raised),
        ),
    ) {
        // The background modifier comes before padding, so the fill covers the padded edges too.
        // Swapping the order would leave an unpainted margin inside the border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = rankingHighlightBrush ?: SolidColor(cardBackgroundColor),
                    shape = shape,
                )
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 8.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge appears only for a non-null rankingLabel, at a fixed 32dp width so its
            // size does not depend on how long the label is.
            uiModel.rankingLabel?.let { label ->
                TunCardRankingBadge(
                    rankingLabel = label,
                    modifier = Modifier.width(32.dp),
                )
            }

            // Both avatar branches fill this 48dp circle with ContentScale.Crop, so a non-square
            // image is cropped to fill the clipped circle.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                // A remote URL is used only when it is non-null and not blank. An empty or
                // whitespace-only URL falls through to the local drawable branch.
                if (!uiModel.avatarImageUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = uiModel.avatarImageUrl,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    // The model's drawable is used first, and default_avatar applies when
                    // avatarDrawableResId is null.
                    Image(
                        painter = painterResource(uiModel.avatarDrawableResId ?: R.drawable.default_avatar),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                }

            }

            // The text Column below takes weight(1f), so it gets whatever width remains after the
            // follow control is measured. This lets long text ellipsize instead of pushing the
            // follow control off the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The optional 16dp gold icon sits before the name. The name's weight(1f)
                        // lets it shrink to one ellipsized line beside the icon.
                        if (uiModel.isGoldWriter) {
                            Image(
                                painter = painterResource(R.drawable.ic_common_gold_mode),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                            )
                        }
                        TunTypographyText(
                            text = uiModel.writerName,
                            token = TunTypographyTextToken.BodyBase,
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.color_text_neutral_primary),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    TunTypographyText(
                        text = uiModel.followerLabel,
                        token = TunTypographyTextToken.BodySmall,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.color_text_neutral_tertiary),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // There are three outcomes. When showFollowButton is false, nothing is drawn. When
                // it is true and the writer is not followed, a clickable outlined pill is shown.
                // When it is true and the writer is followed, plain text in the disabled brand
                // color is shown with no click. Both visible cases show followLabel, so the caller
                // must set that text for each state.
                if (uiModel.showFollowButton && !uiModel.isFollowing) {
                    // As with the card, clicking is enabled only when onFollowClick is non-null.
                    Surface(
                        modifier = Modifier.clickable(
                            enabled = onFollowClick != null,
                            onClick = { onFollowClick?.invoke() },
                        ),
                        shape = RoundedCornerShape(999.dp),
                        color = colorResource(android.R.color.transparent),
                        border = BorderStroke(
                            width = 1.dp,
                            color = colorResource(R.color.color_border_brand_default),
                        ),
                    ) {
                        TunTypographyText(
                            text = uiModel.followLabel,
                            token = TunTypographyTextToken.ActionLargeStrong,
                            modifier = Modifier.padding(
                                horizontal = 12.dp,
                                vertical = 2.dp,
                            ),
                            color = colorResource(R.color.color_text_brand_default),
                        )
                    }
                } else if (uiModel.showFollowButton && uiModel.isFollowing) {
                    TunTypographyText(
                        text = uiModel.followLabel,
                        token = TunTypographyTextToken.ActionLarge,
                        color = colorResource(R.color.color_text_brand_disabled),
                    )
                }
            }


        }
    }
}

/**
 * The preview passes no callbacks, so neither the card nor any follow control responds to clicks
 * here. Model fields not given use their defaults.
 */
@Composable
@Preview(showBackground = true)
private fun TunCardWriterListPreview() {

    TunCardWriterList(
        uiModel = TunCardWriterListUiModel(
            writerName = "ชื่อนักเขียน",
            followerLabel = "80.9M ผู้ติดตาม",
            rankingLabel = "1",
            avatarDrawableResId = R.drawable.mascot_main_12,
            isGoldWriter = true,
        ),
        modifier = Modifier.width(320.dp),
    )
}
