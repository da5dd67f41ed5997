/*
 * Loads the guest feed through the use case, maps it to a UI model and publishes the outcome as a
 * UIState flow. The first load starts on creation. Retry and refresh run the same load, but
 * refresh keeps the current content visible and reports progress through a separate flag.
 */
package com.melnevex.tunwalai.android.flow.guestfeed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.guestfeed.model.GuestFeedUiModel
import com.melnevex.tunwalai.android.flow.guestfeed.presentation.mapper.GuestFeedUiModelMapper
import com.melnevex.tunwalai.android.usecase.guestfeed.GetGuestFeedUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Guest Feed Screen
 */
class GuestFeedViewModel(
    private val getGuestFeedUseCase: GetGuestFeedUseCase,
) : ViewModel() {
    /**
     * Starts as Loading so the screen shows progress before the first load started in init
     * finishes.
     */
    private val _uiState = MutableStateFlow<UIState<GuestFeedUiModel>>(UIState.Loading)
    val uiState: StateFlow<UIState<GuestFeedUiModel>> = _uiState.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    init {
        viewModelScope.launch {
            load()
        }
    }

    fun retry() {
        viewModelScope.launch {
            load()
        }
    }

    fun refresh() {
        // Skipped while a refresh has set the flag, so repeated gestures don't stack extra loads.
        if (_isRefreshing.value) return
        viewModelScope.launch {
            try {
                _isRefreshing.value = true
                // Keeps the current Data or Error state on screen until the outcome replaces it.
                // The finally clears the flag even on failure or cancellation.
                load(showLoading = false)
            } finally {
                _isRefreshing.value = false
            }
        }
    }

    private suspend fun load(showLoading: Boolean = true) {
        if (showLoading) {
            _uiState.value = UIState.Loading
        }
        // Any exception from the use case, successOrThrow or the mapper is caught here and routed
        // to onFailure.
        runCatching {
            GuestFeedUiModelMapper.map(getGuestFeedUseCase(Unit).successOrThrow())
        }.onSuccess { uiModel ->
            _uiState.value =
                UIState.Data(
                    uiModel,
                )
        }.onFailure { throwable ->
            // Cancellation must propagate so the coroutine stops instead of showing an error
            if (throwable is CancellationException) {
                throw throwable
            } else {
                // Any other failure replaces the state with Error, which a later retry resets to
                // Loading.
                _uiState.value = UIState.Error(throwable)
            }
        }
    }
}
