/*
 * Draws the story detail top bar in Compose as one row: a back button, a title or an empty spacer,
 * and an optional group with a progress ring and favorite, share and more buttons. isOpaque
 * switches the bar between two looks. When opaque, it has a base background, neutral icons and a
 * one-line title. When not opaque, it is a transparent overlay with white icons and no title. A
 * private helper builds every icon button, and the two previews show the two isOpaque looks.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailTopBar(
    title: String,
    isOpaque: Boolean,
    isFavorite: Boolean,
    progress: Float?,
    onBackClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    showActions: Boolean = true,
) {
    // Computed once and passed to all four icon buttons, so their tint always matches the isOpaque
    // state.
    val contentColor = colorResource(
        if (isOpaque) R.color.color_text_neutral_primary else R.color.color_text_static_white,
    )

    // The background comes before statusBarsPadding, so the opaque fill extends behind the status
    // bar. The 56dp height is measured below that inset, so the full bar height is the inset plus
    // 56dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = if (isOpaque) {
                    colorResource(R.color.color_base_bg_base)
                } else {
                    Color.Transparent
                },
            )
            .statusBarsPadding()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        StoryDetailToolbarIconButton(
            iconRes = R.drawable.ic_chevron_left,
            tint = contentColor,
            onClick = onBackClick,
        )

        // The title and the spacer both take weight(1f), so in either state they absorb the spare
        // width and push the action group to the end. A long title is cut to one line with an
        // ellipsis.
        if (isOpaque) {
            TunTypographyText(
                text = title,
                token = TunTypographyTextToken.ActionLargeStrong,
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 16.dp),
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }

        // With showActions false, the progress ring and all three action buttons are left out, and
        // only the back button remains.
        if (showActions) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null progress hides the ring entirely. Any other value is drawn as a
                // determinate arc; for example, 0.42f fills about 42% of the circle.
                if (progress != null) {
                    CircularProgressIndicator(
                        progress = progress,
                        modifier = Modifier.size(20.dp),
                        color = colorResource(R.color.color_background_brand_default),
                        strokeWidth = 2.dp,
                        backgroundColor = colorResource(R.color.color_background_brand_subtle),
                    )
                }
                // Only the icon changes with isFavorite, and the same onFavoriteClick runs in both
                // states. The filled icon appears only after the caller passes the new isFavorite
                // value back in.
                StoryDetailToolbarIconButton(
                    iconRes = if (isFavorite) {
                        R.drawable.ic_favorite_filled
                    } else {
                        R.drawable.ic_favorite
                    },
                    tint = contentColor,
                    onClick = onFavoriteClick,
                )
                StoryDetailToolbarIconButton(
                    iconRes = R.drawable.ic_share,
                    tint = contentColor,
                    onClick = onShareClick,
                )
                StoryDetailToolbarIconButton(
                    iconRes = R.drawable.ic_more,
                    tint = contentColor,
                    onClick = onMoreClick,
                )
            }
        }
    }
}

/**
 * Wraps the icon in a 32dp clickable box centred on an icon of iconSize, 24dp by default. The icon
 * has no content description.
 */
@Composable
private fun StoryDetailToolbarIconButton(
    @DrawableRes iconRes: Int,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
) {
    Box(
        modifier = modifier
            .size(32.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = tint,
        )
    }
}

/**
 * Shows the opaque state with a title, an unfilled favorite icon and the ring at 0.42.
 */
@Preview
@Composable
private fun StoryDetailTopBarPreview() {
    StoryDetailPreviewFrame {
        StoryDetailTopBar(
            title = "Tunwalai",
            isOpaque = true,
            isFavorite = false,
            progress = 0.42f,
            onBackClick = {},
            onFavoriteClick = {},
            onShareClick = {},
            onMoreClick = {},
        )
    }
}

/**
 * Shows the transparent state, where the title is hidden, the favorite icon is filled and the ring
 * is at 0.88.
 */
@Preview
@Composable
private fun StoryDetailTopBarTransparentPreview() {
    StoryDetailPreviewFrame {
        StoryDetailTopBar(
            title = "Tunwalai",
            isOpaque = false,
            isFavorite = true,
            progress = 0.88f,
            onBackClick = {},
            onFavoriteClick = {},
            onShareClick = {},
            onMoreClick = {},
        )
    }
}
