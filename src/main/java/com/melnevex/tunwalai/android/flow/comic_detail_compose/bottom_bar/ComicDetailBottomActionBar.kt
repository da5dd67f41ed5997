/*
 * Renders the bottom action bar of a comic detail screen: a like toggle, a comment button and a
 * pill-shaped start-reading button, all driven by a ComicDetailBottomBarUiModel and three click
 * callbacks. The public composable holds no state of its own. It only reads isLiked,
 * isStartReadEnabled and startReadText and hands each tap to the caller, so the like icon or
 * button state changes only when the caller supplies a new model. A private helper draws each
 * round, outlined icon button, and a preview shows the liked, enabled case.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.bottom_bar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * The caller's modifier is applied only to the outer Surface, with fillMaxWidth appended after it.
 * Callers can position the bar, but it always spans the available width.
 */
@Composable
fun ComicDetailBottomActionBar(
    uiModel: ComicDetailBottomBarUiModel,
    onCommentClick: () -> Unit,
    onLikeClick: () -> Unit,
    onStartReadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Elevation 0 draws no shadow between the bar and the content above it. The Column repeats the
    // same background colour, so the strip under the navigation bar inset matches the row.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = colorResource(id = R.color.color_base_bg_base),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.color_base_bg_base)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A fixed 65dp height with 12dp vertical padding leaves 41dp for content. That fits
            // the 40dp icons and the button's 40dp minimum height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(65.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The liked flag chooses both the filled drawable and, through selected, the
                // subtle brand background, so the two always follow uiModel.isLiked together.
                ComicDetailBottomIcon(
                    iconRes = if (uiModel.isLiked) R.drawable.ic_comic_detail_liked else R.drawable.ic_comic_detail_like_empty,
                    onClick = onLikeClick,
                    selected = uiModel.isLiked,
                )
                Spacer(modifier = Modifier.size(8.dp))
                // The comment icon never passes selected, so it keeps the default false and always
                // shows the base background.
                ComicDetailBottomIcon(
                    iconRes = R.drawable.ic_comic_detail_comment,
                    onClick = onCommentClick,
                )
                // weight(1f) gives the button whatever width remains after the two 40dp icons and
                // the 8dp spacer, and padding(start = 8dp) adds the gap before it. When
                // isStartReadEnabled is false, the button ignores taps and uses the disabled
                // colour pair.
                Button(
                    onClick = onStartReadClick,
                    enabled = uiModel.isStartReadEnabled,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .heightIn(min = 40.dp),
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.color_background_brand_default),
                        contentColor = colorResource(id = R.color.color_base_on_color),
                        disabledBackgroundColor = colorResource(id = R.color.color_background_brand_disabled),
                        disabledContentColor = colorResource(id = R.color.color_text_brand_on_brand_disabled),
                    ),
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 10.dp),
                ) {
                    // The text colour is set explicitly from the same isStartReadEnabled check,
                    // matching the content and disabled content colours given to the button above.
                    TunTypographyText(
                        text = uiModel.startReadText,
                        token = TunTypographyTextToken.ActionLargeStrong,
                        color = if (uiModel.isStartReadEnabled) {
                            colorResource(id = R.color.color_base_on_color)
                        } else {
                            colorResource(id = R.color.color_text_brand_on_brand_disabled)
                        },
                    )
                }
            }
            // This empty spacer's height comes only from navigationBarsPadding. The bar's
            // background therefore extends beneath the system navigation bar while the row stays
            // above it.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
            )
        }
    }
}

/**
 * Draws a 40dp tappable circle with a 1dp brand border and a 20dp icon. A 999dp corner radius
 * exceeds half the size, so the shape renders as a full circle.
 */
@Composable
private fun ComicDetailBottomIcon(
    iconRes: Int,
    onClick: () -> Unit,
    selected: Boolean = false,
) {
    val outerColor = if (selected) {
        colorResource(id = R.color.color_background_brand_subtle)
    } else {
        colorResource(id = R.color.color_base_bg_base)
    }
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(outerColor, RoundedCornerShape(999.dp))
            .border(
                border = BorderStroke(1.dp, colorResource(id = R.color.color_border_brand_default)),
                shape = RoundedCornerShape(999.dp),
            )
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The same brand tint is applied whatever drawable is passed, so liked and empty states
        // differ only by the drawable's shape and the outer background.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.color_icon_brand_default),
        )
    }
}

@Composable
@Preview
private fun ComicDetailBottomActionBarPreview() {
    // The bar is wrapped in ComicDetailPreviewFrame with no-op callbacks, so taps in the preview
    // do nothing.
    ComicDetailPreviewFrame(
        content = {
            ComicDetailBottomActionBar(
                uiModel = ComicDetailBottomBarUiModel(
                    isLiked = true,
                    isStartReadEnabled = true,
                    startReadText = "เริ่มอ่านตอน 1",
                ),
                onCommentClick = {},
                onLikeClick = {},
                onStartReadClick = {},
            )
        }
    )
}
