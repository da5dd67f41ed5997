/*
 * Draws an "or" separator as one row: a line, a short label, then another line, with the label
 * centred between them.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
internal fun SignInDivider(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.color_border_neutral_subtle),
        )
        // The unweighted label is measured first at its natural width, and the lines shrink around
        // it.
        TunTypographyText(
            text = stringResource(com.melnevex.shared.models.R.string.sign_in_divider_or),
            token = TunTypographyTextToken.BodySmall,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = colorResource(R.color.color_text_neutral_tertiary),
            softWrap = false,
        )
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.color_border_neutral_subtle),
        )
    }
}
