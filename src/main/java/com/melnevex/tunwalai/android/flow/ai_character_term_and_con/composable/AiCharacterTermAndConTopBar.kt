/*
 * Title and close button are drawn as two layers of one centred Box, so they overlap rather than
 * sit side by side. The title keeps the same 40 dp inset whether or not the button is shown, so
 * its width and wrapping never change when showCloseButton flips. The only way out of the bar is
 * onCloseClick, which runs only while the button is present.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * The dialog's title row: the regulation title centred, and a close button at the end when
 * [showCloseButton] is true. The title keeps clear of the button on both sides so it stays centred.
 */
@Composable
fun AiCharacterTermAndConTopBar(
    title: String,
    showCloseButton: Boolean,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children of this Box are stacked, not laid out in a row; Center applies to the title, and
    // the button overrides it with its own alignment.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 40 dp inset on each side is wider than the 32 dp button, leaving an 8 dp gap at the
        // end. A title longer than two lines is cut with an ellipsis.
        TunDBHelvethaicaText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = Color.White,
            maxLines = 2,
            textOverflow = TextOverflow.Ellipsis,
        )
        // Hiding the button leaves the title's padding in place, so the title does not move when
        // the button appears or disappears.
        if (showCloseButton) {
            // CenterEnd pins the button to the end edge, vertically centred within the 12 dp
            // padded row.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(32.dp),
            ) {
                AiCharacterTermAndConTopBarCloseIcon()
            }
        }
    }
}
