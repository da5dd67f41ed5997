/*
 * Events are either a switch to the custom tab or a snackbar, built from a string resource or from
 * a ready message.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.event

import androidx.annotation.StringRes

import com.melnevex.tunwalai.android.compose.SnackbarType

sealed interface AiCharacterYourRoleEvent {
    data object SwitchToCustomTab : AiCharacterYourRoleEvent

    /**
     * If the caller gives only the message, the type is Success and there are no format arguments.
     */
    data class ShowSnackbar(
        @param:StringRes val messageRes: Int,
        val type: SnackbarType = SnackbarType.Success,
        val formatArgs: List<Any> = emptyList(),
    ) : AiCharacterYourRoleEvent

    data class ShowSnackbarMessage(
        val message: String,
        val type: SnackbarType,
    ) : AiCharacterYourRoleEvent
}
