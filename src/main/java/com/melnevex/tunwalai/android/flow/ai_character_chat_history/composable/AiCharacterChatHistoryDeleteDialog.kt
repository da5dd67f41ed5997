/*
 * Shows a dark alert dialog with fixed Thai text and the character's name placed in its message,
 * plus a red confirm button and a white cancel button.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat_history.composable

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Asks before the chat with [characterName] is deleted. Confirming calls [onConfirmClick]; the
 * cancel button, back and a tap outside call [onDismiss].
 */
@Composable
fun AiCharacterChatHistoryDeleteDialog(
    characterName: String,
    onConfirmClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The dialog doesn't close itself. It stays on screen until the caller stops composing it, so
    // both callbacks must clear the caller's state.
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color(0xFF1C1C1C),
        titleContentColor = Color.White,
        textContentColor = Color(0xFFDDDDDD),
        title = { Text(text = "ลบแชท") },
        text = { Text(text = "ต้องการลบแชทกับ $characterName ใช่หรือไม่ ประวัติการสนทนาทั้งหมดจะถูกลบ") },
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                // The confirm action only reports the tap; closing the dialog is left to the
                // caller.
                Text(text = "ลบ", color = Color(0xFFD74755))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel calls the same lambda as onDismissRequest, so the caller can't tell them
                // apart.
                Text(text = "ยกเลิก", color = Color.White)
            }
        },
    )
}
