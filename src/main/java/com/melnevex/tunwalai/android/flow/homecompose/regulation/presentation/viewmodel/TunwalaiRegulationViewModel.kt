/*
 * Loads the pending regulations for a numeric id and lets the user accept one at a time. Loading
 * maps each domain regulation through the mapper and publishes Loading, then Data or Error, on the
 * state flow. It also raises a one-shot show event when the list is non-empty. Accepting reports
 * success or failure only through the event channel. Each action has its own in-flight flag, so a
 * load and an accept may overlap, but two of the same kind may not.
 */
package com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.AcceptTunwalaiRegulationParams
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.AcceptTunwalaiRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.GetTunwalaiPendingRegulationsUseCase
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event.ShowTunwalaiRegulationError
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event.ShowTunwalaiRegulations
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event.TunwalaiRegulationAccepted
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.event.TunwalaiRegulationEvent
import com.melnevex.tunwalai.android.flow.my_story.presentation.mapper.TunWriterRegulationMapper
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulation
import com.melnevex.tunwalai.android.kotlin.errorMessage
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import java.util.concurrent.CancellationException

class TunwalaiRegulationViewModel(
    private val getPendingRegulationsUseCase: GetTunwalaiPendingRegulationsUseCase,
    private val acceptRegulationUseCase: AcceptTunwalaiRegulationUseCase,
    private val regulationMapper: TunWriterRegulationMapper
) : ViewModel() {

    /**
     * Stays Idle until the first load starts, then moves to Loading and on to Data or Error.
     */
    private val _uiState = MutableStateFlow<UIState<List<UiTunWriterRegulation>>>(UIState.Idle)
    val uiState: StateFlow<UIState<List<UiTunWriterRegulation>>> = _uiState.asStateFlow()

    /**
     * Buffered, so events sent while nobody collects wait instead of suspending the sender;
     * receiveAsFlow hands each event to one collector only.
     */
    private val _events = Channel<TunwalaiRegulationEvent>(Channel.BUFFERED)
    val events: Flow<TunwalaiRegulationEvent> = _events.receiveAsFlow()

    /**
     * Set before launching and cleared in finally, so a repeat call made while one is running is
     * dropped, not queued.
     */
    private var isLoadingRegulations = false
    private var isAcceptingRegulation = false

    fun loadPendingRegulations(melnevexNumericId: String) {
        if (isLoadingRegulations) return
        isLoadingRegulations = true

        viewModelScope.launch {
            try {
                _uiState.value = UIState.Loading
                val regulations = getPendingRegulationsUseCase(melnevexNumericId).successOrThrow()
                val uiRegulations = regulations.map(regulationMapper::map)
                _uiState.value = UIState.Data(uiRegulations)
                // An empty list still becomes Data, but no show event goes out.
                if (uiRegulations.isNotEmpty()) {
                    _events.send(ShowTunwalaiRegulations(regulations = uiRegulations))
                }
            } catch (cancellationException: CancellationException) {
                // Rethrown so that cancelling viewModelScope ends the coroutine instead of being
                // recorded as an Error state.
                throw cancellationException
            } catch (throwable: Throwable) {
                // A failed load is reported only through the state, with no event, unlike a failed
                // accept.
                _uiState.value = UIState.Error(throwable)
                Timber.e(throwable, "Failed to load Tunwalai regulations")
            } finally {
                // Cleared on every outcome, cancellation included, so later calls are not blocked
                // for good.
                isLoadingRegulations = false
            }
        }
    }

    fun acceptRegulation(melnevexNumericId: String, regulationId: String) {
        if (isAcceptingRegulation) return
        isAcceptingRegulation = true

        viewModelScope.launch {
            try {
                acceptRegulationUseCase(
                    parameters = AcceptTunwalaiRegulationParams(
                        melnevexNumericId = melnevexNumericId,
                        regulationId = regulationId
                    )
                ).successOrThrow()
                // The list held in uiState is not reloaded here and still contains the accepted
                // regulation.
                _events.send(TunwalaiRegulationAccepted(regulationId = regulationId))
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to accept Tunwalai regulation %s", regulationId)
                // Only the derived message reaches the UI; the full throwable goes to the log.
                _events.send(ShowTunwalaiRegulationError(message = throwable.errorMessage))
            } finally {
                isAcceptingRegulation = false
            }
        }
    }
}
