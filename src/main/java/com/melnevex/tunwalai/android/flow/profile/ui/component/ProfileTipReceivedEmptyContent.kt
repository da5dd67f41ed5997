/*
 * Fills the space it is given with one centred, secondary-coloured line of text, shown by the
 * tips-received views when there is nothing to list. The caller's modifier comes first, and
 * fillMaxSize and 24dp of padding are chained after it.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Shown when the member has received no tips yet: one centred line, worded as the tip ranking's
 * empty state.
 */
@Composable
fun ProfileTipReceivedEmptyContent(
    modifier: Modifier = Modifier,
) {
    // The vertical centring only shows when the parent gives a bounded height. Under an unbounded
    // parent such as a vertical scroll, fillMaxSize cannot fill, and the column wraps its text at
    // the top.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text is a literal rather than a string resource, so it stays the same whatever the
        // device language.
        TunTypographyText(
            text = "ยังไม่มีประวัติการให้ทิป",
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(R.color.color_text_neutral_secondary),
            textAlign = TextAlign.Center,
        )
    }
}
