/*
 * Holds the user's pending frame and badge choices for the edit screen and submits both in one
 * request. Both choices start from the stored profile's current assets, using id 0 and an empty
 * URL when there are none. selectFrame and selectBadge replace them, and submitFrameBadge sends
 * them through the repository. It emits Loading and then the repository's result on
 * updateProfileFrameFlow. On success it writes the submitted ids and URLs back into the stored
 * profile.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EditProfileFrameViewModel(private val updateFrameBadgeRepository: UpdateFrameBadgeRepository) : ViewModel() {
    /**
     * Read once when the ViewModel is created, so later profile changes do not reset the initial
     * choices.
     */
    private val userProfileAssets = UserStorage.profile?.profileAssets

    /**
     * Only the id and URL come from stored assets; the other two fields are left empty.
     */
    private val _selectedFrame = MutableStateFlow(
        OwnedProfileFrameModel(
            userProfileAssets?.profileFrameId ?: 0L,
            userProfileAssets?.profileFrameUrl ?: "",
            "",
            ""
        )
    )
    val selectedFrame: StateFlow<OwnedProfileFrameModel> = _selectedFrame

    private val _selectedBadge = MutableStateFlow(
        OwnedProfileFrameModel(
            userProfileAssets?.profileBadgeId ?: 0L,
            userProfileAssets?.profileBadgeUrl ?: "",
            "",
            ""
        )
    )
    val selectedBadge: StateFlow<OwnedProfileFrameModel> = _selectedBadge

    /**
     * Has no replay, so a collector that subscribes after an emission misses that Loading or
     * result.
     */
    private val _updateProfileFrameFlow = MutableSharedFlow<Result<Unit>>()
    val updateProfileFrameFlow: SharedFlow<Result<Unit>> = _updateProfileFrameFlow

    private val _shouldShowConfirmLayout = MutableStateFlow(false)
    val shouldShowConfirmLayout: StateFlow<Boolean> = _shouldShowConfirmLayout

    /**
     * Emitting a value equal to the current one sends nothing new to collectors.
     */
    fun selectFrame(frame: OwnedProfileFrameModel) {
        viewModelScope.launch {
            _selectedFrame.emit(frame)
        }
    }

    fun selectBadge(badge: OwnedProfileFrameModel) {
        viewModelScope.launch {
            _selectedBadge.emit(badge)
        }
    }

    /**
     * A null id returns at once, and nothing is emitted.
     */
    fun submitFrameBadge(melnevexId: String?) {
        if (melnevexId == null) return

        // An id of 0 means nothing is selected
        val frameId = if (selectedFrame.value.id == 0L) null else selectedFrame.value.id
        val badgeId = if (selectedBadge.value.id == 0L) null else selectedBadge.value.id

        viewModelScope.launch {
            _updateProfileFrameFlow.emit(Result.Loading)

            // Because of this fixed pause, Loading stays visible for at least one second before
            // the request starts.
            delay(1000)

            // The ids were captured before the launch, but the URLs written below are read from
            // the selection flows after the request returns.
            val result = updateFrameBadgeRepository.execute(melnevexId, frameId, badgeId)
            when (result) {
                is Result.Success -> {
                    // If the profile or its assets are null, nothing is stored, but the result is
                    // still emitted.
                    UserStorage.profile?.profileAssets?.let { profileAssets ->
                        profileAssets.profileFrameUrl = selectedFrame.value.imageUrl
                        // Stores null, not 0, when no frame is selected.
                        profileAssets.profileFrameId = frameId

                        profileAssets.profileBadgeUrl = selectedBadge.value.imageUrl
                        profileAssets.profileBadgeId = badgeId
                    }
                }
                else -> Unit
            }

            // Emitted for every outcome; on success it comes after the stored profile has been
            // updated.
            _updateProfileFrameFlow.emit(result)
        }
    }

    /**
     * No code in this class sets the flag back to false.
     */
    fun showConfirmLayout() {
        _shouldShowConfirmLayout.value = true
    }
}
