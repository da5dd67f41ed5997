/*
 * Shows the terms content composable in its confirm-loading state, using the shared content sample
 * with one flag changed.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider

internal object AiCharacterTermAndConContentConfirmLoadingPreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConContent(
            uiModel = AiCharacterTermAndConPreviewProvider.contentUiModel.copy(isConfirmLoading = true),
            confirmLoadingLabel = "Submitting...",
            requireScrollToEnableConfirm = false,
            onCloseClick = remember { {} },
            onConfirmClick = remember { {} },
            scrollToBottomLabel = "เลื่อนลงไปด้านล่าง",
        )
    }
}
