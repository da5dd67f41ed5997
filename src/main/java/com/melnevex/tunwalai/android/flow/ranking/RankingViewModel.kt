/*
 * Holds ranking-screen state shared by its observers. This covers one-shot Event signals for
 * filter-button clicks, filter-button visibility and scroll-to-top, plus the latest category and
 * the current RankingFilter. Every update goes through postValue, so it reaches observers later on
 * the main thread rather than immediately. Changing the category also resets the filter to a
 * default RankingFilter.
 */
package com.melnevex.tunwalai.android.flow.ranking

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.Event

@StabilityInferred(parameters = 0)
class RankingViewModel : ViewModel() {

    // Falls back to a ranking bundle while none has been set.
    var amplitudeBundle: AmplitudeBundle? = null
        get() = field ?: AmplitudeBundle(AmplitudeTrackingController.EventSource.RANKING)

    private val _filterButtonClickedEvent = MutableLiveData<Event<Unit>>()
    val filterButtonClickedEvent: LiveData<Event<Unit>>
        get() = _filterButtonClickedEvent

    private val _filterButtonVisible = MutableLiveData<Event<Boolean>>()
    val filterButtonVisible: LiveData<Event<Boolean>>
        get() = _filterButtonVisible

    /**
     * Starts as a default RankingFilter, so value is non-null from construction.
     */
    private val _sharedRankingFilter = MutableLiveData(RankingFilter())

    val sharedRankingFilter: LiveData<RankingFilter>
        get() = _sharedRankingFilter

    private val _scrollToTopEvent = MutableLiveData<Event<Unit>>()
    val scrollToTopEvent: LiveData<Event<Unit>>
        get() = _scrollToTopEvent

    private val _categoryChangedEvent = MutableLiveData<CategoryInfo>()
    val onCategoryChanged: LiveData<CategoryInfo>
        get() = _categoryChangedEvent

    fun emitOnCategoryChanged(category: CategoryInfo) {
        _categoryChangedEvent.postValue(category)
        // A new category discards any filter chosen for the previous one.
        _sharedRankingFilter.postValue(RankingFilter())
    }

    fun emitOnScrollToTop() {
        _scrollToTopEvent.postValue(Event(Unit))
    }

    fun emitOnFilterButtonClicked() {
        _filterButtonClickedEvent.postValue(Event(Unit))
    }

    fun emitFilterButtonVisible(visible: Boolean) {
        _filterButtonVisible.postValue(Event(visible))
    }

    fun emitRankingFilterChanged(newRankingFilter: RankingFilter) {
        // Merges field by field: a null in the new filter keeps the previous value. For example,
        // previous (ALL, WEEKLY, FREE) plus new (null, DAILY, null) gives (ALL, DAILY, FREE). A
        // field therefore cannot be cleared to null here. Because postValue is asynchronous, a
        // second call made before the first is delivered merges against the older value.
        val prevFilter = _sharedRankingFilter.value ?: RankingFilter()
        _sharedRankingFilter.postValue(RankingFilter(endStatus = newRankingFilter.endStatus
                ?: prevFilter.endStatus,
                periodStatus = newRankingFilter.periodStatus ?: prevFilter.periodStatus,
                supportStatus = newRankingFilter.supportStatus ?: prevFilter.supportStatus))
    }

}
