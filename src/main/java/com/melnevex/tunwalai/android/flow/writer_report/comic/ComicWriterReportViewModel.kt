/*
 * Loads the chart of one ChartType for the comic writer report. The comic id and the months-back
 * value are separate state flows that combine pairs up. When either changes, flatMapLatest cancels
 * any running request and starts one for the new pair, mapping its result to UIState. stateIn
 * starts at Idle and keeps requesting only while collected, plus five seconds after the last
 * collector leaves.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportChartRequestModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.writer_report.ChartType
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetComicChartUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * One chart page of the comic writer report. The chart reloads whenever the chosen comic or
 * month changes; storyId 0 is every comic, month 0 the current month and n the n-th month back.
 */
class ComicWriterReportViewModel(
    private val type: ChartType,
    private val getComicChartUseCase: GetComicChartUseCase,
) : ViewModel() {

    /**
     * Setting an equal value emits nothing, so it starts no reload.
     */
    private val _storyIdStateFlow = MutableStateFlow(0)
    val storyIdStateFlow: StateFlow<Int> = _storyIdStateFlow

    var storyId: Int
        get() = _storyIdStateFlow.value
        set(value) {
            _storyIdStateFlow.value = value
        }

    private val _selectedMonthStateFlow = MutableStateFlow(0)
    val selectedMonthStateFlow: StateFlow<Int> = _selectedMonthStateFlow

    var selectedMonth: Int
        get() = _selectedMonthStateFlow.value
        set(value) {
            _selectedMonthStateFlow.value = value
        }

    /**
     * Both sources start with a value, so the first request goes out as soon as something
     * collects.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val comicChartFlow: StateFlow<UIState<List<WriterReportChartModel>>> =
        combine(_storyIdStateFlow, _selectedMonthStateFlow) { storyId, month -> storyId to month }
            .flatMapLatest { (storyId, month) ->
                val melnevexId = UserStorage.getMelnevexIdOrNull()
                // The id is read at each request; without it, collectors get an Error state and no
                // request is made.
                if (melnevexId == null) {
                    flowOf(UIState.Error(IllegalStateException("melnevexId == null")))
                } else {
                    getComicChartUseCase(chartRequest(melnevexId, storyId, month)).map { it.toUIState() }
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UIState.Idle)

    /** The request covers the whole month, from its first to its last day. */
    private fun chartRequest(melnevexId: String, storyId: Int, monthsBack: Int): WriterReportChartRequestModel {
        // Locale.US keeps the digits ASCII whatever the device language.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = Calendar.getInstance()
        // Going back first and then setting day 1 gives the first of the target month. From the
        // 31st, one month back into a 30-day month lands on the 30th, and day 1 then follows.
        calendar.add(Calendar.MONTH, -monthsBack)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startDate = format.format(calendar.time)
        // getActualMaximum gives 28 to 31 for that month, and 29 for February of a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = format.format(calendar.time)
        return WriterReportChartRequestModel(
            melnevexId = melnevexId,
            type = type.type,
            storyId = storyId,
            startDate = startDate,
            endDate = endDate,
        )
    }
}
