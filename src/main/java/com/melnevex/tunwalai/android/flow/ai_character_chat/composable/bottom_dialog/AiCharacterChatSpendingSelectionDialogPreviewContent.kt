package com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog

import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_chat.previews.AiCharacterChatPreviewProvider

// Preview with no-op callbacks
val aiCharacterChatSpendingSelectionDialogPreviewContent: @Composable () -> Unit = {
    AiCharacterChatSpendingSelectionDialog(
        dialog = AiCharacterChatPreviewProvider.CREDITUsageLimitDialog,
        onConfirmClick = {},
        onReadMoreClick = {},
        onDismissRequest = {},
    )
}
