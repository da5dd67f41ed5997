/*
 * Runs a chapter tipping flow. It checks whether the user may tip, then either loads tip items and
 * coin balance into an editable model or emits a ranking event. `open` must succeed first, because
 * it stores the ids and creates the `UIState.Data` that every later edit, balance refresh and
 * submit needs. Persistent screen state goes through `uiState`. One-off actions such as errors,
 * rankings, success and opening the coin store go through `events`.
 */
package com.melnevex.tunwalai.android.flow.tip.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.GetUserBalanceUseCase
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.tip.presentation.mapper.TipItemToUiTipItemMapper
import com.melnevex.tunwalai.android.flow.tip.presentation.mapper.TipRankingToUiTipRankingMapper
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowStep
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipFlowUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem
import com.melnevex.tunwalai.android.usecase.tip.CheckCanTipChapterUseCase
import com.melnevex.tunwalai.android.usecase.tip.DonateToChapterUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetChapterTipOfMeUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.model.CheckCanTipChapterParams
import com.melnevex.tunwalai.android.usecase.tip.model.DonateToChapterParams
import com.melnevex.tunwalai.android.usecase.tip.model.GetChapterTipOfMeParams
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TipViewModel(
    private val checkCanTipChapterUseCase: CheckCanTipChapterUseCase,
    private val getTipItemsUseCase: GetTipItemsUseCase,
    private val getChapterTipOfMeUseCase: GetChapterTipOfMeUseCase,
    private val donateToChapterUseCase: DonateToChapterUseCase,
    private val getUserBalanceUseCase: GetUserBalanceUseCase,
    private val mapper: TipItemToUiTipItemMapper,
    private val tipRankingMapper: TipRankingToUiTipRankingMapper
) : ViewModel() {

    /**
     * Starts as Idle. Only `UIState.Data` carries an editable model, and every mutator below does
     * nothing in any other state.
     */
    private val _uiState = MutableStateFlow<UIState<TipFlowUiModel>>(UIState.Idle)
    val uiState: StateFlow<UIState<TipFlowUiModel>> = _uiState.asStateFlow()

    /**
     * Events are buffered, so those sent before the UI collects are kept. `receiveAsFlow` hands
     * each event to a single collector. Non-suspending callers use `trySend`, which does not wait
     * for buffer space.
     */
    private val eventChannel = Channel<TipUiEvent>(Channel.BUFFERED)
    val events: Flow<TipUiEvent> = eventChannel.receiveAsFlow()

    /**
     * Both ids stay empty until `open` receives non-blank values. `refreshBalance` and `submit`
     * read them later instead of taking them as arguments.
     */
    private var melnevexNumericId: String = ""
    private var chapterId: String = ""

    /**
     * Blank ids produce only an error event: no ids are stored, no state changes and no request is
     * made.
     */
    fun open(melnevexNumericId: String, chapterId: String) {
        if (melnevexNumericId.isBlank() || chapterId.isBlank()) {
            eventChannel.trySend(TipUiEvent.ShowError("กรุณาเข้าสู่ระบบก่อนให้ทิป"))
            return
        }

        this.melnevexNumericId = melnevexNumericId
        this.chapterId = chapterId

        // Any failure in the requests below, including a null or unknown status, lands in the
        // generic catch. That sets `UIState.Error` and sends an error event.
        viewModelScope.launch {
            _uiState.value = UIState.Loading
            try {
                val checkResult = checkCanTipChapterUseCase(
                    CheckCanTipChapterParams(melnevexNumericId, chapterId)
                ).successOrThrow()

                // 0: tipping allowed, 2: already tipped, 1 and 3: not allowed
                when (checkResult?.status) {
                    0 -> {
                        // Items and balance are fetched one after the other. If the balance call
                        // fails, the already loaded items are discarded and no Data state is set.
                        val items = getTipItemsUseCase(Unit)
                            .successOrThrow()
                            .map(mapper::map)
                        val balance = getUserBalanceUseCase(melnevexNumericId)
                            .successOrThrow()
                            .totalCoin
                        _uiState.value = UIState.Data(createUiModel(items, balance))
                    }
                    2 -> {
                        val status = getChapterTipOfMeUseCase(
                            GetChapterTipOfMeParams(
                                melnevexNumericId = melnevexNumericId,
                                chapterId = chapterId
                            )
                        ).successOrThrow()!!
                        // The state returns to Idle before the ranking event is sent, so no picker
                        // model exists in this branch and later edit calls do nothing.
                        _uiState.value = UIState.Idle
                        eventChannel.send(
                            TipUiEvent.ShowRanking(
                                status = tipRankingMapper.mapExistingTipStatus(status),
                                currentUserKeyId = status.userKeyId
                            )
                        )
                    }
                    1, 3 -> {
                        _uiState.value = UIState.Idle
                        eventChannel.send(TipUiEvent.ShowRanking(tipRankingMapper.mapNotAllowedStatus()))
                    }
                    else -> throw IllegalStateException("Unsupported check-can-tip status: ${checkResult?.status}")
                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown so that a cancelled `viewModelScope` job ends normally
                // instead of being shown as a load error.
                throw error
            } catch (error: Throwable) {
                _uiState.value = UIState.Error(error)
                eventChannel.send(TipUiEvent.ShowError(error.message ?: "ไม่สามารถโหลดรายการให้ทิปได้"))
            }
        }
    }

    /**
     * Totals are recomputed with the current quantity. For example, picking an item worth 10 coins
     * while the quantity is 3 sets the total to 30.
     */
    fun selectItem(item: UiTipItem) {
        updateData { model ->
            model.copy(selectedItem = item).withQuantity(model.quantity)
        }
    }

    /**
     * Reads the state directly instead of using `updateData`, so it can refuse to move on when no
     * item is selected, which happens when the item list was empty.
     */
    fun continueToQuantity() {
        val current = currentData() ?: return
        if (current.selectedItem == null) return
        _uiState.value = UIState.Data(current.copy(step = TipFlowStep.QUANTITY))
    }

    fun backToItemPicker() {
        updateData { it.copy(step = TipFlowStep.ITEM_PICKER) }
    }

    fun increaseQuantity() = updateQuantity(delta = 1)

    fun decreaseQuantity() = updateQuantity(delta = -1)

    fun updateMessage(message: String) {
        // Messages longer than 200 characters are cut to their first 200; nothing is reported.
        updateData { it.copy(message = message.take(200)) }
    }

    fun updateAnonymous(isAnonymous: Boolean) {
        updateData { it.copy(isAnonymous = isAnonymous) }
    }

    fun openCoinStore() {
        eventChannel.trySend(TipUiEvent.OpenCoinStore)
    }

    /**
     * Nothing is refreshed before a Data model exists. A failed fetch is swallowed by
     * `runCatching` and the shown balance stays as it was.
     */
    fun refreshBalance() {
        if (melnevexNumericId.isBlank() || currentData() == null) return

        viewModelScope.launch {
            runCatching {
                getUserBalanceUseCase(melnevexNumericId).successOrThrow().totalCoin
            }.onSuccess { balance ->
                updateData { it.withBalance(balance) }
            }
        }
    }

    /**
     * Returns early when there is no model, no selected item, or a submit already in progress.
     */
    fun submit() {
        val model = currentData() ?: return
        val selectedItem = model.selectedItem ?: return
        if (model.isSubmitting) return

        // When the balance is too low, the coin store event is sent instead of a request. For
        // example, 20 coins against a total of 30 opens the store.
        if (model.coinBalance < model.totalCoin) {
            openCoinStore()
            return
        }

        // The flag is set synchronously before the launch, so a second tap finds `isSubmitting`
        // true and returns.
        updateData { it.copy(isSubmitting = true) }

        viewModelScope.launch {
            // The request uses the values from `model`, captured before launch, so edits made
            // while it runs do not change what is sent. The message is trimmed only here.
            try {
                donateToChapterUseCase(
                    DonateToChapterParams(
                        melnevexNumericId = melnevexNumericId,
                        chapterId = chapterId,
                        tipItemId = selectedItem.id,
                        quantity = model.quantity,
                        message = model.message.trim(),
                        isAnonymous = model.isAnonymous
                    )
                ).successOrThrow()

                // The balance is reduced locally from the state captured at submit rather than
                // fetched again, and never goes below 0. For example, a balance of 50 with a total
                // of 30 becomes 20.
                updateData { updated ->
                    updated.withBalance((model.coinBalance - model.totalCoin).coerceAtLeast(0))
                        .copy(isSubmitting = false)
                }
                eventChannel.send(
                    TipUiEvent.ShowSuccess(
                        item = selectedItem,
                        quantity = model.quantity
                    )
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                // On failure only the flag is cleared. Quantity, message and balance are kept so
                // the user can retry.
                updateData { it.copy(isSubmitting = false) }
                eventChannel.send(TipUiEvent.ShowError(error.message ?: "ให้ทิปไม่สำเร็จ กรุณาลองใหม่"))
            }
        }
    }

    /**
     * The first item is preselected with a quantity of 1, so the initial total equals its coin
     * amount. With an empty list there is no selection and the total is 0.
     */
    private fun createUiModel(items: List<UiTipItem>, balance: Int): TipFlowUiModel {
        val selectedItem = items.firstOrNull()
        return TipFlowUiModel(
            step = TipFlowStep.ITEM_PICKER,
            items = items,
            selectedItem = selectedItem,
            quantity = 1,
            isDecreaseEnabled = false,
            isIncreaseEnabled = true,
            coinBalance = balance,
            coinBalanceLabel = mapper.formatCoin(balance),
            totalCoin = selectedItem?.coinAmount ?: 0,
            totalCoinLabel = mapper.formatCoin(selectedItem?.coinAmount ?: 0),
            message = "",
            isAnonymous = false,
            isSubmitting = false
        )
    }

    /**
     * The quantity is clamped to 1..99. For example, 99 plus 1 stays 99, and 1 minus 1 stays 1.
     */
    private fun updateQuantity(delta: Int) {
        updateData { model ->
            model.withQuantity((model.quantity + delta).coerceIn(1, 99))
        }
    }

    /**
     * Derives the total and the button flags from the quantity and the selected item. For example,
     * quantity 5 of a 12-coin item gives a total of 60, with both buttons enabled.
     */
    private fun TipFlowUiModel.withQuantity(quantity: Int): TipFlowUiModel {
        val totalCoin = (selectedItem?.coinAmount ?: 0) * quantity
        return copy(
            quantity = quantity,
            isDecreaseEnabled = quantity > 1,
            isIncreaseEnabled = quantity < 99,
            totalCoin = totalCoin,
            totalCoinLabel = mapper.formatCoin(totalCoin)
        )
    }

    /**
     * Keeps the numeric balance and its label in step; every balance change should go through
     * here.
     */
    private fun TipFlowUiModel.withBalance(balance: Int): TipFlowUiModel =
        copy(
            coinBalance = balance,
            coinBalanceLabel = mapper.formatCoin(balance)
        )

    /**
     * Applies the transform to the latest Data model at call time. If the state is not Data, for
     * example after an error or after `open` went back to Idle, the update is dropped.
     */
    private fun updateData(transform: (TipFlowUiModel) -> TipFlowUiModel) {
        val model = currentData() ?: return
        _uiState.value = UIState.Data(transform(model))
    }

    private fun currentData(): TipFlowUiModel? = (_uiState.value as? UIState.Data)?.data

    companion object
}
