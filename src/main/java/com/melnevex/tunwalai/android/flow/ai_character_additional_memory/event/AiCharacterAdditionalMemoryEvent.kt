/*
 * Declares the event type for the additional-memory screen; its only shown case carries a string
 * resource id and a snackbar style defaulting to Success.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.event

import androidx.annotation.StringRes

import com.melnevex.tunwalai.android.compose.SnackbarType

interface AiCharacterAdditionalMemoryEvent {
    data class ShowSnackbar(
        @StringRes val messageRes: Int,
        val type: SnackbarType = SnackbarType.Success,
    ) : AiCharacterAdditionalMemoryEvent
}
