/*
 * Holds the inactivate feed screen state as a StateFlow that moves between loading, data and
 * error, fed by one use case call mapped into a GuestFeedUiModel. The first load starts in init,
 * and retry repeats it with the loading state shown. Refresh keeps the current state visible and
 * raises a separate refreshing flag instead. All three paths end in load, which writes the final
 * state.
 */
package com.melnevex.tunwalai.android.flow.inactivatefeed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.guestfeed.model.GuestFeedUiModel
import com.melnevex.tunwalai.android.flow.inactivatefeed.presentation.mapper.InActivateFeedUiModelMapper
import com.melnevex.tunwalai.android.usecase.inactivatefeed.GetInActivateFeedUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InActivateFeedViewModel(
    private val getInActivateFeedUseCase: GetInActivateFeedUseCase,
    private val melnevexId: String,
) : ViewModel() {

    private val _uiState = MutableStateFlow<UIState<GuestFeedUiModel>>(UIState.Loading)
    val uiState: StateFlow<UIState<GuestFeedUiModel>> = _uiState.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    init {
        viewModelScope.launch { load(showLoading = true) }
    }

    fun retry() {
        viewModelScope.launch { load(showLoading = true) }
    }

    fun refresh() {
        // While a refresh is in progress, further calls return without launching another.
        if (_isRefreshing.value) return
        viewModelScope.launch {
            _isRefreshing.value = true
            // The finally block clears the flag even when load throws or is cancelled.
            try { load(showLoading = false) } finally { _isRefreshing.value = false }
        }
    }

    private suspend fun load(showLoading: Boolean) {
        // Without showLoading, the earlier data or error stays visible until the new result
        // replaces it.
        if (showLoading) _uiState.value = UIState.Loading
        _uiState.value = try {
            val model = getInActivateFeedUseCase(Unit).successOrThrow()
            UIState.Data(InActivateFeedUiModelMapper.map(model))
        } catch (e: CancellationException) {
            // Cancellation must propagate instead of being shown as an error state
            throw e
        } catch (e: Throwable) {
            // Any other failure, including one raised by successOrThrow, becomes an error state
            // instead of escaping the coroutine.
            UIState.Error(e)
        }
    }
}
