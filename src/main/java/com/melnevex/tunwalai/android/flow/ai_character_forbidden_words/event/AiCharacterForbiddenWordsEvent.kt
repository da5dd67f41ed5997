/*
 * Defines one-off events for the forbidden-words screen; the only one here asks for a snackbar.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.event

import androidx.annotation.StringRes

import com.melnevex.tunwalai.android.compose.SnackbarType

sealed interface AiCharacterForbiddenWordsEvent {
    /**
     * The type defaults to Success when none is given.
     */
    data class ShowSnackbar(
        @StringRes val messageRes: Int,
        val type: SnackbarType = SnackbarType.Success,
    ) : AiCharacterForbiddenWordsEvent
}
