/*
 * Loads a profile's top tip chapters and exposes the outcome as a UIState stream that starts at
 * Idle. On load, a coroutine in viewModelScope sets Loading, calls the use case, maps its rows and
 * publishes Data, or publishes Error on any failure other than cancellation. Only this class
 * writes _uiState; observers get the read-only uiState.
 */
package com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileTipReceivedToUiProfileTipReceivedMapper
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipChaptersScreen
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTopChaptersUseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileTopTipChaptersViewModel(
    private val getProfileTopChaptersUseCase: GetProfileTopChaptersUseCase,
    private val mapper: ProfileTipReceivedToUiProfileTipReceivedMapper,
) : ViewModel() {

    private val _uiState = MutableStateFlow<UIState<UiProfileTopTipChaptersScreen>>(UIState.Idle)
    val uiState: StateFlow<UIState<UiProfileTopTipChaptersScreen>> = _uiState.asStateFlow()

    fun load(profileId: String) {
        // A blank id, such as an empty or all-space string, sets Error at once, and no coroutine
        // or Loading state follows.
        if (profileId.isBlank()) {
            _uiState.value = UIState.Error(IllegalArgumentException("profileId is required"))
            return
        }
        // Each call launches its own coroutine and does not cancel an earlier one, so the state
        // ends as whichever call finishes last.
        viewModelScope.launch {
            _uiState.value = UIState.Loading
            runCatching {
                val rows = getProfileTopChaptersUseCase(TipTargetPageParams(profileId, 1, 20)).successOrThrow()
                _uiState.value = UIState.Data(mapper.mapTopTipChapters(rows))
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                // Cancellation was rethrown just above so the coroutine stops when the scope ends
                // instead of showing up as an Error.
                _uiState.value = UIState.Error(throwable)
            }
        }
    }

    companion object
}
