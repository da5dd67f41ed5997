/*
 * Loads an event's detail page and mission list for a user, exposes them as UI state, and handles
 * claiming ordinary and special mission rewards. getEventDetailEvent moves eventFlow from Loading
 * to Data or Error, and on each successful fetch it also derives specialMissionUIState from the
 * event's reward block. updateEventDetailEvent refetches without a Loading step and hands the
 * result to updateEvent and a callback instead of eventFlow. claimSpecialMission reads both
 * eventFlow and specialMissionUIState, so it can only get past its checks after a load has filled
 * both; its progress goes to claimSpecialMissionUIState. Failures are reported as Error states,
 * and HTTP errors are rewrapped as a message-bearing exception.
 */
package com.melnevex.tunwalai.android.activity.event

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer_challenge.EventDetailPageModel
import com.melnevex.shared.models.writer_challenge.EventRewardModel
import com.melnevex.shared.models.writer_challenge.MissionClaimedStatus
import com.melnevex.shared.models.writer_challenge.RewardItems
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.ClaimMissionRewardItemUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetEventDetailUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetMissionListUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.SendIsPintoAppInstalledUseCase
import com.melnevex.tunwalai.android.kotlin.SingleLiveEvent
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * context is used only to get the FirebaseAnalytics instance for the two reward-claim events.
 */
