/*
 * Drives the screen where the user picks, creates, edits and deletes the role they play in one AI
 * character chat. loadRoles runs three calls, caches the raw role lists and maps them into a
 * Loading, Success or Error state. The editor, the delete dialog and pull-to-refresh each have
 * their own StateFlow, and one-off snackbars go out through a SharedFlow of events. Each write
 * (delete, save or select) runs on the io dispatcher. It then either refreshes the lists in the
 * background or patches the Success state in place, and sets hasUpdatedData so hasUpdates can
 * report it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role

import android.net.Uri
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UploadUserRoleImageParams
import com.melnevex.tunwalai.android.api.data.ai_character.AiUpdateChatDetailRequest
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRolesMeParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UpdateUserRoleParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.CreateUserRoleParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.DeleteUserRoleParams
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRoleDetailParams
import com.melnevex.tunwalai.android.common.domain.successOrThrow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatUserRoleModel
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatDetailUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.UpdateChatDetailUseCase
import com.melnevex.tunwalai.android.flow.ai_character_your_role.event.AiCharacterYourRoleEvent
import com.melnevex.tunwalai.android.flow.ai_character_your_role.mapper.UserRoleDomainToUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorMode
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleError
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleTab
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState.Loading
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState.Success
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.CreateUserRoleUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.DeleteUserRoleUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetRecommendedUserRolesUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRoleDetailUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRolesMeUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UpdateUserRoleUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UploadUserRoleImageUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.model.UserRoleDomain
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

/**
 * chatId names the chat whose latest user role is read by loadRoles and written by
 * updateLatestUserRole; characterId scopes every role call. The init block starts a full load as
 * soon as the view model is built.
 */
