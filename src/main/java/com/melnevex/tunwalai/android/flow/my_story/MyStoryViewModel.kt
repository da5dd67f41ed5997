/*
 * Loads three kinds of data for one screen and exposes them to the UI. A support-writer status
 * comes from an Rx repository into LiveData, writer challenge events come from a flow into a
 * StateFlow after being filtered, and pending regulations are mapped to UI models and published
 * both as state and as one-off events on a buffered channel. Rx subscriptions are tied to
 * compositeDisposable and coroutines to viewModelScope, so both are dropped with the view model.
 * Loading and accepting regulations each set a busy flag first, so a repeat call made while one is
 * running returns at once.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.writer_challenge.EventDisplayPage
import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation.AcceptTunWriterRegulationParams
import com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation.AcceptTunWriterRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation.GetTunWriterPendingRegulationsUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetWriterChallengeEventUseCase
import com.melnevex.tunwalai.android.flow.my_story.presentation.event.MyStoryEvent
import com.melnevex.tunwalai.android.flow.my_story.presentation.event.ShowTunWriterRegulationError
import com.melnevex.tunwalai.android.flow.my_story.presentation.event.ShowTunWriterRegulations
import com.melnevex.tunwalai.android.flow.my_story.presentation.event.TunWriterRegulationAccepted
import com.melnevex.tunwalai.android.flow.my_story.presentation.mapper.TunWriterRegulationMapper
import com.melnevex.tunwalai.android.flow.my_story.ui.model.UiTunWriterRegulation
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MyStoryViewModel(
    val supportWriterStatusRepository: SupportWriterStatusRepository,
    val getWriterChallengeEventUseCase: GetWriterChallengeEventUseCase,
    val getTunWriterPendingRegulationsUseCase: GetTunWriterPendingRegulationsUseCase,
    val acceptTunWriterRegulationUseCase: AcceptTunWriterRegulationUseCase,
    val tunWriterRegulationMapper: TunWriterRegulationMapper,
) : BaseViewModel() {

    /**
     * Spelled out as kotlin.Result because the imported Result is the app's own three-state type
     * used by the event flow below.
     */
    val supportWriterStatus = MutableLiveData<kotlin.Result<SupportWriterStatusModel>>()

    private val _writerChallengeEventListFlow =
        MutableStateFlow<UIState<List<WriterChallengeEventResponseModel>>>(UIState.Idle)
    val writerChallengeEventListFlow: StateFlow<UIState<List<WriterChallengeEventResponseModel>>>
        get() = _writerChallengeEventListFlow

    private val _tunWriterRegulationState =
        MutableStateFlow<UIState<List<UiTunWriterRegulation>>>(UIState.Idle)
    val tunWriterRegulationState: StateFlow<UIState<List<UiTunWriterRegulation>>> =
        _tunWriterRegulationState.asStateFlow()

    /**
     * With a buffered channel, events sent while nothing is collecting wait in the buffer instead
     * of being lost. Through receiveAsFlow each event reaches only one collector.
     */
    private val _events = Channel<MyStoryEvent>(Channel.BUFFERED)
    internal val events: Flow<MyStoryEvent> = _events.receiveAsFlow()

    /**
     * These flags are only reset in finally blocks, so they clear after success, failure or
     * cancellation alike.
     */
    private var isAcceptingTunWriterRegulation = false
    private var isLoadingTunWriterRegulations = false

    private val _isSuccessEbookCreated = MutableLiveData(false)
    val isSuccessEbookCreated: LiveData<Boolean>
        get() = _isSuccessEbookCreated

    private val _isUIGridMode = MutableLiveData(false)
    val isUIGridMode: LiveData<Boolean>
        get() = _isUIGridMode


    fun getSupportWriterStatus() {
        compositeDisposable.add(
            supportWriterStatusRepository.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The status is cached per user only when an melnevex id is known; the LiveData
                    // below is updated either way.
                    UserStorage.getMelnevexIdOrNull()?.let { melnevexId ->
                        UserPref.setSupportWriterStatus(
                            context = Contextor.getInstance().context,
                            userId = melnevexId,
                            data = it
                        )
                    }
                    supportWriterStatus.value = kotlin.Result.success(it)
                }, {
                    supportWriterStatus.value = kotlin.Result.failure(it)
                })
        )
    }

    fun toggleIsEbookCreated() {
        // The !! relies on the LiveData starting at false, so each call flips false to true or
        // back again.
        _isSuccessEbookCreated.value = !_isSuccessEbookCreated.value!!
    }

    fun toggleListGridMode() {
        _isUIGridMode.value = !_isUIGridMode.value!!
    }

    fun getWriterChallengeEvents() {
        viewModelScope.launch {
            // Every emission of the use case, Loading included, is turned into a new UI state.
            getWriterChallengeEventUseCase(Unit).collect { result ->
                val transformedResult = when (result) {
                    is Result.Success -> {
                        // An empty success is reported as an error with NoContentException, so the
                        // UI gets an error state rather than an empty list.
                        if (result.data.isEmpty()) {
                            Result.Error(NoContentException())
                        } else {
                            Result.Success(result.data)
                        }
                    }

                    is Result.Error -> {
                        Result.Error(result.throwable)
                    }

                    Result.Loading -> {
                        Result.Loading
                    }
                }

                //Filter eventResponseModel that display only in WriterDashboard
                val filteredResult = when (transformedResult) {
                    is Result.Success -> {
                        // Filtering runs after the empty check, so a non-empty response whose
                        // events all lack WriterDashboard, say two events shown on other pages
                        // only, still ends as a success with an empty list.
                        Result.Success(transformedResult.data.filter { eventModel ->
                            eventModel.displayPages.contains(EventDisplayPage.WriterDashboard)
                        })
                    }

                    is Result.Error -> {
                        Result.Error(transformedResult.throwable)
                    }

                    Result.Loading -> {
                        Result.Loading
                    }
                }

                // toUIState converts the app Result into the UIState held by the StateFlow.
                _writerChallengeEventListFlow.emit(filteredResult.toUIState())
            }
        }
    }

    fun loadPendingTunWriterRegulations(melnevexNumericId: String) {
        // A second call made while a load is running is ignored, and that call's id is not used.
        if (isLoadingTunWriterRegulations) return
        isLoadingTunWriterRegulations = true

        viewModelScope.launch {
            // Loading is set inside the coroutine, just before the request, so the UI shows
            // progress before it gets data or an error.
            _tunWriterRegulationState.value = UIState.Loading
            try {
                // successOrThrow unwraps the use case result; anything it throws is handled by the
                // catch blocks below.
                val regulations = getTunWriterPendingRegulationsUseCase(melnevexNumericId)
                    .successOrThrow()
                    .map(tunWriterRegulationMapper::map)

                _tunWriterRegulationState.value = UIState.Data(regulations)
                // The state is always updated, but the dialog event is only sent when there is at
                // least one regulation to show.
                if (regulations.isNotEmpty()) {
                    _events.send(ShowTunWriterRegulations(regulations))
                }
            } catch (cancellationException: CancellationException) {
                // Cancellation is rethrown so that clearing viewModelScope is not reported as a
                // load error. On the JVM, the coroutine CancellationException is this same class.
                throw cancellationException
            } catch (throwable: Throwable) {
                _tunWriterRegulationState.value = UIState.Error(throwable)
                Timber.e(throwable, "Failed to load Tun Writer regulations")
            } finally {
                isLoadingTunWriterRegulations = false
            }
        }
    }

    /**
     * Unlike loading, this changes no state flow. The result reaches the UI only as an accepted
     * event or an error event.
     */
    fun acceptTunWriterRegulation(
        melnevexNumericId: String,
        regulationId: String,
    ) {
        if (isAcceptingTunWriterRegulation) return
        isAcceptingTunWriterRegulation = true

        viewModelScope.launch {
            try {
                acceptTunWriterRegulationUseCase(
                    AcceptTunWriterRegulationParams(
                        melnevexNumericId = melnevexNumericId,
                        regulationId = regulationId,
                    ),
                ).successOrThrow()
                _events.send(TunWriterRegulationAccepted(regulationId))
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Failed to accept Tun Writer regulation %s", regulationId)
                // The error event carries a message text taken from the throwable, and the full
                // throwable is only logged.
                _events.send(ShowTunWriterRegulationError(throwable.errorMessage))
            } finally {
                isAcceptingTunWriterRegulation = false
            }
        }
    }

}
