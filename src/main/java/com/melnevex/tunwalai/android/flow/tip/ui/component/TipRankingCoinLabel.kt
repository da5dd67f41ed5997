/*
 * Shows a coin amount as a 12 dp coin icon followed by one line of text, spaced 4 dp apart and
 * centred vertically in a Row. The amount arrives already formatted as a string, so grouping such
 * as the preview's "4,000,000" is up to the caller. The text colour comes from the theme's brand
 * text colour, and the caller's modifier goes straight onto the Row.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
fun TipRankingCoinLabel(
    coinLabel: String,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and only the amount
        // text is announced.
        Image(
            painter = painterResource(R.drawable.ic_tunwalai_coins),
            contentDescription = null,
            modifier = Modifier.size(12.dp)
        )
        // maxLines = 1 together with softWrap = false means a long amount is never wrapped onto a
        // second line.
        TunTypographyText(
            text = coinLabel,
            token = TunTypographyTextToken.BodySmallStrong,
            textAlign = TextAlign.Start,
            color = Color(theme.brandTextColor),
            maxLines = 1,
            softWrap = false,
        )
    }
}

@Composable
@Preview(name = "Coin Label - Day")
@Preview(name = "Coin Label - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun TipRankingCoinLabelPreview() {
    // The theme follows the system dark setting, so the Dark variant renders with the dark sample
    // theme.
    TipRankingCoinLabel(
        coinLabel = "4,000,000",
        theme = if (isSystemInDarkTheme()) TipPreviewData.darkTheme else TipPreviewData.lightTheme
    )
}
