/*
 * Draws a small fixed-size badge for the current user in the ranking: a localized label centred on
 * a rounded rectangle. Both colours come from the theme's brand fields, so the badge follows
 * whichever theme model is passed in.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

@Composable
internal fun TipRankingCurrentUserBadge(
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so it applies outside the fixed 32x20dp size
    // and the rounded background.
    Box(
        modifier = modifier
            .size(width = 32.dp, height = 20.dp)
            .background(
                color = Color(theme.brandBackgroundColor),
                shape = RoundedCornerShape(4.dp),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // With softWrap set to false, the label stays on one line even if a translation is wider
        // than the 32dp box.
        TunTypographyText(
            text = stringResource(R.string.tip_ranking_current_user_badge),
            token = TunTypographyTextToken.ActionSmallStrong,
            color = Color(theme.onBrandColor),
            softWrap = false,
        )
    }
}

@Preview(name = "Current User Badge - Day")
@Composable
private fun TipRankingCurrentUserBadgeDayPreview() {
    // The day and dark previews pass their themes explicitly, so each shows its own colours
    // whatever the system setting.
    TipRankingCurrentUserBadge(theme = TipPreviewData.lightTheme)
}

@Preview(name = "Current User Badge - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipRankingCurrentUserBadgeDarkPreview() {
    TipRankingCurrentUserBadge(theme = TipPreviewData.darkTheme)
}
