/*
 * Loads the tips a user has sent and pages through them, publishing each result as a UIState on a
 * StateFlow. load stores the sender name and avatar, resets the list and cursor, fetches the first
 * page, and moves the state from Loading to Data or Error. loadMore runs only from a Data state
 * with a non-blank cursor, appends the next page and drops duplicates. Both paths share sentTips
 * and nextCursor, and both build the screen through mapScreen.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.tip_of_me.presentation.mapper.TipOfMeMapperInput
import com.melnevex.tunwalai.android.flow.tip_of_me.presentation.mapper.TipOfMeToUiTipOfMeScreenMapper
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeScreen
import com.melnevex.tunwalai.android.usecase.tip.GetSentTipsUseCase
import com.melnevex.tunwalai.android.usecase.tip.model.GetSentTipsParams
import com.melnevex.tunwalai.android.usecase.tip.model.SentTip
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Suppress("TooGenericExceptionCaught")
class TipOfMeViewModel(
    private val getSentTipsUseCase: GetSentTipsUseCase,
    private val mapper: TipOfMeToUiTipOfMeScreenMapper
) : ViewModel() {
    private val _uiState = MutableStateFlow<UIState<UiTipOfMeScreen>>(UIState.Idle)
    val uiState: StateFlow<UIState<UiTipOfMeScreen>> = _uiState.asStateFlow()

    private var melnevexNumericId = ""
    private var senderDisplayName = ""
    private var senderAvatarUrl = ""
    private var sentTips: List<SentTip> = emptyList()
    private var nextCursor: String? = null
    private var loadMoreJob: Job? = null

    fun load(
        melnevexNumericId: String,
        senderDisplayName: String,
        senderAvatarUrl: String
    ) {
        // Ignores a call while the first page is loading, and its new arguments are dropped with
        // it.
        if (_uiState.value is UIState.Loading) return
        this.melnevexNumericId = melnevexNumericId
        this.senderDisplayName = senderDisplayName
        this.senderAvatarUrl = senderAvatarUrl
        // Cancels a running page fetch so its result cannot append to the list that is reset
        // below.
        loadMoreJob?.cancel()
        sentTips = emptyList()
        nextCursor = null

        viewModelScope.launch {
            _uiState.value = UIState.Loading
            try {
                // Throwing inside the try turns a blank id into UIState.Error instead of a crash.
                if (melnevexNumericId.isBlank()) {
                    throw IllegalArgumentException("Melnevex numeric id is required.")
                }
                val page = getSentTipsUseCase(
                    GetSentTipsParams(
                        melnevexNumericId = melnevexNumericId
                    )
                ).successOrThrow()
                sentTips = page.items
                nextCursor = page.nextCursor
                _uiState.value = UIState.Data(mapScreen(isLoadingMore = false))
            } catch (error: Throwable) {
                // Cancellation is rethrown so a cleared scope ends the coroutine instead of
                // showing an error.
                if (error is CancellationException) throw error
                _uiState.value = UIState.Error(error)
            }
        }
    }

    fun loadMore() {
        val uiData = _uiState.value as? UIState.Data<UiTipOfMeScreen> ?: return
        val cursor = nextCursor?.takeIf { it.isNotBlank() } ?: return
        // The isLoadingMore flag in the current data keeps a second page fetch from starting while
        // one is running.
        if (uiData.data.isLoadingMore || melnevexNumericId.isBlank()) return
        _uiState.value = UIState.Data(uiData.data.copy(isLoadingMore = true))
        loadMoreJob = viewModelScope.launch {
            try {
                val page = getSentTipsUseCase(
                    GetSentTipsParams(
                        melnevexNumericId = melnevexNumericId,
                        cursor = cursor
                    )
                ).successOrThrow()
                // Keeps the first occurrence of each key, for example [A, B] plus a page of [B, C]
                // gives [A, B, C].
                sentTips = (sentTips + page.items).distinctBy { stableKey(it) }
                // If the same cursor comes back, nextCursor is cleared, which stops paging instead
                // of fetching the same page again.
                nextCursor = page.nextCursor?.takeIf { it != cursor }
                _uiState.value = UIState.Data(mapScreen(isLoadingMore = false))
            } catch (error: Throwable) {
                if (error is CancellationException) throw error
                // On failure the list from before the fetch stays on screen and only the flag is
                // cleared, so loadMore can be called again.
                _uiState.value = UIState.Data(uiData.data.copy(isLoadingMore = false))
            }
        }
    }

    /**
     * Always maps the whole accumulated list, not just the latest page.
     */
    private fun mapScreen(isLoadingMore: Boolean): UiTipOfMeScreen =
        mapper.map(
            TipOfMeMapperInput(
                items = sentTips,
                senderDisplayName = senderDisplayName,
                senderAvatarUrl = senderAvatarUrl,
                isLoadingMore = isLoadingMore
            )
        )

    // Falls back to a composite key when the tip has no chapter id.
    private fun stableKey(tip: SentTip): String =
        tip.chapterId.ifBlank { "${tip.storyId}-${tip.tipItem.id}-${tip.createdAt}" }
}
