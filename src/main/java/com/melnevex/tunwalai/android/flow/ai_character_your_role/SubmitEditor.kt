/*
 * Submits the role editor form: a newly picked image is uploaded first, then the role is created
 * or updated on the IO dispatcher according to the editor mode. Success shows a snackbar, closes
 * the editor, reloads roles quietly and switches to the custom tab. Any failure is logged and
 * shown as an error snackbar, and the editor stays open.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_your_role.event.AiCharacterYourRoleEvent
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorMode
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AppConfig
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun AiCharacterYourRoleViewModel.submitEditor(
    state: AiCharacterYourRoleEditorUiState
) {
    try {
        // A newly picked local image takes priority and its uploaded URL is used; otherwise the
        // existing imageUrl, possibly null, is kept.
        val imageUrl = state.imageUri?.let { imageUri ->
            val melnevexId = AppConfig.getInstance().getMelnevexId()
            // A missing id is passed as an empty string rather than skipping the upload.
            withContext(dispatcher.io) { uploadUserRoleImage(melnevexId.orEmpty(), imageUri) }
        } ?: state.imageUrl
        // Placeholder name used when the user has not set a custom one
        val userName = if (state.isOverriddenUserName) state.name.trim() else "{{user}}"

        when (state.mode) {
            AiCharacterYourRoleEditorMode.Create -> {
                withContext(dispatcher.io) {
                    createRole(
                        roleName = userName,
                        editorState = state,
                        imageUrl = imageUrl
                    )
                }
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbar(
                        messageRes = R.string.ai_your_role_submit_create_success,
                        type = SnackbarType.Success
                    )
                )
            }

            AiCharacterYourRoleEditorMode.Edit -> {
                // With no role id, an edit returns silently: no snackbar and no reload, the editor
                // stays open, and isSubmitting is not touched here.
                val roleId = state.roleId ?: return
                withContext(dispatcher.io) {
                    updateRole(
                        roleId = roleId,
                        roleName = userName,
                        editorState = state,
                        imageUrl = imageUrl
                    )
                }
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbar(
                        messageRes = R.string.ai_your_role_submit_edit_success,
                        type = SnackbarType.Success
                    )
                )
            }
        }

        hasUpdatedData = true
        // Clearing the editor state closes the editor, and this is reached only after the create
        // or update has returned.
        mutableEditorState.value = null
        loadRoles(showLoading = false)
        mutableEvents.emit(AiCharacterYourRoleEvent.SwitchToCustomTab)
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Failed to submit user role form")
        mutableEvents.emit(
            AiCharacterYourRoleEvent.ShowSnackbarMessage(
                message = throwable.getHttpErrorMessage(),
                type = SnackbarType.Error
            )
        )
        // Only the submitting flag is reset, so the user's entries remain in the form for another
        // try.
        updateEditorState { copy(isSubmitting = false) }
    }
}
