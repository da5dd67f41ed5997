/*
 * Draws the comic detail toolbar in one of two looks, chosen by isOpaque: a transparent overlay
 * with only icons, or a filled bar that also shows the title. One content color, chosen from
 * isOpaque, tints every icon so the back and action icons switch together. The bar holds no state
 * of its own. Each click goes straight to a lambda from the caller, and the favorite icon only
 * changes when the caller passes a new isFavorite. A private icon button gives each action a fixed
 * square tap area, and two previews render the opaque and transparent states.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.packed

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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * A null progress hides the indicator. When showActions is false, the whole trailing group is
 * dropped, including the indicator, so only the back button and the title or spacer remain.
 */
@Composable
fun ComicDetailTopBar(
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
    // Opaque mode uses the neutral text color on the base background; transparent mode uses static
    // white.
    val contentColor = colorResource(
        if (isOpaque) R.color.color_text_neutral_primary else R.color.color_text_static_white
    )
    // Modifiers apply from the outside in. The background is set before statusBarsPadding, so the
    // fill also covers the status bar inset. height(56.dp) then sizes the area below that inset,
    // making the total height the inset plus 56dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (isOpaque) colorResource(R.color.color_base_bg_base) else Color.Transparent)
            .statusBarsPadding()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        ComicDetailToolbarIconButton(
            icon = R.drawable.ic_arrow_left_line,
            tint = contentColor,
            onClick = onBackClick,
        )
        // The weighted title or spacer takes all the width left over. In both modes this pushes
        // the action group to the end of the row. A long title is cut to one ellipsized line
        // instead of crowding out the actions.
        if (isOpaque) {
            TunTypographyText(
                text = title,
                token = TunTypographyTextToken.ActionLargeStrong,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, end = 16.dp),
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        if (showActions) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // This is a determinate indicator that expects a fraction from 0 to 1. For
                // example, 0.25f draws a quarter arc over the subtle track.
                if (progress != null) {
                    CircularProgressIndicator(
                        progress = progress,
                        modifier = Modifier.size(20.dp),
                        color = colorResource(R.color.color_background_brand_default),
                        backgroundColor = colorResource(R.color.color_background_brand_subtle),
                        strokeWidth = 2.dp,
                    )
                }
                // The icon reflects isFavorite only as passed in. Clicking calls onFavoriteClick
                // and changes nothing here until the caller recomposes with the new value.
                ComicDetailToolbarIconButton(
                    icon = if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_line,
                    tint = contentColor,
                    onClick = onFavoriteClick,
                )
                ComicDetailToolbarIconButton(
                    icon = R.drawable.ic_share,
                    tint = contentColor,
                    onClick = onShareClick,
                )
                ComicDetailToolbarIconButton(
                    icon = R.drawable.ic_more_line,
                    tint = contentColor,
                    onClick = onMoreClick,
                )
            }
        }
    }
}

@Composable
private fun ComicDetailToolbarIconButton(
    @DrawableRes icon: Int,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    // The clickable 32dp box centers an icon that is 24dp by default. This leaves a 4dp margin on
    // each side, so the tap target is larger than the visible icon.
    Box(
        modifier = modifier
            .size(32.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = tint,
        )
    }
}

/**
 * Shows the opaque state with a title, an unfilled favorite and a quarter-filled progress ring.
 */
@Preview(showBackground = true)
@Composable
private fun ComicDetailTopBarPreview() {
    ComicDetailPreviewFrame { ComicDetailTopBar(title = "Comic Title", isOpaque = true, isFavorite = false, progress = 0.25f, onBackClick = {}, onFavoriteClick = {}, onShareClick = {}, onMoreClick = {}) }
}

/**
 * Shows the transparent state: no title, a filled favorite icon and no progress indicator.
 */
@Preview(showBackground = true)
@Composable
private fun ComicDetailTopBarTransparentPreview() {
    ComicDetailPreviewFrame { ComicDetailTopBar(title = "Comic Title", isOpaque = false, isFavorite = true, progress = null, onBackClick = {}, onFavoriteClick = {}, onShareClick = {}, onMoreClick = {}) }
}
