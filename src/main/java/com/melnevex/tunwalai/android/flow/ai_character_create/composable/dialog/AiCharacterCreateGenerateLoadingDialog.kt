/*
 * Shows a blocking progress dialog with a spinner above a bold message. The dialog ignores dismiss
 * requests and has no buttons, so the caller controls how long it stays by composing it or
 * removing it. A private preview renders it at phone and tablet sizes in day and night modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.dialog

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

@Composable
fun AiCharacterCreateGenerateLoadingDialog(
    message: String = "กำลังร่างข้อมูลตัวละครด้วย AI...",
) {
    // The empty onDismissRequest makes back presses and outside taps do nothing, and the empty
    // confirmButton shows no action.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        text = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // spacedBy puts a 16 dp gap between the 36 dp indicator and the text, and both are
                // centered horizontally inside the full-width Box.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(36.dp),
                        color = darkColorResource(R.color.colorTunwalai700)
                    )
                    TunDBHelvethaicaText(
                        message,
                        fontSize = 18.sp,
                        color = darkColorResource(R.color.colorGray900),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        },
        containerColor = darkColorResource(R.color.colorMainScreenNight)
    )
}

@Preview(name = "Phone - Day", device = "id:pixel_6_pro")
@Preview(name = "Phone - Dark", uiMode = UI_MODE_NIGHT_YES, device = "id:pixel_6_pro")
@Preview(
    name = "Tablet - Day",
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Preview(
    name = "Tablet - Dark",
    uiMode = UI_MODE_NIGHT_YES,
    device = "spec:width=1280dp,height=800dp,dpi=240"
)
@Composable
private fun AiCharacterCreateGenerateLoadingDialogPreview() {
    // Every preview is wrapped in darkColorScheme, so the Day and Dark variants share the same
    // Material colors and differ only in the uiMode they pass.
    MaterialTheme(
        colorScheme = darkColorScheme()
    ) {
        AiCharacterCreateGenerateLoadingDialog()
    }
}
