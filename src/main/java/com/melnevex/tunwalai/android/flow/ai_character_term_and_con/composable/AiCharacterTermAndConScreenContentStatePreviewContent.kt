/*
 * Drives the whole screen composable with the provider's content state; the labels and callbacks
 * match the loading and error screen previews.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider

internal object AiCharacterTermAndConScreenContentStatePreviewContent {
    @Composable
    operator fun invoke() {
        AiCharacterTermAndConScreen(
            uiState = AiCharacterTermAndConPreviewProvider.contentState,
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
