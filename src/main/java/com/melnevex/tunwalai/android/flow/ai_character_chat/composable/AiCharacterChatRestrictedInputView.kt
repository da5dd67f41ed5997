/*
 * Shows a full-width dark red banner in place of the chat input, with centered white Thai text
 * saying the character may have been deleted, unpublished or made private, so past messages stay
 * viewable but no new ones can be typed. A private preview renders it in light and dark mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat.composable

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
fun AiCharacterChatRestrictedInputView(
    modifier: Modifier = Modifier
) {
    // Background comes before navigationBarsPadding, so the red fill reaches behind the navigation
    // bar while the 24dp/12dp padding keeps the text above it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF701D25)).navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The embedded newline splits the message into two centered lines: the reason, then what
        // the user can still do.
        TunDBHelvethaicaText(
            text = "ตัวละครนี้อาจถูกลบ, ระงับการเผยแพร่ หรือมีการเปลี่ยนสถานะเป็นส่วนตัว\nคุณสามารถดูประวัติการสนทนาได้ แต่ไม่สามารถพิมพ์ข้อความเพื่อสนทนาต่อได้",
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            color = Color.White,
        )
    }
}

@Preview(name = "Restricted Input", device = "id:pixel_4")
@Preview(name = "Restricted Input - Dark", device = "id:pixel_4", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterChatRestrictedInputViewPreview() {
    // Colours are hard-coded rather than taken from the theme, so both previews look the same.
    MaterialTheme { AiCharacterChatRestrictedInputView() }
}
