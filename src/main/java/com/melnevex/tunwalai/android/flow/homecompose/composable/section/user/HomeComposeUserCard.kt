/*
 * Renders one writer as a vertical card: a circular avatar with an optional frame on top, a name
 * row with an optional gold badge, a follower line and an optional follow control. All content
 * comes from HomeComposeUserItemUiModel. The card holds no state and only reports taps through
 * onClick and onFollowClick, so the caller must supply a new model for a follow to show. The
 * isLarge flag switches padding, badge size, text style and name width between two fixed sizes.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.user

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel

@Composable
fun HomeComposeUserCard(
    uiModel: HomeComposeUserItemUiModel,
    isLarge: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onFollowClick: () -> Unit = {},
) {
    // One shape serves both clip and border, so the gradient and the outline follow the same 8dp
    // corners.
    val shape = RoundedCornerShape(8.dp)

    // Modifier order matters here: clip comes before background so the gradient is cut to the
    // corners, and clickable comes before padding so the padded area is tappable too. When linkUrl
    // is null or blank, clickable is disabled and onClick never fires.
    Column(
        modifier =
            modifier
                .clip(shape)
                .background(
                    brush =
                        Brush.verticalGradient(
                            colors =
                                listOf(
                                    colorResource(R.color.color_background_warning_subtle),
                                    colorResource(R.color.color_base_bg_raised),
                                ),
                        ),
                ).border(1.dp, colorResource(R.color.color_border_neutral_subtle), shape)
                .clickable(enabled = !uiModel.linkUrl.isNullOrBlank(), onClick = onClick)
                .padding(horizontal = if (isLarge) 12.dp else 8.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box reserves 60dp, but the frame below uses requiredSize(80dp), so it is centred and
        // spills about 10dp past each edge without growing the layout.
        Box(modifier = Modifier.size(60.dp), contentAlignment = Alignment.Center) {
            // A local drawable wins over the URL: when avatarDrawableResId is set, avatarImageUrl
            // is ignored.
            if (uiModel.avatarDrawableResId != null) {
                Image(
                    painter = painterResource(uiModel.avatarDrawableResId),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier =
                        Modifier
                            .size(60.dp)
                            .clip(CircleShape),
                )
            } else {
                // The same default avatar shows while loading (placeholder), after a failed load
                // (error) and when the URL is null (fallback).
                AsyncImage(
                    model = uiModel.avatarImageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(com.melnevex.tunwalai.android.R.drawable.img_default_avatar),
                    error = painterResource(com.melnevex.tunwalai.android.R.drawable.img_default_avatar),
                    fallback = painterResource(com.melnevex.tunwalai.android.R.drawable.img_default_avatar),
                    modifier =
                        Modifier
                            .size(60.dp)
                            .clip(CircleShape),
                )
            }
            // The frame is declared after the avatar, so the Box draws it on top.
            if (!uiModel.profileFrameUrl.isNullOrBlank()) {
                AsyncImage(
                    model = uiModel.profileFrameUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.requiredSize(80.dp),
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // spacedBy with CenterHorizontally keeps the badge and name centred as a group with a 4dp
        // gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        ) {
            if (uiModel.isGoldWriter) {
                Image(
                    painter = painterResource(com.melnevex.tunwalai.android.R.drawable.ic_gold_checked),
                    contentDescription = null,
                    modifier = Modifier.size(if (isLarge) 16.dp else 12.dp),
                )
            }
            // widthIn caps the name at 96dp, or 78dp when small, so a long name is ellipsized on
            // one line instead of widening the card.
            TunTypographyText(
                text = uiModel.writerName,
                token = if (isLarge) TunTypographyTextToken.BodyBase else TunTypographyTextToken.BodySmall,
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.widthIn(max = if (isLarge) 96.dp else 78.dp),
            )
        }
        TunTypographyText(
            text = uiModel.followerLabel,
            token = TunTypographyTextToken.BodyXSmall,
            color = colorResource(R.color.color_text_neutral_tertiary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // With showFollowButton false, nothing is drawn here. Otherwise isFollowing chooses
        // between plain text and a tappable pill.
        if (uiModel.showFollowButton) {
            if (uiModel.isFollowing) {
                // The following state is text with no click handler, so onFollowClick cannot fire.
                // Its 28dp height matches the pill, so the card keeps its height when the state
                // flips.
                Box(modifier = Modifier.height(28.dp), contentAlignment = Alignment.Center) {
                    TunTypographyText(
                        text = uiModel.followLabel,
                        token = TunTypographyTextToken.ActionLarge,
                        color = colorResource(R.color.color_text_brand_disabled),
                        maxLines = 1,
                    )
                }
            } else {
                // A 999dp radius is more than half the 28dp height, so the corners become full
                // semicircles and form a pill. The transparent fill lets the card gradient show
                // through inside the border.
                Surface(
                    onClick = onFollowClick,
                    shape = RoundedCornerShape(999.dp),
                    color = colorResource(android.R.color.transparent),
                    border = BorderStroke(1.dp, colorResource(R.color.color_border_brand_default)),
                    modifier = Modifier.height(28.dp),
                ) {
                    // The 12dp horizontal padding gives the label room inside the pill; the pill's
                    // width follows the label length.
                    Box(
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        TunTypographyText(
                            text = uiModel.followLabel,
                            token = TunTypographyTextToken.ActionLargeStrong,
                            color = colorResource(R.color.color_text_brand_default),
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}
