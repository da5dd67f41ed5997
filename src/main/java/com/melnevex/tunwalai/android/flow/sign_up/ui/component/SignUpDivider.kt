/*
 * Draws a row with a thin line on each side of a short text label from the auth_or string. It can
 * separate two alternative choices on a screen. Both lines use the same subtle border color, and
 * the label uses the tertiary text color.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun SignUpDivider(
    modifier: Modifier = Modifier
) {
    // Centering vertically lines up the one-pixel lines with the middle of the label text rather
    // than its top.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both lines get weight(1f), so the Row measures the label first and splits the width left
        // over equally between them. This keeps the label centered. Without the weights, the first
        // line would take the full width.
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.color_border_neutral_subtle),
        )

        // The 8dp horizontal padding keeps the label off the two lines. The padding counts toward
        // the label's measured width, which is taken out before the lines are sized.
        TunTypographyText(
            text = stringResource(id = R.string.auth_or),
            token = TunTypographyTextToken.BodySmall,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = colorResource(id = R.color.color_text_neutral_tertiary),
            softWrap = true
        )

        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.color_border_neutral_subtle),
        )
    }

}

@Preview(showBackground = true)
@Composable
private fun SignUpDividerPreview() {
    SignUpDivider()
}
