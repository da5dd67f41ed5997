/*
 * Shows a full-screen error state for the tip-of-me flow: a centred title and, below it, a
 * tappable retry label that calls back to the caller. The previews render the same content at
 * phone and tablet sizes in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * The caller decides what retrying means; onRetry runs once per tap and nothing here changes state
 * or hides the content.
 */
@Composable
fun TipOfMeErrorContent(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so its settings come before the full-size fill and
    // the 24dp inset added here.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TunTypographyText(
            text = stringResource(com.melnevex.shared.models.R.string.homepage_error_title),
            token = TunTypographyTextToken.BodyBaseStrong,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_primary),
        )
        // Keeps a fixed 12dp gap so the retry label reads as separate from the title.
        Spacer(Modifier.height(12.dp))
        // Only the label itself is clickable, so the tap area is just the text's bounds, not the
        // whole column.
        TunTypographyText(
            text = stringResource(com.melnevex.shared.models.R.string.homepage_error_retry),
            token = TunTypographyTextToken.ActionLargeStrong,
            modifier = Modifier.clickable(onClick = onRetry),
            color = colorResource(R.color.color_text_brand_default),
        )
    }
}

@Preview(name = "Error - Phone Day", widthDp = 402, heightDp = 899)
@Preview(name = "Error - Phone Dark", widthDp = 402, heightDp = 899, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Error - Tablet Day", widthDp = 800, heightDp = 1200)
@Preview(name = "Error - Tablet Dark", widthDp = 800, heightDp = 1200, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TipOfMeErrorContentPreview() {
    // An empty callback makes taps in the preview do nothing.
    TipOfMeErrorContent(onRetry = {})
}
