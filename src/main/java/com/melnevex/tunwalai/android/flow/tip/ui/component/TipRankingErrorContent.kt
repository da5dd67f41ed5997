/*
 * Draws a full-width, padded column with a centered title line above a bordered button whose taps
 * call the caller's onRetry lambda. The title color comes from TipRankingColors.primaryText, and
 * the button's border and text colors come from the theme's brand values wrapped in Color, so both
 * follow the given TipReaderThemeUiModel.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
fun TipRankingErrorContent(
    theme: TipReaderThemeUiModel,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so its settings come before the forced full width
    // and the 24dp inset; children sit 16dp apart and are centered horizontally.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunTypographyText(
            text = "โหลดอันดับทิปไม่สำเร็จ",
            token = TunTypographyTextToken.TitlePageSmall,
            textAlign = TextAlign.Center,
            color = TipRankingColors.primaryText(theme),
        )

        // The button holds no state; each tap only forwards to onRetry, so any reload logic
        // belongs to the caller.
        TipActionButton(
            text = "ลองอีกครั้ง",
            onClick = onRetry,
            borderColor = Color(theme.brandBorderColor),
            textColor = Color(theme.brandTextColor),
        )
    }
}

@Preview(name = "Ranking Error - Day", widthDp = 414)
@Preview(name = "Ranking Error - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 414)
@Composable
private fun TipRankingErrorContentPreview() {
    // Picks the preview theme from the system dark setting, which the night-mode preview
    // annotation turns on.
    val theme = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme

    TipRankingErrorContent(
        theme = theme,
        onRetry = { },
    )
}
