/*
 * Loads a user's fragment redemption events and turns them into UI models whose time-dependent
 * fields stay current. getWriterChallengeEvents writes raw results into a private state flow. A
 * derived flow maps each state to UI models using the current time and re-emits after the shortest
 * delay the mapper reports. A new raw state cancels the pending wait and starts over. Mapping runs
 * on the default dispatcher, and the derived flow is active only while someone collects it.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.viewholder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer_challenge.FragmentRedemptionEventResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetFragmentRedemptionEventUseCase
import com.melnevex.tunwalai.android.flow.tunwalai_activities.presentation.mapper.ActivityEventUiMapper
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class TunwalaiActivitiesViewModel(
    private val getFragmentRedemptionEventUseCase: GetFragmentRedemptionEventUseCase,
    private val mapper: ActivityEventUiMapper,
) : ViewModel() {

    /**
     * Holds the running fetch so a second call returns early instead of starting a parallel
     * collection.
     */
    private var fetchJob: Job? = null

    /**
     * Raw domain state that drives the mapped flow, starting as Idle.
     */
    private val events = MutableStateFlow<UIState<List<FragmentRedemptionEventResponseModel>>>(UIState.Idle)

    /**
     * transformLatest cancels the previous refresh loop whenever events emits, so a stale list is
     * never re-mapped after new data arrives.
     */
    val writerChallengeEventListFlow: StateFlow<UIState<List<UiActivityEvent>>> =
        events
            .transformLatest { state ->
                emitAll(
                    flow {
                        while (true) {
                            // One timestamp per pass, so every event in a list is mapped against
                            // the same instant.
                            val nowMs = System.currentTimeMillis()

                            val uiState = when (state) {
                                is UIState.Data -> {
                                    UIState.Data(
                                        state.data.map { event ->
                                            mapper.map(event, nowMs)
                                        },
                                    )
                                }

                                is UIState.Error -> UIState.Error(state.throwable)
                                UIState.Loading -> UIState.Loading
                                UIState.Idle -> UIState.Idle
                            }

                            emit(uiState)

                            // Stop when there is no data or no pending update
                            val models = (state as? UIState.Data)?.data ?: return@flow

                            // The loop waits for the soonest pending change. For example, delays
                            // of 5000 and 1200 ms give a 1200 ms wait, and when every event
                            // returns null the flow ends.
                            val nextDelay = models
                                .mapNotNull { event ->
                                    mapper.nextUpdateDelayMillis(event, nowMs)
                                }
                                .minOrNull()
                                ?: return@flow

                            delay(nextDelay)
                        }
                    },
                )
            }
            .flowOn(Dispatchers.Default)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(0),
                UIState.Idle,
            )

    /**
     * Sets Loading first, then mirrors each result from the use case into events.
     */
    fun getWriterChallengeEvents() {
        if (fetchJob?.isActive == true) return
        fetchJob = viewModelScope.launch {
            events.value = UIState.Loading
            getFragmentRedemptionEventUseCase(UserStorage.melnevexId ?: "")
                .collect { result: Result<List<FragmentRedemptionEventResponseModel>> ->
                    events.value = result.toUIState()
                }
        }
    }
}
