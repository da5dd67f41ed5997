/*
 * Shows a full-width notice strip, in the reader theme's ranking colours, with a thin divider
 * along its top edge and the given message below it. The preview renders the notice once in day
 * mode and once in dark mode, choosing the matching sample theme for each.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
internal fun TipRankingNotAllowedNotice(
    message: String,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // The background sits on the Column, so it also fills the space the text gains from its
    // padding and navigation-bar insets, and no gap shows through underneath.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(TipRankingColors.background(theme)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A 1dp Box that fills the width acts as the divider line; being the first child under
        // Arrangement.Top, it always lies along the top edge of the strip.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(TipRankingColors.divider(theme)),
        )
        // The 16dp padding comes first, and the navigation-bar insets are added inside it; on a
        // device with a 48dp bottom bar, the text ends 64dp above the bottom edge.
        TunTypographyText(
            text = message,
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .windowInsetsPadding(WindowInsets.navigationBars),
            color = TipRankingColors.primaryText(theme),
        )
    }
}

@Preview(name = "Not Allowed Notice - Day", widthDp = 414)
@Preview(name = "Not Allowed Notice - Dark", uiMode = UI_MODE_NIGHT_YES, widthDp = 414)
@Composable
private fun TipRankingNotAllowedNoticePreview() {
    // Each preview annotation sets its own uiMode, and isSystemInDarkTheme reads that, so the Dark
    // preview gets darkTheme and the Day preview gets lightTheme.
    val theme = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    TipRankingNotAllowedNotice(
        message = TipPreviewData.notAllowedStatus.message,
        theme = theme,
    )
}
