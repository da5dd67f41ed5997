/*
 * Renders a full-width banner showing a restriction message on the theme's subtle danger
 * background, with a 1dp divider along its bottom edge. All colors come from the supplied theme
 * model, so the banner follows whichever light or dark model the caller passes. A preview renders
 * it in day and dark modes with sample data.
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
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
fun TipRankingRestrictionBanner(
    message: String,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, ahead of the fill and background. The
    // background color is read straight from the theme field, while text and divider colors go
    // through TipRankingColors.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(theme.dangerSubtleBackgroundColor)),
        contentAlignment = Alignment.TopStart,
    ) {
        TunTypographyText(
            text = message,
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = TipRankingColors.primaryText(theme),
        )

        // The Box's height comes from the text plus its 16dp padding, and this divider adds no
        // height. Drawn after the text and aligned to the bottom, it sits over the last dp of the
        // bottom padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.BottomCenter)
                .background(TipRankingColors.divider(theme)),
        )
    }
}

@Preview(name = "Restriction - Day", widthDp = 414)
@Preview(name = "Restriction - Dark", widthDp = 414, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipRankingRestrictionBannerPreview() {
    // The second preview's night uiMode makes isSystemInDarkTheme return true, which selects the
    // dark model.
    val model = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingRestrictionBanner(
        message = TipPreviewData.notAllowedStatus.message,
        theme = model,
    )
}
