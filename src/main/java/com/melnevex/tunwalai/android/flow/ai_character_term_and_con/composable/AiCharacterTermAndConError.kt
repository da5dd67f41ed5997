/*
 * Shows a full-screen error state with a centred bold message and a close button below it. Both
 * texts come from the caller, and a button tap only calls onCloseClick. Closing the screen or
 * retrying is left to the caller. The preview shows an empty preview surface.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewSurface

@Composable
internal fun AiCharacterTermAndConError(
    message: String,
    closeLabel: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: background comes before navigationBarsPadding and the inner
    // padding, so the night colour also fills the area behind the navigation bar and the margins.
    // Arrangement.Center keeps the message and button grouped in the middle of the free height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(darkColorResource(R.color.colorMainScreenNight))
            .navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message uses the full width with centred alignment, so long text wraps into centred
        // lines instead of hugging the left edge.
        TunDBHelvethaicaText(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 22.sp,
            textAlign = TextAlign.Center,
            color = darkColorResource(R.color.colorGray900),
            fontWeight = FontWeight.Bold,
        )

        // The top padding is applied before fillMaxWidth, so the 20 dp gap sits above the button
        // and the button still spans the column width.
        Button(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            onClick = onCloseClick,
            colors = ButtonDefaults.buttonColors(
                containerColor = darkColorResource(R.color.colorTunwalai700),
                contentColor = Color.Black,
            ),
        ) {
            // The label sets its colour to black itself rather than relying on the button's
            // contentColor.
            TunDBHelvethaicaText(
                text = closeLabel,
                fontSize = 20.sp,
                color = Color.Black,
            )
        }
    }
}

/**
 * The lambda is empty, so this preview shows only the surface and not the error layout.
 */
@Composable
private fun AiCharacterTermAndConErrorPreview() = AiCharacterTermAndConPreviewSurface { }
