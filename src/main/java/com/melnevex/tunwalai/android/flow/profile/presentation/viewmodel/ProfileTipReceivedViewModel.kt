/*
 * Loads a profile's received-tips screen and exposes it as a single observable UI state. `load`
 * validates the id, then runs four use-case queries concurrently and waits for all of them. It
 * passes their results, plus the current user's known ids, to the mapper to build one screen
 * model. The state moves from Idle to Loading, then to Data or Error.
 */
package com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileTipReceivedToUiProfileTipReceivedMapper
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipReceivedScreen
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTopChaptersUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTopStoriesUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTopUsersUseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileTipReceivedViewModel(
    private val getProfileTipItemsUseCase: GetProfileTipItemsUseCase,
    private val getProfileTopUsersUseCase: GetProfileTopUsersUseCase,
    private val getProfileTopStoriesUseCase: GetProfileTopStoriesUseCase,
    private val getProfileTopChaptersUseCase: GetProfileTopChaptersUseCase,
    private val mapper: ProfileTipReceivedToUiProfileTipReceivedMapper
) : ViewModel() {
    /**
     * Starts as Idle until `load` is first called; only this class writes it, and the UI reads the
     * read-only `uiState` view.
     */
    private val _uiState = MutableStateFlow<UIState<UiProfileTipReceivedScreen>>(UIState.Idle)
    val uiState: StateFlow<UIState<UiProfileTipReceivedScreen>> = _uiState.asStateFlow()

    fun load(profileId: String) {
        // A blank id fails immediately without launching a coroutine, so the state never passes
        // through Loading in this case.
        if (profileId.isBlank()) {
            _uiState.value = UIState.Error(IllegalArgumentException("profileId is required"))
            return
        }
        viewModelScope.launch {
            _uiState.value = UIState.Loading
            try {
                // With `supervisorScope`, a failed query does not cancel its siblings by itself.
                // The awaits below rethrow the first failure in await order, which exits the scope
                // and reaches the catch.
                val uiData = supervisorScope {
                    val tipItems = async { getProfileTipItemsUseCase(profileId).successOrThrow() }
                    val topUsers = async {
                        getProfileTopUsersUseCase(profileRankParams(profileId)).successOrThrow()
                    }
                    val topStories = async {
                        getProfileTopStoriesUseCase(profileRankParams(profileId)).successOrThrow()
                    }
                    val topChapters = async {
                        getProfileTopChaptersUseCase(profileRankParams(profileId)).successOrThrow()
                    }
                    mapper.map(
                        tipItems.await(),
                        topUsers.await(),
                        topStories.await(),
                        topChapters.await(),
                        setOfNotNull(UserStorage.melnevexIdOrNull, UserStorage.memberIdOrNull)
                    )
                }
                _uiState.value = UIState.Data(uiData)
            } catch (cancellation: CancellationException) {
                // Cancellation must propagate instead of being shown as an error
                throw cancellation
            } catch (throwable: Throwable) {
                // Any non-cancellation failure, including one rethrown by `successOrThrow`, ends
                // as Error with the original throwable.
                _uiState.value = UIState.Error(throwable)
            }
        }
    }

    private fun profileRankParams(profileId: String): TipTargetPageParams {
        // All three rank queries share these fixed page arguments, so changing them affects users,
        // stories and chapters alike.
        return TipTargetPageParams(profileId, 1, 6)
    }

    companion object
}
