package com.melnevex.tunwalai.android.flow.ai_character_your_role

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.melnevex.tunwalai.android.compose.showCustomSnackbar
import com.melnevex.tunwalai.android.flow.ai_character_your_role.event.AiCharacterYourRoleEvent
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleTab

import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the role screen's one-off events: switching to the custom tab, and snackbars from a
 * string resource (formatted with the event's arguments) or from ready-made text. Each snackbar
 * suspends until it is dismissed, so events are shown one after another.
 */
class AiCharacterYourRoleEventCollector(
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val selectedTabState: MutableState<AiCharacterYourRoleTab>,
) : FlowCollector<AiCharacterYourRoleEvent> {
    override suspend fun emit(value: AiCharacterYourRoleEvent) {
        when (value) {
            AiCharacterYourRoleEvent.SwitchToCustomTab -> {
                selectedTabState.value = AiCharacterYourRoleTab.Custom
            }

            is AiCharacterYourRoleEvent.ShowSnackbar -> {
                snackbarHostState.showCustomSnackbar(
                    message = context.getString(value.messageRes, *value.formatArgs.toTypedArray()),
                    type = value.type,
                )
            }

            is AiCharacterYourRoleEvent.ShowSnackbarMessage -> {
                snackbarHostState.showCustomSnackbar(
                    message = value.message,
                    type = value.type,
                )
            }
        }
    }
}
