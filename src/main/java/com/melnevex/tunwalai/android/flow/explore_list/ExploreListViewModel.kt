/*
 * Drives a paginated explore list: start records the query and loads the first page, loadMore
 * appends the page after nextCursor, and the retry methods reload. uiState carries the whole list
 * or a first-page error, while loadMoreState reports the footer status for appended pages. The
 * isLoading flag and loadJob are shared by every load, so only one request runs at a time, and
 * start cancels any running request before switching queries.
 */
package com.melnevex.tunwalai.android.flow.explore_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.explore_list.mapper.ExploreListItemUiModelMapper
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListLoadMoreState
import com.melnevex.tunwalai.android.flow.explore_list.model.ExploreListUiModel
import com.melnevex.tunwalai.android.usecase.explore_list.GetExploreListPageParams
import com.melnevex.tunwalai.android.usecase.explore_list.GetExploreListPageUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ExploreListViewModel(
    private val getPageUseCase: GetExploreListPageUseCase
) : ViewModel() {
    private val _uiState = MutableStateFlow<UIState<ExploreListUiModel>>(UIState.Idle)
    val uiState: StateFlow<UIState<ExploreListUiModel>> = _uiState.asStateFlow()

    private val _loadMoreState = MutableStateFlow<ExploreListLoadMoreState>(ExploreListLoadMoreState.Idle)
    val loadMoreState: StateFlow<ExploreListLoadMoreState> = _loadMoreState.asStateFlow()

    /**
     * These fields hold the query of the current list; start overwrites them and each load request
     * reads them.
     */
    private var explorePage: String = ""
    private var sectionId: String = ""
    private var contentType: String = ""
    private var houseIds: List<Int> = emptyList()
    private var categoryIds: List<Int> = emptyList()
    private var title: String = ""
    /**
     * This cursor is sent with the next request; null is sent for the first page.
     */
    private var nextCursor: String? = null
    private var isEnd: Boolean = false
    private var isLoading: Boolean = false
    private var loadJob: Job? = null

    fun start(
        explorePage: String,
        sectionId: String,
        title: String,
        contentType: String,
        houseIds: List<Int>,
        categoryIds: List<Int>
    ) {
        // Title is not compared, so a repeat call that differs only in title returns early and
        // keeps the old title; an Idle state always falls through and loads.
        val hasLoadedState = this.explorePage == explorePage &&
            this.sectionId == sectionId &&
            this.contentType == contentType &&
            this.houseIds == houseIds &&
            this.categoryIds == categoryIds &&
            uiState.value !is UIState.Idle
        if (hasLoadedState) return

        this.explorePage = explorePage
        this.sectionId = sectionId
        this.contentType = contentType
        this.houseIds = houseIds
        this.categoryIds = categoryIds
        this.title = title
        nextCursor = null
        isEnd = false
        // Cancelling the job and clearing isLoading lets the new first-page load start even if an
        // older request is still running.
        loadJob?.cancel()
        isLoading = false

        if (sectionId.isBlank()) {
            _uiState.value = UIState.Error(IllegalArgumentException("Section id is required"))
            return
        }

        loadPage(isFirstPage = true)
    }

    fun retry() {
        nextCursor = null
        isEnd = false
        loadPage(isFirstPage = true)
    }

    fun loadMore() {
        // This checks loadMoreState rather than isLoading, so a call made during a first-page load
        // reaches loadPage and is dropped there by isLoading.
        if (isEnd || _loadMoreState.value == ExploreListLoadMoreState.Loading) return
        loadPage(isFirstPage = false)
    }

    fun retryLoadMore() {
        loadMore()
    }

    private fun loadPage(isFirstPage: Boolean) {
        // The section id is blank before start runs or after start rejected it, and in both cases
        // no request is made.
        if (isLoading || sectionId.isBlank()) return
        isLoading = true

        if (isFirstPage) {
            _uiState.value = UIState.Loading
            _loadMoreState.value = ExploreListLoadMoreState.Idle
        } else {
            _loadMoreState.value = ExploreListLoadMoreState.Loading
        }

        loadJob = viewModelScope.launch {
            try {
                val page = getPageUseCase(
                    GetExploreListPageParams(
                        explorePage = explorePage,
                        sectionId = sectionId,
                        contentType = contentType,
                        houseIds = houseIds,
                        categoryIds = categoryIds,
                        cursor = nextCursor
                    )
                ).successOrThrow()

                val mapped = page.items.map(ExploreListItemUiModelMapper::map)
                // Appending reads the items already shown; if uiState is not Data, the new page is
                // appended to an empty list.
                val oldItems = (uiState.value as? UIState.Data<ExploreListUiModel>)?.data?.items.orEmpty()
                val visibleItems = if (isFirstPage) mapped else oldItems + mapped

                _uiState.value = UIState.Data(ExploreListUiModel(title, visibleItems))
                nextCursor = page.nextCursor
                // A null nextCursor from the page marks the end, so loadMore does nothing until
                // retry or start resets isEnd.
                isEnd = page.nextCursor == null
                _loadMoreState.value = if (isEnd) {
                    ExploreListLoadMoreState.End
                } else {
                    ExploreListLoadMoreState.Idle
                }
            } catch (t: Throwable) {
                // The exception is rethrown so that a load cancelled by start is not shown as an
                // error.
                if (t is CancellationException) throw t
                if (isFirstPage) {
                    _uiState.value = UIState.Error(t)
                } else {
                    _loadMoreState.value = ExploreListLoadMoreState.Error
                }
            } finally {
                // A cancelled job skips this, so it cannot clear the flag that start reset and the
                // replacing load set again.
                if (isActive) isLoading = false
            }
        }
    }
}
