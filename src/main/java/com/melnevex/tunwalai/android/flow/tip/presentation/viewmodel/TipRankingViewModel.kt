/*
 * Loads a chapter's tip ranking by running three use cases at the same time and mapping their
 * results into one UiTipRanking. The result is published through a state flow. Each load call
 * first checks the chapter id, then launches a coroutine in viewModelScope that sets Loading and
 * ends in Data or Error.
 */
package com.melnevex.tunwalai.android.flow.tip.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.tip.presentation.mapper.TipRankingToUiTipRankingMapper
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRanking
import com.melnevex.tunwalai.android.usecase.tip.GetChapterTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetChapterTopUsersUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TipRankingViewModel(
    private val getChapterTopUsersUseCase: GetChapterTopUsersUseCase,
    private val getChapterTipItemsUseCase: GetChapterTipItemsUseCase,
    private val getTipItemsUseCase: GetTipItemsUseCase,
    private val mapper: TipRankingToUiTipRankingMapper,
) : ViewModel() {

    /**
     * Starts as Idle until load is called, and only this class writes to it.
     */
    private val _uiState = MutableStateFlow<UIState<UiTipRanking>>(UIState.Idle)
    val uiState: StateFlow<UIState<UiTipRanking>> = _uiState.asStateFlow()

    fun load(chapterId: String, currentUserKeyId: String?) {
        // A blank id sets Error right away, without launching a coroutine or passing through
        // Loading.
        if (chapterId.isBlank()) {
            _uiState.value = UIState.Error(IllegalArgumentException("chapterId is required"))
            return
        }
        viewModelScope.launch {
            _uiState.value = UIState.Loading
            try {
                // Within supervisorScope, a failed async does not cancel its siblings by itself.
                // Its exception is rethrown from await, which fails the block and cancels the
                // remaining children.
                val model = supervisorScope {
                    val topUsersDeferred = async {
                        getChapterTopUsersUseCase(TipTargetPageParams(chapterId, 1, 5)).successOrThrow()
                    }
                    val tipItemsDeferred = async {
                        getChapterTipItemsUseCase(chapterId).successOrThrow()
                    }
                    val catalogDeferred = async {
                        getTipItemsUseCase(Unit).successOrThrow()
                    }
                    // The awaits run in order, so if several calls fail, the first failure in this
                    // order is reported.
                    mapper.map(
                        topUsersDeferred.await(),
                        tipItemsDeferred.await(),
                        catalogDeferred.await(),
                        currentUserKeyId,
                    )
                }
                _uiState.value = UIState.Data(model)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (t: Throwable) {
                // Any other failure, including one thrown by the mapper, becomes the Error state.
                _uiState.value = UIState.Error(t)
            }
        }
    }

    companion object
}
