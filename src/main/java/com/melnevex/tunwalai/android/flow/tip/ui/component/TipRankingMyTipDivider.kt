/*
 * Draws a 1 dp horizontal rule in the theme's brand border colour, centred in a full-width slot
 * that is 32 dp tall and inset 24 dp on each side.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
internal fun TipRankingMyTipDivider(theme: TipReaderThemeUiModel, modifier: Modifier = Modifier) {
    // The outer box only reserves space, so the 1 dp line sits 15.5 dp from its top and bottom.
    // The caller's modifier is chained before the fixed height and padding.
    Box(
        modifier = modifier.fillMaxWidth().height(32.dp).padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The line fills the width left after the 24 dp horizontal padding. brandBorderColor is
        // passed to Color(...) as its raw value.
        Box(
            modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(theme.brandBorderColor)),
        )
    }
}

@Preview(name = "My Tip Divider - Day", widthDp = 382)
@Preview(name = "My Tip Divider - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 382)
@Composable
private fun TipRankingMyTipDividerPreview() {
    // The system theme decides which preview palette is used, so the night-mode preview annotation
    // renders the dark data.
    TipRankingMyTipDivider(if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme)
}
