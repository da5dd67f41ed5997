/*
 * Draws the tip ranking screen's top bar: a back arrow at the start, a centered fixed title and an
 * optional bottom divider. Every color comes from the theme model through TipRankingColors. The
 * title is a sibling of the icon Row rather than part of it, so it centers across the whole bar
 * width however wide the icon is. Tapping the arrow calls onBack. Previews render day and dark
 * variants.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
fun TipRankingTopBar(
    theme: TipReaderThemeUiModel,
    onBack: () -> Unit,
    showDivider: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the status-bar inset padding, so it fills the area behind
    // the status bar. Children are then laid out below that inset.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(TipRankingColors.background(theme))
            .windowInsetsPadding(WindowInsets.statusBars),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 49dp height includes the padding. After 8dp top and 12dp bottom, 29dp is left, and
        // the 24dp icon is centered vertically within it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(49.dp)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clickable follows size, so the tap area matches the 24dp icon bounds.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onBack),
                tint = TipRankingColors.primaryText(theme),
            )
        }

        // The title is aligned in the Box's content area, whose height comes from the 49dp Row. It
        // is therefore centered on the bar's full width and height below the inset, independent of
        // the icon's position.
        TunTypographyText(
            text = "อันดับทิป",
            token = TunTypographyTextToken.HeadingMedium,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            color = TipRankingColors.primaryText(theme),
        )

        // When showDivider is false the bar keeps the same height, because the divider only
        // overlays the bottom edge and adds no space.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(TipRankingColors.divider(theme)),
            )
        }
    }
}

@Preview(name = "Top Bar - Day", widthDp = 414)
@Preview(name = "Top Bar - Dark", widthDp = 414, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipRankingTopBarPreview() {
    // The dark model is chosen the same way as in the banner preview, so the night-mode preview
    // shows dark colors.
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingTopBar(
        theme = model,
        onBack = { },
    )
}
