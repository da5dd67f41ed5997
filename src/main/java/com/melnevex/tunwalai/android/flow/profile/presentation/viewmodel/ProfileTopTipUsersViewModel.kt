/*
 * Loads a profile's top tip users and publishes them as UIState for the screen, starting at Idle.
 * load rejects a blank id, then in viewModelScope goes to Loading, calls the use case and maps its
 * rows together with a set of ids from UserStorage into Data. Failures other than cancellation
 * become Error.
 */
package com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileTipReceivedToUiProfileTipReceivedMapper
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipUsersScreen
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTopUsersUseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileTopTipUsersViewModel(
    private val getProfileTopUsersUseCase: GetProfileTopUsersUseCase,
    private val mapper: ProfileTipReceivedToUiProfileTipReceivedMapper,
) : ViewModel() {

    private val _uiState = MutableStateFlow<UIState<UiProfileTopTipUsersScreen>>(UIState.Idle)
    val uiState: StateFlow<UIState<UiProfileTopTipUsersScreen>> = _uiState.asStateFlow()

    fun load(profileId: String) {
        // A blank id leaves no coroutine running and sets Error directly, skipping Loading.
        if (profileId.isBlank()) {
            _uiState.value = UIState.Error(IllegalArgumentException("profileId is required"))
            return
        }
        // Each call starts a new coroutine without cancelling a previous one, so concurrent loads
        // race for the final state.
        viewModelScope.launch {
            _uiState.value = UIState.Loading
            runCatching {
                val rows = getProfileTopUsersUseCase(TipTargetPageParams(profileId, 1, 20)).successOrThrow()
                // The id set is read when the rows arrive, not when load is called; null ids are
                // dropped, so it can hold zero, one or two entries, and one if both ids are equal.
                _uiState.value = UIState.Data(
                    mapper.mapTopTipUsers(
                        rows,
                        setOfNotNull(UserStorage.melnevexIdOrNull, UserStorage.memberIdOrNull),
                    ),
                )
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // This line is reached only for non-cancellation failures, because cancellation is
                // rethrown just above.
                _uiState.value = UIState.Error(throwable)
            }
        }
    }

    companion object
}