class AiCharacterYourRoleViewModel(
    internal val chatId: String,
    internal val characterId: String,
    internal val getChatDetailUseCase: GetChatDetailUseCase,
    internal val getRecommendedUserRolesUseCase: GetRecommendedUserRolesUseCase,
    internal val getUserRolesMeUseCase: GetUserRolesMeUseCase,
    internal val getUserRoleDetailUseCase: GetUserRoleDetailUseCase,
    internal val createUserRoleUseCase: CreateUserRoleUseCase,
    internal val updateUserRoleUseCase: UpdateUserRoleUseCase,
    internal val deleteUserRoleUseCase: DeleteUserRoleUseCase,
    internal val uploadUserRoleImageUseCase: UploadUserRoleImageUseCase,
    internal val updateChatDetailUseCase: UpdateChatDetailUseCase,
    internal val dispatcher: CoroutineDispatcherProvider,
) : ViewModel() {

    companion object {
        /**
         * A role name equal to this placeholder is treated as no real name: the editor opens with
         * a blank name and the override switch off.
         */
        private const val DEFAULT_USER_ROLE_OPTION_TITLE = "{{user}}"
    }

    /**
     * Used only by mapToUiState to turn domain roles into list items.
     */
    private val roleMapper = UserRoleDomainToUiModelMapper()

    /**
     * Starts as Loading because init calls loadRoles straight away.
     */
    private val mutableUiState = MutableStateFlow<AiCharacterYourRoleUiState>(Loading)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Null means the editor is closed. updateEditorState does nothing while it is null, so a
     * detail load or edit that lands after dismissal is dropped.
     */
    internal val mutableEditorState = MutableStateFlow<AiCharacterYourRoleEditorUiState?>(null)
    val editorState = mutableEditorState.asStateFlow()

    /**
     * Null means no confirmation is shown; otherwise it holds the roleId that onConfirmDeleteRole
     * deletes.
     */
    private val mutableDeleteDialogState = MutableStateFlow<AiCharacterYourRoleDeleteDialogUiModel?>(null)
    val deleteDialogState = mutableDeleteDialogState.asStateFlow()

    /**
     * True only during a background reload that keeps the current lists on screen; a blocking load
     * uses Loading instead.
     */
    private val mutableIsRefreshing = MutableStateFlow(false)
    val isRefreshing = mutableIsRefreshing.asStateFlow()

    /**
     * Built with default arguments, so there is no replay: an event emitted while nothing collects
     * is not delivered later.
     */
    internal val mutableEvents = MutableSharedFlow<AiCharacterYourRoleEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Raw lists from the last successful load, searched by getSelectedUserRole to rebuild a full
     * role model. This keeps every recommended role, including the non-default ones that
     * mapToUiState leaves out of the list.
     */
    private var recommendedRoleDomains: List<UserRoleDomain> = emptyList()
    private var customRoleDomains: List<UserRoleDomain> = emptyList()
    private var chatDetail: AiChatDetailModel? = null
    /**
     * Set after any successful delete, save or selection and never reset here; hasUpdates returns
     * it.
     */
    internal var hasUpdatedData = false

    init {
        loadRoles()
    }

    /**
     * Default showLoading = true, so the screen goes back to the blocking Loading state.
     */
    fun onRetryClick() {
        loadRoles()
    }

    /**
     * If lists are already shown they stay visible while isRefreshing is true; from Loading or
     * Error this still becomes a blocking load.
     */
    fun onRefresh() {
        loadRoles(showLoading = false)
    }

    /**
     * Opens a blank Create editor with override on, so onSubmitEditor will require a name as well
     * as a description.
     */
    fun onCreateRoleClick() {
        mutableEditorState.value = AiCharacterYourRoleEditorUiState(
            mode = AiCharacterYourRoleEditorMode.Create,
            roleId = null,
            name = "",
            description = "",
            imageUrl = null,
            imageUri = null,
            isLoading = false,
            isSubmitting = false,
            isOverriddenUserName = true,
        )
    }

    /**
     * A recommended role only seeds a new Create editor, so saving makes a new custom role and
     * leaves the recommended one as it was. A custom role is reloaded from the server for editing.
     * Example: title "Knight" gives name "Knight" with override on, while the placeholder title
     * gives an empty name with override off.
     */
    fun onEditRoleClick(role: AiCharacterYourRoleItemUiModel, tab: AiCharacterYourRoleTab) {
        when (tab) {
            AiCharacterYourRoleTab.Recommended -> {
                // A recommended role starts a new role; its title is only kept as a real name
                val isOverridden = role.title.isNotBlank() && role.title != DEFAULT_USER_ROLE_OPTION_TITLE
                mutableEditorState.value = AiCharacterYourRoleEditorUiState(
                    mode = AiCharacterYourRoleEditorMode.Create,
                    roleId = null,
                    name = if (isOverridden) role.title else "",
                    description = role.description,
                    imageUrl = null,
                    imageUri = null,
                    isLoading = false,
                    isSubmitting = false,
                    isOverriddenUserName = isOverridden,
                )
            }
            AiCharacterYourRoleTab.Custom -> openEditRole(role.id)
        }
    }

    /**
     * The editor opens at once in a loading state with empty fields, and the detail call then
     * fills it in.
     */
    fun openEditRole(roleId: String) {
        mutableEditorState.value = AiCharacterYourRoleEditorUiState(
            mode = AiCharacterYourRoleEditorMode.Edit,
            roleId = roleId,
            name = "",
            description = "",
            imageUrl = null,
            imageUri = null,
            isLoading = true,
            isSubmitting = false,
            isOverriddenUserName = true,
        )
        viewModelScope.launch {
            try {
                val userRole = withContext(dispatcher.io) {
                    getUserRoleDetailUseCase(GetUserRoleDetailParams(characterId = characterId, userRoleId = roleId)).successOrThrow()
                }
                // All three checks must pass for the name to be shown. Example: a stored name
                // "Knight" with isOverriddenUserName false opens with a blank name and the switch
                // off.
                val isOverridden = userRole.name.isNotBlank()
                    && userRole.name != DEFAULT_USER_ROLE_OPTION_TITLE
                    && userRole.isOverriddenUserName
                // Goes through updateEditorState rather than assigning, so an editor dismissed
                // during the load stays closed.
                updateEditorState {
                    copy(
                        name = when {
                            isOverridden -> userRole.name
                            else -> ""
                        },
                        description = userRole.description,
                        imageUrl = userRole.imageUrl,
                        imageUri = null,
                        isLoading = false,
                        isOverriddenUserName = isOverridden,
                    )
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to load user role detail %s", roleId)
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbarMessage(
                        message = throwable.getHttpErrorMessage(),
                        type = SnackbarType.Error,
                    )
                )
                // With nothing to edit, the loading editor is closed after the error snackbar.
                mutableEditorState.value = null
            }
        }
    }

    /**
     * Only stores the id and title for the confirmation dialog; nothing is deleted until
     * onConfirmDeleteRole.
     */
    fun onRequestDeleteRole(role: AiCharacterYourRoleItemUiModel) {
        mutableDeleteDialogState.value = AiCharacterYourRoleDeleteDialogUiModel(
            roleId = role.id,
            title = role.title,
        )
    }

    fun onDismissDeleteDialog() {
        mutableDeleteDialogState.value = null
    }

    fun onConfirmDeleteRole() {
        // With no dialog open there is no id, so the call does nothing.
        val roleId = mutableDeleteDialogState.value?.roleId ?: return
        viewModelScope.launch {
            try {
                withContext(dispatcher.io) {
                    deleteUserRoleUseCase(DeleteUserRoleParams(characterId = characterId, userRoleId = roleId)).successOrThrow()
                }
                // The dialog is cleared only after success; on failure it stays open so the user
                // can confirm again.
                mutableDeleteDialogState.value = null
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbar(
                        messageRes = R.string.ai_character_your_role_toast_role_deleted,
                        type = SnackbarType.Success,
                    )
                )
                hasUpdatedData = true
                // A background reload removes the deleted role while the current lists stay on
                // screen.
                loadRoles(showLoading = false)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to delete user role %s", roleId)
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbarMessage(
                        message = throwable.getHttpErrorMessage(),
                        type = SnackbarType.Error,
                    )
                )
            }
        }
    }

    /**
     * Discards unsaved input, and also makes a still-running detail load in openEditRole be
     * ignored.
     */
    fun onDismissEditor() {
        mutableEditorState.value = null
    }

    /**
     * This and the next three handlers go through updateEditorState, so they are no-ops while the
     * editor is closed.
     */
    fun onEditorNameChange(name: String) {
        updateEditorState { copy(name = name) }
    }

    fun onEditorDescriptionChange(description: String) {
        updateEditorState { copy(description = description) }
    }

    fun onEditorImageSelected(imageUri: Uri?) {
        updateEditorState { copy(imageUri = imageUri) }
    }

    fun onEditorIsOverriddenUserNameChange(isOverriddenUserName: Boolean) {
        updateEditorState { copy(isOverriddenUserName = isOverriddenUserName) }
    }

    /**
     * Works on a snapshot of the editor taken at the call, so edits made while the request runs
     * are not sent. It validates first, uploads a newly picked image if there is one, then creates
     * or updates according to the mode.
     */
    fun onSubmitEditor() {
        val currentEditorState = mutableEditorState.value ?: return
        // The name is required only when override is on, and the description always. Example:
        // override off with an empty name passes if the description is filled in.
        val hasEmptyRequiredName = currentEditorState.isOverriddenUserName
            && currentEditorState.name.isBlank()
        val hasEmptyRequiredDescription = currentEditorState.description.isBlank()
        if (hasEmptyRequiredName || hasEmptyRequiredDescription) {
            // emit suspends, and this function is not suspending, so the error event is sent from
            // a coroutine.
            viewModelScope.launch {
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbar(
                        messageRes = R.string.ai_character_your_role_error_invalid,
                        type = SnackbarType.Error,
                    )
                )
            }
            return
        }

        // isSubmitting is set before launching so the UI can block a second submit while the request
        // runs.
        updateEditorState { copy(isSubmitting = true) }

        viewModelScope.launch {
            try {
                // Null when no new image was picked; toServerRelativeUrl then gives an empty
                // string, and takeIf turns it into a null imageUrl parameter.
                val imageUrl = withContext(dispatcher.io) {
                    currentEditorState.imageUri?.let { imageUri ->
                        uploadUserRoleImageUseCase(
                            UploadUserRoleImageParams(
                                melnevexId = UserStorage.melnevexIdOrNull.orEmpty(),
                                imageUri = imageUri,
                            )
                        ).successOrThrow()
                    }
                }

                // A failed upload or save throws through successOrThrow into the catch below, so
                // no partial success state is applied.
                withContext(dispatcher.io) {
                    when (currentEditorState.mode) {
                        AiCharacterYourRoleEditorMode.Create -> {
                            createUserRoleUseCase(
                                CreateUserRoleParams(
                                    characterId = characterId,
                                    name = currentEditorState.name,
                                    description = currentEditorState.description,
                                    imageUrl = imageUrl.toServerRelativeUrl().takeIf { it.isNotBlank() },
                                    isOverriddenUserName = currentEditorState.isOverriddenUserName,
                                )
                            ).successOrThrow()
                        }
                        AiCharacterYourRoleEditorMode.Edit -> {
                            // openEditRole always sets roleId for Edit mode. If it were missing,
                            // requireNotNull would throw into the same catch and show an error
                            // snackbar.
                            val roleId = requireNotNull(currentEditorState.roleId)
                            updateUserRoleUseCase(
                                UpdateUserRoleParams(
                                    characterId = characterId,
                                    userRoleId = roleId,
                                    name = currentEditorState.name,
                                    description = currentEditorState.description,
                                    imageUrl = imageUrl.toServerRelativeUrl().takeIf { it.isNotBlank() },
                                    isOverriddenUserName = currentEditorState.isOverriddenUserName,
                                )
                            ).successOrThrow()
                        }
                    }
                }

                // Closing the editor discards the isSubmitting flag, so it needs no reset on
                // success.
                mutableEditorState.value = null
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbar(
                        messageRes = R.string.ai_character_your_role_toast_role_saved,
                        type = SnackbarType.Success,
                    )
                )
                hasUpdatedData = true
                loadRoles(showLoading = false)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to submit user role editor")
                // On failure the editor stays open with the user's input, and submitting is
                // possible again.
                updateEditorState { copy(isSubmitting = false) }
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbarMessage(
                        message = throwable.getHttpErrorMessage(),
                        type = SnackbarType.Error,
                    )
                )
            }
        }
    }

    /**
     * Returns null unless the screen is Success, has a selected id, and that id matches a role in
     * the cached domain lists.
     */
    fun getSelectedUserRole(): AiChatUserRoleModel? {
        val successState = mutableUiState.value as? Success ?: return null
        val selectedRoleId = successState.selectedRoleId ?: return null
        val selectedRole = (recommendedRoleDomains + customRoleDomains).find { role ->
            role.id == selectedRoleId
        } ?: return null
        return AiChatUserRoleModel(
            id = selectedRole.id,
            name = selectedRole.name,
            description = selectedRole.description,
            imageUrl = selectedRole.imageUrl,
            null,
            null,
            isDefault = selectedRole.isDefault,
            isOverriddenUserName = selectedRole.isOverriddenUserName,
            characterId = selectedRole.characterId,
            creatorId = selectedRole.creatorId,
        )
    }

    /**
     * Saves the chosen role on the chat, then marks it in both lists locally instead of reloading.
     */
    fun updateLatestUserRole(latestUserRoleId: String?) {
        viewModelScope.launch {
            try {
                chatDetail = withContext(dispatcher.io) {
                    // Only latestUserRoleId is sent, and it is sent even when null, so a null id
                    // clears the role on the server.
                    updateChatDetailUseCase.execute(
                        chatId = chatId,
                        request = AiUpdateChatDetailRequest(latestUserRoleId = latestUserRoleId),
                        explicitNulls = setOf("latestUserRoleId"),
                    )
                }
                // If the screen is not Success, the server change still stands, but there is no
                // local patch, no snackbar and hasUpdatedData stays as it was.
                val successState = mutableUiState.value as? Success ?: return@launch
                // isSelected is recomputed for every item, so the old selection is cleared; a null
                // id leaves nothing selected.
                val updatedRecommendedRoles = successState.recommendedRoles.map { role ->
                    role.copy(isSelected = role.id == latestUserRoleId)
                }
                val updatedCustomRoles = successState.customRoles.map { role ->
                    role.copy(isSelected = role.id == latestUserRoleId)
                }
                mutableUiState.value = successState.copy(
                    recommendedRoles = updatedRecommendedRoles,
                    customRoles = updatedCustomRoles,
                    selectedRoleId = latestUserRoleId,
                )
                // The snackbar needs a title, so a null id or an id not in either list gives no
                // message.
                val selectedRoleModel = (updatedRecommendedRoles + updatedCustomRoles)
                    .find { it.id == latestUserRoleId }
                val selectedRoleName = selectedRoleModel?.title
                if (selectedRoleName != null) {
                    mutableEvents.emit(
                        AiCharacterYourRoleEvent.ShowSnackbar(
                            messageRes = R.string.ai_character_your_role_toast_role_selected,
                            formatArgs = listOf(selectedRoleName),
                        )
                    )
                }
                hasUpdatedData = true
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to update AI user role %s", chatId)
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbarMessage(
                        message = throwable.getHttpErrorMessage(),
                        type = SnackbarType.Error,
                    )
                )
            }
        }
    }

    /**
     * Fetches the chat detail, recommended roles and own roles one after another on io. Any
     * exception from the three calls aborts the whole load.
     */
    internal fun loadRoles(showLoading: Boolean = true) {
        viewModelScope.launch(dispatcher.main) {
            val previousSuccessState = mutableUiState.value as? Success
            // A blocking load is used when asked for or when there is no Success state to keep.
            // Example: onRefresh from the Error state still shows Loading.
            val shouldShowBlockingLoading = showLoading || previousSuccessState == null
            if (shouldShowBlockingLoading) {
                // Cleared so a spinner from an earlier background reload does not show over the
                // Loading screen.
                mutableIsRefreshing.value = false
                mutableUiState.value = Loading
            } else {
                mutableIsRefreshing.value = true
            }
            val uiState = try {
                val (resolvedChatDetail, resolvedRecommendedRoles, resolvedCustomRoles) = withContext(
                    dispatcher.io
                ) {
                    // This result is used as returned, while the two role calls go through
                    // successOrThrow.
                    val chatDetail = getChatDetailUseCase.execute(chatId)
                    val recommendedRoles = getRecommendedUserRolesUseCase(characterId).successOrThrow()
                    val customRoles = getUserRolesMeUseCase(
                        GetUserRolesMeParams(characterId = characterId, isAllMyCreation = false)
                    ).successOrThrow()
                    Triple(chatDetail, recommendedRoles, customRoles)
                }

                // The caches change only on success, so after a failure getSelectedUserRole still
                // searches the previous lists.
                chatDetail = resolvedChatDetail
                recommendedRoleDomains = resolvedRecommendedRoles
                customRoleDomains = resolvedCustomRoles

                mapToUiState(
                    chatDetail = resolvedChatDetail,
                    recommendedRoles = resolvedRecommendedRoles,
                    customRoles = resolvedCustomRoles,
                )
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to load AI user roles for %s", chatId)
                mutableEvents.emit(
                    AiCharacterYourRoleEvent.ShowSnackbarMessage(
                        message = throwable.getHttpErrorMessage(),
                        type = SnackbarType.Error,
                    )
                )
                // The Error state carries the exception's message, or a fixed fallback text when
                // the message is null.
                AiCharacterYourRoleError(throwable.message
                    ?: "เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้ง")
            }
            // The refresh indicator is cleared before the final state is written, whether the load
            // succeeded or not.
            if (!shouldShowBlockingLoading) {
                mutableIsRefreshing.value = false
            }

            // A failed background refresh keeps the roles already on screen
            if (uiState is AiCharacterYourRoleError
                && !shouldShowBlockingLoading
                && previousSuccessState != null) {
                mutableUiState.value = previousSuccessState
            } else {
                mutableUiState.value = uiState
            }
        }
    }

    /**
     * The selected id comes from the chat's latest user role, and a blank id counts as none.
     */
    private fun mapToUiState(
        chatDetail: AiChatDetailModel,
        recommendedRoles: List<UserRoleDomain>,
        customRoles: List<UserRoleDomain>,
    ): AiCharacterYourRoleUiState {
        val selectedRoleId = chatDetail.latestUserRole?.id?.takeIf { it.isNotBlank() }
        // Only recommended roles flagged isDefault are listed, mapped with isOwnerRole true; every
        // custom role is mapped with isOwnerRole false.
        val recommendedRoleModels = recommendedRoles
            .filter { it.isDefault }
            .map { roleMapper.map(it, selectedRoleId, isOwnerRole = true) }
        val customRoleModels = customRoles
            .map { roleMapper.map(it, selectedRoleId, isOwnerRole = false) }

        return Success(
            recommendedRoles = recommendedRoleModels,
            customRoles = customRoleModels,
            selectedRoleId = selectedRoleId,
        )
    }

    /**
     * Applies the transform to the open editor state and does nothing while the editor is closed.
     */
    internal fun updateEditorState(transform: AiCharacterYourRoleEditorUiState.() -> AiCharacterYourRoleEditorUiState) {
        val currentValue = mutableEditorState.value ?: return
        mutableEditorState.value = currentValue.transform()
    }

    /**
     * Tells the caller whether any delete, save or selection succeeded while this view model was
     * alive.
     */
    fun hasUpdates(): Boolean {
        return hasUpdatedData
    }
}

/**
 * The uploaded image's address as the server stores it: the path (and query) of an absolute URL,
 * or the value itself when it is already relative. Null or blank gives an empty string.
 */
private fun String?.toServerRelativeUrl(): String {
    if (this.isNullOrBlank()) return ""
    val uri = Uri.parse(this)
    // A value with no scheme or no host is taken as already relative and returned unchanged.
    if (uri.scheme.isNullOrBlank() || uri.host.isNullOrBlank()) return this
    // Example: an absolute URL with path /u/a.png and query v=2 becomes /u/a.png?v=2; scheme, host
    // and any fragment are dropped. The encoded forms keep percent-escapes as they appear in the
    // input.
    return buildString {
        append(uri.encodedPath.orEmpty())
        uri.encodedQuery?.let { query -> append('?').append(query) }
    }
}
