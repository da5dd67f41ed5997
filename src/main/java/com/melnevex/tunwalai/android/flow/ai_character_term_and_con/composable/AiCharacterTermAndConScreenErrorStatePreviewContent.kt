/*
 * Drives the screen composable with the provider's error state, using the same labels, flags and
 * no-op callbacks as the other screen previews.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider

internal object AiCharacterTermAndConScreenErrorStatePreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConScreen(
            uiState = AiCharacterTermAndConPreviewProvider.errorState,
            loadingLabel = "Loading terms...",
            confirmLoadingLabel = "Submitting...",
            closeLabel = "Close",
            scrollToBottomLabel = "Scroll to bottom",
            showScrollToBottom = false,
            onConfirmClick = remember { {} },
            onCloseClick = remember { {} },
        )
    }
}
