/*
 * Shows a full-screen error state for received tips: a centered message and a brand-colored retry
 * button below it. The button only forwards clicks to the caller's onRetry, so any reload logic
 * and state stay with the caller.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun ProfileTipReceivedErrorContent(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize and padding are chained after the caller's modifier, so the caller's modifiers
    // apply first. Centering on both axes keeps the message and button in the middle of whatever
    // space remains.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Center alignment keeps a message that wraps onto several lines centered under itself.
        TunTypographyText(
            text = stringResource(R.string.profile_tip_received_load_failed),
            token = TunTypographyTextToken.BodyBase,
            color = colorResource(R.color.color_text_neutral_secondary),
            textAlign = TextAlign.Center,
        )
        // The label sets Color.White directly on its own text, alongside the contentColor given in
        // buttonColors.
        Button(
            onClick = onRetry,
            shape = RoundedCornerShape(16.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.color_background_brand_default),
                    contentColor = colorResource(R.color.color_base_on_color),
                ),
            content = {
                TunTypographyText(
                    text = stringResource(R.string.tip_attachment_retry),
                    token = TunTypographyTextToken.BodyBase,
                    color = Color.White,
                )
            },
        )
    }
}

/**
 * The fixed width and height give a phone-sized canvas. The empty onRetry lambda makes taps do
 * nothing in the preview.
 */
@Preview(name = "Error", widthDp = 402, heightDp = 899)
@Composable
private fun ProfileTipReceivedErrorContentPreview() {
    ProfileTipReceivedErrorContent(onRetry = {})
}
