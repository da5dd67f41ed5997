/*
 * The view model keeps a user's tunlist library as a map keyed by id string and turns it into a
 * filtered, sorted list for the screen. Fetched results land in _tunListLibraryFlow, while
 * keyword, filter, sort and order each live in their own state flow, and combine rebuilds the UI
 * state whenever any of the five changes. Removal and visibility changes edit the cached map
 * rather than refetching, so they only show once a Success has been stored. Server deletion is
 * handed back as a flow for the caller to collect.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.exception.NoContentException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TunListFavoriteViewModel(
    private val tunlistLibraryRepository: TunListLibraryRepository,
    private val deleteTunListRepository: DeleteTunListRepository,
) : ViewModel() {

    /**
     * The screen starts with filter All, sorting AddedDate and ordering Descending, so it first
     * shows the newest-added entries.
     */
    private val _filterStateFlow = MutableStateFlow(
        value = MyShelfTunListFragment.Filter.All
    )

    private val _sortStateFlow = MutableStateFlow(
        value = MyShelfTunListFragment.Sorting.AddedDate
    )
    private val _orderStateFlow = MutableStateFlow(
        value = MyShelfTunListFragment.Ordering.Descending
    )

    /**
     * An empty keyword turns text matching off in the combined filter.
     */
    private val _keywordStateFlow = MutableStateFlow(
        value = ""
    )

    // region Tunlist Library
    private val _tunListLibraryFlow =
        MutableStateFlow<Result<Map<String, TunListLibraryResponseModel>>>(Result.Loading)

    /**
     * All five sources start with a value, so combine emits as soon as a collector subscribes.
     * WhileSubscribed stops the upstream work when the last collector leaves, and Idle is shown
     * until the first combined value arrives.
     */
    val tunListLibraryUIState: StateFlow<UIState<List<TunListLibraryResponseModel>>> = combine(
        _tunListLibraryFlow,
        _keywordStateFlow,
        _filterStateFlow,
        _sortStateFlow,
        _orderStateFlow,
    ) { result, keyword, filter, sorting, ordering ->
        val uiState = result.toUIState()
        if (uiState is UIState.Data) {
            // A successful but empty map becomes NoContentException. If the map has entries but
            // filtering removes them all, an empty Data list is returned instead.
            if (result is Result.Success && result.data.isEmpty()) {
                UIState.Error(NoContentException())
            } else {
                // Entries without a parsable date are treated as dated now
                val sortKey: (TunListLibraryResponseModel) -> Comparable<*>? = {
                    when (sorting) {
                        // The fallback to now() is evaluated each time the key is taken, which
                        // places undated entries with the newest ones. Any sorting other than the
                        // two date kinds sorts by title with plain, case-sensitive String
                        // comparison.
                        MyShelfTunListFragment.Sorting.AddedDate ->
                            DateTimeUtils.getDateTime(it.createdAt) ?: OffsetDateTime.now()

                        MyShelfTunListFragment.Sorting.UpdatedDate ->
                            DateTimeUtils.getDateTime(it.updatedAt) ?: OffsetDateTime.now()

                        else -> it.title
                    }
                }
                // Keyword matching ignores case and accepts a hit in either the title or the owner
                // name. For example, the keyword "ab" keeps a list titled "Abc".
                val data = uiState.data.values
                    .filter { tunList ->
                        keyword == "" ||
                                tunList.title.contains(keyword, true) ||
                                tunList.ownerName.contains(keyword, true)
                    }
                    .filter {
                        when (filter) {
                            // isOwner is nullable. A null value counts as not owned, so such
                            // entries show under AddedToFavorite and not under Mine.
                            MyShelfTunListFragment.Filter.Mine -> it.isOwner == true
                            MyShelfTunListFragment.Filter.AddedToFavorite -> it.isOwner != true
                            MyShelfTunListFragment.Filter.All -> true
                        }
                    }
                    .sortedWith(
                        if (ordering == MyShelfTunListFragment.Ordering.Ascending)
                            compareBy(sortKey)
                        else
                            compareByDescending(sortKey)
                    )
                UIState.Data(data = data)
            }
        } else if (uiState is UIState.Error) {
            // Error and Loading pass through unchanged, and any other UI state maps to Idle.
            UIState.Error(uiState.throwable)
        } else if (uiState is UIState.Loading) {
            UIState.Loading
        } else {
            UIState.Idle
        }
    }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = UIState.Idle
        )
    // endregion

    // region Properties
    val filter: MyShelfTunListFragment.Filter
        get() = _filterStateFlow.value

    val sorting: MyShelfTunListFragment.Sorting
        get() = _sortStateFlow.value

    val ordering: MyShelfTunListFragment.Ordering
        get() = _orderStateFlow.value
    // endregion

    // region Functions
    fun getTunListLibrary(melnevexId: String?) {
        // A null id returns without a fetch, so the previous state stays.
        melnevexId ?: return
        viewModelScope.launch {
            // Each emission replaces the whole cache. Success lists are keyed by id.toString(), so
            // when two entries share an id, the later one wins. Calling this again starts another
            // collector that also writes to the cache.
            tunlistLibraryRepository.getTunListLibrary(melnevexId = melnevexId).collect { result ->
                _tunListLibraryFlow.emit(
                    when (result) {
                        is Result.Success -> Result.Success(
                            data = result.data
                                .associateBy { it.id.toString() }
                                .toMutableMap()
                        )

                        is Result.Error -> Result.Error(result.throwable)
                        is Result.Loading -> Result.Loading
                    }
                )
            }
        }
    }

    /**
     * MutableStateFlow drops a value equal to the current one, so setting the same keyword again
     * does not recompute the list. The same holds for the other setters below.
     */
    fun setKeyword(keyword: String) {
        viewModelScope.launch {
            _keywordStateFlow.emit(keyword)
        }
    }

    fun setFilter(filter: MyShelfTunListFragment.Filter) {
        viewModelScope.launch {
            _filterStateFlow.emit(filter)
        }
    }

    fun setSorting(sorting: MyShelfTunListFragment.Sorting) {
        viewModelScope.launch {
            _sortStateFlow.emit(sorting)
        }
    }

    fun setOrdering(ordering: MyShelfTunListFragment.Ordering) {
        viewModelScope.launch {
            _orderStateFlow.emit(ordering)
        }
    }

    /**
     * Only the local cache changes here, and the repository is not called. Error and Loading
     * states are rebuilt unchanged.
     */
    fun removeTunList(tunlistId: String) {
        viewModelScope.launch {
            _tunListLibraryFlow.update {
                when (it) {
                    is Result.Success -> Result.Success(
                        data = it.data.toMutableMap()
                            .apply {
                                // Removing an id that is not in the map leaves the entries as they
                                // were.
                                remove(tunlistId)
                            }
                    )

                    is Result.Error -> Result.Error(it.throwable)
                    is Result.Loading -> Result.Loading
                }
            }
        }
    }

    /**
     * A null melnevexId returns before any call is made.
     */
    fun changeTunListVisibility(melnevexId: String?, tunlistId: String, visibility: TunListVisibility) {
        melnevexId ?: return
        viewModelScope.launch {
            tunlistLibraryRepository.changeTunListVisibility(
                tunlistId = tunlistId,
                melnevexId = melnevexId,
                visibility = visibility
            ).collect { result ->
                // The cached map changes only when the visibility call emits a success.
                if (result !is Result.Success) return@collect
                _tunListLibraryFlow.update {
                    when (it) {
                        is Result.Success -> Result.Success(
                            data = it.data.toMutableMap()
                                .apply {
                                    // Only an entry already in the cache gets its visibility
                                    // replaced through copy. An unknown id is not inserted.
                                    this[tunlistId]
                                        ?.copy(visibility = visibility)
                                        ?.let {
                                            put(tunlistId, it)
                                        }
                                }
                        )
                        is Result.Error -> Result.Error(it.throwable)
                        is Result.Loading -> Result.Loading
                    }
                }
            }
        }
    }

    /**
     * A null id yields a one-item error flow instead of a repository call. This method never
     * touches the cached map, and removeTunList is the call that does that.
     */
    suspend fun deleteTunList(melnevexId: String?, id: String): Flow<Result<Unit>> {
        melnevexId ?: return flowOf(Result.Error(TunwalaiErrorException("MelnevexId is null")))
        return deleteTunListRepository.deleteTunList(
            melnevexId = melnevexId,
            tunlistId = id
        )
    }
    // endregion
}
