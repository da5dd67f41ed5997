/*
 * Shows a price as a coin image followed by a single line of label text, in a row with 4 dp
 * between them and both centred vertically. Callers can set the icon size, text colour and
 * typography token, so the same composable can show both small inline prices and large amounts.
 * The preview shows both cases.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun TipCoinPrice(
    label: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 12.dp,
    color: Color = TipDesignTokens.TextBrandDefault,
    token: TunTypographyTextToken = TunTypographyTextToken.BodySmallStrong,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so screen readers skip the coin and announce only the label.
        Image(
            painter = painterResource(id = R.drawable.icon_coin_24px),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
        )
        // The label is shown exactly as passed in, so callers must format the number themselves,
        // as in "100,000". It is limited to one line.
        TunTypographyText(
            text = label,
            token = token,
            textAlign = TextAlign.Center,
            color = color,
            maxLines = 1,
        )
    }
}

@Preview(name = "Coin Price")
@Composable
private fun TipCoinPricePreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        TipCoinPrice(label = "100")
        TipCoinPrice(
            label = "100,000",
            iconSize = 24.dp,
            color = Color(0xFFFF9F8A),
            token = TunTypographyTextToken.BodyExtraLargeStrong,
        )
    }
}
