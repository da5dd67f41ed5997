/*
 * Draws the story detail screen's bottom bar: a like icon, a comment icon and a wide start-reading
 * button, all driven by a StoryDetailBottomBarUiModel and three caller-supplied click callbacks.
 * The bar keeps no state of its own. The like icon's drawable and fill follow uiModel.isLiked, and
 * the button's enabled look follows isStartReadEnabled, so a click changes the bar only after the
 * caller passes in a new model. Both round icons come from one private helper, and a preview shows
 * the bar with sample values inside StoryDetailPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.bottom_bar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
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
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailBottomActionBar(
    uiModel: StoryDetailBottomBarUiModel,
    onCommentClick: () -> Unit,
    onLikeClick: () -> Unit,
    onStartReadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Elevation 0 means no shadow line above the bar, and the Surface and the Column paint the
    // same base color.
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
        ) {
            // The fixed 65dp height minus 12dp of vertical padding on each side leaves 41dp of
            // content height, enough for the 40dp icons and the button's 40dp minimum. Anything
            // taller is held to that space.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(65.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The liked flag changes both the drawable and the helper's fill: true picks the
                // marked heart on the subtle brand background.
                StoryDetailBottomIcon(
                    iconRes = if (uiModel.isLiked) R.drawable.icon_heart_mark else R.drawable.icon_heart,
                    onClick = onLikeClick,
                    isSelected = uiModel.isLiked,
                )
                Spacer(modifier = Modifier.size(8.dp))
                // isSelected is left at its default of false, so this icon always uses the base
                // background.
                StoryDetailBottomIcon(
                    iconRes = R.drawable.icon_commnet,
                    onClick = onCommentClick,
                )
                // The weight lets the button take the width left after the icons and spacer. On a
                // 360dp screen, 360 - 32 padding - 40 - 8 - 40 = 240dp, and the 8dp start padding
                // leaves 232dp of visible button. The 999dp radius is larger than half the height,
                // so the ends render fully round.
                Button(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .heightIn(min = 40.dp),
                    onClick = onStartReadClick,
                    enabled = uiModel.isStartReadEnabled,
                    shape = RoundedCornerShape(999.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.color_background_brand_default),
                        contentColor = colorResource(id = R.color.color_base_on_color),
                        disabledBackgroundColor = colorResource(id = R.color.color_background_brand_disabled),
                        disabledContentColor = colorResource(id = R.color.color_text_brand_on_brand_disabled),
                    ),
                    contentPadding = PaddingValues(
                        start = 24.dp,
                        top = 10.dp,
                        end = 24.dp,
                        bottom = 10.dp,
                    ),
                ) {
                    // The text color comes from the same flag as enabled and uses the same pair of
                    // colors as the button's content colors, so the label matches the button in
                    // both states.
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
            // navigationBarsPadding gives this spacer the height of the navigation bar inset,
            // which lifts the row above the system navigation. With no inset, the spacer is zero
            // height.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
            )
        }
    }
}

/**
 * Builds one round 40dp icon button with a 1dp brand outline. isSelected only switches the fill
 * color, and the tint stays the same in both states.
 */
@Composable
private fun StoryDetailBottomIcon(
    iconRes: Int,
    onClick: () -> Unit,
    isSelected: Boolean = false,
) {
    // The background and the border share the same pill shape, so the fill and the outline line
    // up. clickable covers the whole 40dp box, so the touch area is larger than the 20dp icon.
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(
                color = if (isSelected) {
                    colorResource(id = R.color.color_background_brand_subtle)
                } else {
                    colorResource(id = R.color.color_base_bg_base)
                },
                shape = RoundedCornerShape(999.dp),
            )
            .border(
                border = BorderStroke(1.dp, colorResource(id = R.color.color_border_brand_default)),
                shape = RoundedCornerShape(999.dp),
            )
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The tint overrides the drawable's own colors, so every icon passed in shows in the brand
        // icon color.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colorResource(id = R.color.color_icon_brand_default),
        )
    }
}

/**
 * Renders the bar in its liked, enabled state with no-op callbacks inside the shared preview
 * frame.
 */
@Preview
@Composable
private fun StoryDetailBottomActionBarPreview() {
    StoryDetailPreviewFrame {
        StoryDetailBottomActionBar(
            uiModel = StoryDetailBottomBarUiModel(
                isLiked = true,
                isStartReadEnabled = true,
                startReadText = "Start reading",
            ),
            onCommentClick = {},
            onLikeClick = {},
            onStartReadClick = {},
        )
    }
}