class EventDetailActivitiesViewModel(
    private val context: Context,
    private val getEventDetailUseCase: GetEventDetailUseCase,
    private val getMissionListUseCase: GetMissionListUseCase,
    private val claimMissionRewardItemUseCase: ClaimMissionRewardItemUseCase,
    private val sendIsPintoAppInstalledUseCase: SendIsPintoAppInstalledUseCase,
    private val claimSpecialMissionUseCase: ClaimSpecialMissionUseCase
) : ViewModel() {

    /**
     * Main page state, starting Idle. Errors from updateEventDetailEvent and claimMission are also
     * written here, so a failed claim turns this flow from Data to Error.
     */
    private val _eventFlow = MutableStateFlow<UIState<EventDetailPageModel>>(UIState.Idle)
    val eventFlow: StateFlow<UIState<EventDetailPageModel>> = _eventFlow

    fun getEventDetailEvent(
        isPintoInstalled: Boolean?,
        melnevexNumericId: String,
        eventId: Long
    ) {
        // All steps share one try, so a failure at any step, including the installed-app report,
        // skips the rest and emits Error; no partial page is published.
        viewModelScope.launch {
            try {
                _eventFlow.emit(UIState.Loading)
                // Only an explicit true sends the report; false and null both skip it.
                if (isPintoInstalled == true) sendIsPintoAppInstalledUseCase.execute(melnevexNumericId)
                val eventDetailPageModel =
                    getEventDetailUseCase.execute(Pair(melnevexNumericId, eventId))
                val missionList =
                    getMissionListUseCase.execute(Pair(melnevexNumericId, eventId))
                // Runs before the page is emitted, so specialMissionUIState is already Data or
                // Error by the time eventFlow becomes Data.
                handleSpecialMissionUIState(eventDetailPageModel)
                // An empty mission list leaves whatever missionItemResponseModel the detail
                // response already carried, rather than clearing it.
                if (missionList.isNotEmpty()) {
                    eventDetailPageModel.missionItemResponseModel = missionList
                }

                _eventFlow.emit(UIState.Data(eventDetailPageModel))

            } catch (e: Throwable) {
                // HttpException is rewrapped with the message from getHttpErrorMessage; any other
                // Throwable is emitted unchanged.
                if (e is HttpException) {
                    _eventFlow.emit(UIState.Error(TunwalaiErrorException(e.getHttpErrorMessage())))
                } else {
                    _eventFlow.emit(UIState.Error(e))
                }
            }
        }
    }

    /**
     * Special mission summary derived from the event's reward block; Error(NoContentException)
     * here means the event has no reward block, not that a request failed.
     */
    private val _specialMissionUIState =
        MutableStateFlow<UIState<SpecialMissionModel>>(UIState.Idle)
    val specialMissionUIState: StateFlow<UIState<SpecialMissionModel>> =
        _specialMissionUIState.asStateFlow()
    private suspend fun handleSpecialMissionUIState(eventDetailPageModel: EventDetailPageModel) {
        val eventReward: EventRewardModel? = eventDetailPageModel.eventResponseModel.eventReward

        if (eventReward != null) {
            val taskCount = eventReward.taskCount
            val taskToCompleted = eventReward.taskToCompleted
            val status = eventReward.status
            // A null rewardItems yields an empty list, so the model is still emitted as Data with
            // no rewards.
            val rewards = eventReward.rewardItems?.map {
                RewardItems(
                    it.itemSkuId.toLong(),
                    it.title,
                    it.imageUrl,
                    it.amountDisplay,
                )
            } ?: listOf()
            // currentTask takes taskCount and totalTask takes taskToCompleted, e.g. taskCount 2
            // and taskToCompleted 5 give a model showing 2 of 5 tasks.
            val data =
                SpecialMissionModel(
                    status = status,
                    currentTask = taskCount,
                    totalTask = taskToCompleted,
                    rewardList = rewards
                )
            _specialMissionUIState.emit(UIState.Data(data))
        } else {
            _specialMissionUIState.emit(UIState.Error(NoContentException()))
        }

    }

    /**
     * Unlike getEventDetailEvent, this emits no Loading and sends no installed-app report; on
     * success eventFlow keeps its previous value.
     */
    fun updateEventDetailEvent(
        melnevexNumericId: String,
        eventId: Long,
        eventSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            try {
                val eventDetailPageModel =
                    getEventDetailUseCase.execute(Pair(melnevexNumericId, eventId))
                val missionList =
                    getMissionListUseCase.execute(Pair(melnevexNumericId, eventId))
                // specialMissionUIState is still refreshed here, so reward progress stays in step
                // with the refetched page.
                handleSpecialMissionUIState(eventDetailPageModel)
                if (missionList.isNotEmpty()) {
                    eventDetailPageModel.missionItemResponseModel = missionList
                }

                // The refreshed page is posted to updateEvent before eventSuccess runs;
                // eventSuccess is not called when any step throws.
                updateEvent.value = eventDetailPageModel
                eventSuccess.invoke()
            } catch (e: Throwable) {
                if (e is HttpException) {
                    _eventFlow.emit(UIState.Error(TunwalaiErrorException(e.getHttpErrorMessage())))
                } else {
                    _eventFlow.emit(UIState.Error(e))
                }
            }
        }
    }

    fun claimMission(eventId: Long, rewardList: List<RewardItems>, eventSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                // A missing stored id is sent as an empty string rather than stopping the claim.
                val melnevexId = UserStorage.getMelnevexId() ?: ""
                claimMissionRewardItemUseCase.execute(Pair(melnevexId, eventId))
                // Analytics is logged only after the claim call returns without throwing; item_ids
                // is an array of one-key bundles, one per entry in rewardList.
                FirebaseAnalytics.getInstance(context).logEvent(
                    "redeem_reward",
                    Bundle().apply {
                        putString("mission_id", eventId.toString())
                        putParcelableArray(
                            "item_ids",
                            rewardList.map {
                                Bundle().apply { putString("item_id", it.itemSkuId.toString()) }
                            }.toTypedArray()
                        )
                    }
                )
                // eventSuccess runs only after both the claim and the analytics call succeed.
                eventSuccess.invoke()
            } catch (e: Throwable) {
                if (e is HttpException) {
                    _eventFlow.emit(UIState.Error(TunwalaiErrorException(e.getHttpErrorMessage())))
                } else {
                    _eventFlow.emit(UIState.Error(e))
                }
            }
        }
    }

    fun claimSpecialMission() {
        viewModelScope.launch {
            // Each early exit emits the same fixed error message and returns before any request is
            // made.
            val melnevexId = UserStorage.getMelnevexIdOrNull()
            if (melnevexId == null) {
                _claimSpecialMissionUIState.emit(
                    UIState.Error(
                        TunwalaiErrorException("เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้งในภายหลัง")
                    )
                )
                return@launch
            }
            // The event id comes from the page currently held in eventFlow, so calling this before
            // a load has produced page data ends in Error.
            val eventId =
                eventFlow.value.getOrNull()?.eventResponseModel?.id ?: kotlin.run {
                    _claimSpecialMissionUIState.emit(
                        UIState.Error(
                            TunwalaiErrorException("เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้งในภายหลัง")
                        )
                    )
                    return@launch
                }
            val flow = claimSpecialMissionUseCase.invoke(
                ClaimSpecialMissionUseCase.Params(
                    melnevexId = melnevexId,
                    eventId = eventId
                )
            )

            // The use case's Result stream is mapped into claimSpecialMissionUIState;
            // return@collect skips only the current emission, and collection continues with later
            // states.
            flow.collect { state ->
                val specialMissionModel = specialMissionUIState.value.getOrNull()
                if (specialMissionModel == null) {
                    _claimSpecialMissionUIState.emit(
                        UIState.Error(
                            TunwalaiErrorException("เกิดข้อผิดพลาด กรุณาลองใหม่อีกครั้งในภายหลัง")
                        )
                    )
                    return@collect
                }
                _claimSpecialMissionUIState.emit(
                    when (state) {
                        is Result.Success -> {
                            // Success carries the stored special mission model rather than
                            // anything from the response, so the UI receives the reward list it
                            // already shows.
                            Result.Success(specialMissionModel)
                        }

                        is Result.Error -> {
                            Result.Error(state.throwable)
                        }

                        Result.Loading -> {
                            Result.Loading
                        }
                    }.toUIState()
                )
                // Logged once for each Success emission, using the reward list from the stored
                // model.
                if (state is Result.Success) FirebaseAnalytics.getInstance(context).logEvent(
                    "special_reward_redeem",
                    Bundle().apply {
                        putString("mission_id", eventId.toString())
                        putParcelableArray(
                            "item_ids",
                            specialMissionModel.rewardList.map {
                                Bundle().apply { putString("item_id", it.itemSkuId.toString()) }
                            }.toTypedArray()
                        )
                    }
                )
            }
        }
    }

    /**
     * Progress of a special-mission claim, kept apart from specialMissionUIState so a claim
     * attempt does not overwrite the displayed summary.
     */
    private val _claimSpecialMissionUIState =
        MutableStateFlow<UIState<SpecialMissionModel>>(UIState.Idle)
    val claimSpecialMissionUIState: StateFlow<UIState<SpecialMissionModel>> =
        _claimSpecialMissionUIState.asStateFlow()

    /**
     * Example: Data with any status becomes Data with status Claimed and all other fields copied;
     * Error is rebuilt with the same throwable; Idle and Loading are kept as they are.
     */
    fun setSpecialMissionClaimed() {
        viewModelScope.launch {
            _specialMissionUIState.update { uiState ->
                when (uiState) {
                    is UIState.Data -> {
                        UIState.Data(uiState.data.copy(status = MissionClaimedStatus.Claimed))
                    }

                    is UIState.Error -> {
                        UIState.Error(uiState.throwable)
                    }

                    UIState.Idle, UIState.Loading -> {
                        uiState
                    }
                }
            }
        }

    }

    /**
     * Receives each page refreshed by updateEventDetailEvent; eventFlow is not updated on that
     * path.
     */
    var updateEvent = SingleLiveEvent<EventDetailPageModel>()

}
