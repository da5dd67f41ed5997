/*
 * Shows a message centred on the base background as a text button that calls onRetry. The caller's
 * text is placed above a fixed second line, so the whole message works as a retry prompt.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun EbookDetailMessageScreen(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.color_base_bg_base)),
        contentAlignment = Alignment.Center
    ) {
        // The entire text is the button's content, so a tap anywhere on it calls onRetry. The 24dp
        // padding sits around the button inside the centred box.
        TextButton(onClick = onRetry, modifier = Modifier.padding(24.dp)) {
            // A newline joins the message to the fixed line, so the message always appears above
            // that line.
            TunTypographyText(
                text = "$message\nแตะเพื่อลองใหม่",
                token = TunTypographyTextToken.BodyBase,
                color = colorResource(id = R.color.color_text_neutral_primary)
            )
        }
    }
}
