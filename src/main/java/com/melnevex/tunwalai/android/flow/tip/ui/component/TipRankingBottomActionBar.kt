/*
 * Draws the bottom strip of the tip ranking screen: a 1 dp themed divider above a full-width tip
 * button, all on the reader theme's background. The strip and divider colours come from
 * TipRankingColors, while the button reads its brand colours straight from the theme, so both
 * follow the same TipReaderThemeUiModel. The caller owns the click handler and the enabled flag,
 * and the bar keeps no state of its own.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
fun TipRankingBottomActionBar(
    theme: TipReaderThemeUiModel,
    onTipClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before fillMaxWidth and background, so any padding the
    // caller passes sits outside the coloured area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(TipRankingColors.background(theme)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(TipRankingColors.divider(theme))
        )
        // Padding comes before the navigation-bar inset padding, so the button keeps 16 dp on
        // every side and is lifted further by the system navigation bar height, while the Column's
        // background still extends behind that inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.TopStart
        ) {
            // When enabled is false the button switches to the theme's disabled brand background
            // and disabled icon colours; the label is a fixed string.
            TipActionButton(
                text = "ทิปเลย",
                onClick = onTipClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                backgroundColor = Color(theme.brandBackgroundColor),
                disabledBackgroundColor = Color(theme.brandDisabledBackgroundColor),
                contentColor = Color(theme.onBrandColor),
                disabledContentColor = Color(theme.brandDisabledIconColor)
            )
        }
    }
}

@Composable
@Preview(name = "Bottom Action - Day", widthDp = 414)
@Preview(name = "Bottom Action - Dark", widthDp = 414, uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun TipRankingBottomActionBarPreview() {
    // The theme follows the system dark setting, which the Dark preview forces through
    // UI_MODE_NIGHT_YES, so each variant gets its matching sample theme; enabled keeps its default
    // of true.
    TipRankingBottomActionBar(
        theme = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme,
        onTipClick = {}
    )
}
