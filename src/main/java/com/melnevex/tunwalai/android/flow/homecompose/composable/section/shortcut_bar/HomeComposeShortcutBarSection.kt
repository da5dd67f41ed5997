/*
 * Draws a horizontal shortcut bar of three equal-width tappable cells: a coin balance, a key
 * balance and a fixed activities label. Both balance cells read the same `balanceDisplayState`, so
 * they show a spinner, their label or a dash placeholder together. The bar reads its own width
 * through `BoxWithConstraints` and passes it to `homeComposeShortcutBarTextToken`, which picks a
 * smaller text style for narrow bars. Dividers are painted behind the first two cells rather than
 * placed as layout children. Previews cover several phone widths, the loading state, a default
 * model and a rounded dark tablet bar.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.shortcut_bar

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarBalanceDisplayState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeShortcutBarUiModel

/**
 * Each cell forwards taps to its own callback, and all three callbacks default to doing nothing.
 * Nothing here changes `uiModel`; the caller supplies the display state and the already formatted
 * labels.
 */
@Composable
fun HomeComposeShortcutBarSection(
    uiModel: HomeComposeShortcutBarUiModel,
    rounded: Boolean,
    modifier: Modifier = Modifier,
    onCoinClick: () -> Unit = {},
    onKeyClick: () -> Unit = {},
    onActivitiesClick: () -> Unit = {},
) {
    // Only the outer shape changes with `rounded`: 8dp corners when true and square edges when
    // false.
    val shape = if (rounded) RoundedCornerShape(8.dp) else RectangleShape
    val dividerColor = colorResource(com.melnevex.shared.models.R.color.color_border_neutral_default)
    val textColor = colorResource(com.melnevex.shared.models.R.color.color_text_neutral_primary)
    val brandColor = colorResource(com.melnevex.shared.models.R.color.color_background_brand_default)

    // The order of the modifiers matters here. Clipping before `background` makes the tint follow
    // the rounded shape. The padding comes last, so it sits inside the tint and also shrinks the
    // constraints that `maxWidth` reports below.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colorResource(com.melnevex.shared.models.R.color.color_base_bg_tinted))
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        // `maxWidth` is measured after the 16dp side padding. On a 320dp screen it is 320 - 32 =
        // 288dp, which selects the small token. On a 360dp screen it is 328dp, which selects the
        // medium token.
        val textToken = homeComposeShortcutBarTextToken(availableWidth = maxWidth)
        // Vertical divider along the right edge of the item
        val dividerModifier = Modifier.drawBehind {
            val strokeWidth = 1.dp.toPx()
            // The line is centred half a stroke in from the edge, so the whole 1dp stroke stays
            // inside the cell's bounds.
            val x = size.width - strokeWidth / 2
            drawLine(
                color = dividerColor,
                start = Offset(x, 0f),
                end = Offset(x, size.height),
                strokeWidth = strokeWidth,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` on all three cells splits the width equally whatever the text length. A
            // long label such as "9,999,999" therefore cannot widen its cell, and `maxLines = 1`
            // with `softWrap = false` keeps it on one line. The first cell pads only its end,
            // because the bar's own padding already insets its start.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .then(dividerModifier)
                    .clickable(onClick = onCoinClick)
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_coin_chest),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    // The coin cell and the key cell repeat this same switch on the shared state,
                    // so one balance can never load or fail apart from the other. Only the `Data`
                    // branch reads the model's label.
                    when (uiModel.balanceDisplayState) {
                        HomeComposeShortcutBarBalanceDisplayState.Loading -> CircularProgressIndicator(
                            modifier = Modifier.size(12.dp),
                            color = brandColor,
                            strokeWidth = 2.dp,
                        )

                        HomeComposeShortcutBarBalanceDisplayState.Data -> TunTypographyText(
                            text = uiModel.coinAmountLabel,
                            token = textToken,
                            color = textColor,
                            maxLines = 1,
                            softWrap = false,
                        )

                        // `Unavailable` shows a literal placeholder in the same text style, so the
                        // row keeps its height and alignment.
                        HomeComposeShortcutBarBalanceDisplayState.Unavailable -> TunTypographyText(
                            text = "--",
                            token = textToken,
                            color = textColor,
                            maxLines = 1,
                            softWrap = false,
                        )
                    }
                }
                // `SpaceBetween` pushes this chevron to the cell's right end. The 12dp
                // brand-coloured circle and the 12dp arrow image are the same size, so the arrow
                // covers the whole circle.
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .background(brandColor, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.angle_forward_sm),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                    )
                }
            }
            // The middle cell pads both sides by 8dp, which leaves a gap after the previous
            // divider and before its own divider.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .then(dividerModifier)
                    .clickable(onClick = onKeyClick)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_key_box),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    when (uiModel.balanceDisplayState) {
                        HomeComposeShortcutBarBalanceDisplayState.Loading -> CircularProgressIndicator(
                            modifier = Modifier.size(12.dp),
                            color = brandColor,
                            strokeWidth = 2.dp,
                        )

                        HomeComposeShortcutBarBalanceDisplayState.Data -> TunTypographyText(
                            text = uiModel.keyAmountLabel,
                            token = textToken,
                            color = textColor,
                            maxLines = 1,
                            softWrap = false,
                        )

                        HomeComposeShortcutBarBalanceDisplayState.Unavailable -> TunTypographyText(
                            text = "--",
                            token = textToken,
                            color = textColor,
                            maxLines = 1,
                            softWrap = false,
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .background(brandColor, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.angle_forward_sm),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                    )
                }
            }
            // The last cell has no divider and no chevron, and it pads only its start. Its icon
            // and text are centred as a group with a 4dp gap.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onActivitiesClick)
                    .padding(start = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_activities),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                // This label is a fixed string, not a model field, so it shows the same text in
                // every balance state.
                TunTypographyText(
                    text = "กิจกรรมรับรางวัล",
                    token = textToken,
                    color = textColor,
                    maxLines = 1,
                    softWrap = false,
                )
            }
        }
    }
}

/**
 * The bound is inclusive: exactly 288dp still gives `ActionSmallStrong`, and 289dp gives
 * `ActionMediumStrong`. An unbounded width counts as larger than 288dp, so it takes the medium
 * token.
 */
internal fun homeComposeShortcutBarTextToken(
    availableWidth: Dp,
): TunTypographyTextToken = when {
    availableWidth <= 288.dp -> TunTypographyTextToken.ActionSmallStrong
    else -> TunTypographyTextToken.ActionMediumStrong
}

/**
 * After the 32dp bar padding, these widths measure 288, 328 and 370dp. The 320dp preview therefore
 * sits exactly on the small-token bound, and the other two use the medium token.
 */
@Preview(name = "Phone 320 - High", widthDp = 320, showBackground = true)
@Preview(name = "Phone 360 - High", widthDp = 360, showBackground = true)
@Preview(name = "Phone 402 - High", widthDp = 402, showBackground = true)
@Composable
private fun HomeComposeShortcutBarSectionHighPreview() {
    HomeComposeShortcutBarSection(
        uiModel = HomeComposeShortcutBarUiModel(
            coinAmountLabel = "9,999,999",
            keyAmountLabel = "10,000",
        ),
        rounded = false,
    )
}

/**
 * Both balance cells show spinners here, while the activities cell still shows its text.
 */
@Preview(name = "Phone 360 - Loading", widthDp = 360, showBackground = true)
@Composable
private fun HomeComposeShortcutBarSectionLoadingPreview() {
    HomeComposeShortcutBarSection(
        uiModel = HomeComposeShortcutBarUiModel(
            balanceDisplayState = HomeComposeShortcutBarBalanceDisplayState.Loading,
        ),
        rounded = false,
    )
}

@Preview(name = "Phone 360 - Zero", widthDp = 360, showBackground = true)
@Composable
private fun HomeComposeShortcutBarSectionZeroPreview() {
    // The extra caller padding narrows the measured width to 360 - 32 - 32 = 296dp, which is still
    // above 288dp, so the medium token is used.
    HomeComposeShortcutBarSection(
        uiModel = HomeComposeShortcutBarUiModel(),
        rounded = false,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}

@Preview(
    name = "Tablet 834 - Dark",
    widthDp = 834,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun HomeComposeShortcutBarSectionTabletDarkPreview() {
    // With `rounded = true`, the 8dp corner clip is visible in this preview. After 64dp of total
    // side padding, the measured width is 770dp, which selects the medium token.
    HomeComposeShortcutBarSection(
        uiModel = HomeComposeShortcutBarUiModel(
            coinAmountLabel = "150,000",
            keyAmountLabel = "2,800",
        ),
        rounded = true,
        modifier = Modifier.padding(horizontal = 16.dp),
    )
}
