/*
 * Holds the state for the writer's comic report screen: a selected month and the loading state of
 * the comic report list, both exposed read-only as StateFlows. getWriterReportComicList runs the
 * use case for an id and maps each result it emits to a UIState, while setSelectedMonth only
 * updates the month.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer_report.WriterReportItem
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetWriterReportComicListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainWriterReportComicViewModel(
    private val getWriterReportComicListUseCase: GetWriterReportComicListUseCase,
) : ViewModel() {
    /**
     * Starts at 0 until setSelectedMonth is called.
     */
    private val _selectedMonth = MutableStateFlow(0)
    /**
     * Stays Idle until the first result arrives from getWriterReportComicList.
     */
    private val _comicListStateFlow: MutableStateFlow<UIState<List<WriterReportItem>>> = MutableStateFlow(UIState.Idle)

    val selectedMonth: StateFlow<Int> = _selectedMonth

    val comicListStateFlow: StateFlow<UIState<List<WriterReportItem>>> = _comicListStateFlow

    fun getWriterReportComicList(
        melnevexId: String,
    ) {
        // Each call starts a new collection tied to the ViewModel's lifetime and leaves earlier
        // ones running, so all of them emit into the same list state.
        viewModelScope.launch {
            getWriterReportComicListUseCase(melnevexId).collect { result ->
                _comicListStateFlow.emit(result.toUIState())
            }
        }
    }

    fun setSelectedMonth(selectedMonth: Int) {
        viewModelScope.launch {
            // The update is launched in viewModelScope rather than set directly, so it happens
            // asynchronously.
            _selectedMonth.emit(selectedMonth)
        }
    }
}
