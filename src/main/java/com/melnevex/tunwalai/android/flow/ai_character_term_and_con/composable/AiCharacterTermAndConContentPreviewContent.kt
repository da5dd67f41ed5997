/*
 * Shows the terms content composable with the shared content sample as it stands, giving the base
 * case for the confirm-loading variant.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider

internal object AiCharacterTermAndConContentPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConContent(
            uiModel = AiCharacterTermAndConPreviewProvider.contentUiModel,
            confirmLoadingLabel = "Submitting...",
            requireScrollToEnableConfirm = false,
            onCloseClick = remember { {} },
            onConfirmClick = remember { {} },
            scrollToBottomLabel = "เลื่อนลงไปด้านล่าง",
        )
    }
}
