/*
 * Holds the schedule lookup for a chapter. Each chapter ID passed to getScheduleTime restarts the
 * use case through switchMap, and the same ID is exposed separately.
 */
package com.melnevex.tunwalai.android.flow.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.common.Result

class ScheduleChapterViewModel(
    private val scheduleChapterUseCase: ScheduleChapterUseCase,
) : ViewModel() {

    private var scheduleChapterParams = MutableLiveData<String>()
    /**
     * switchMap drops the previous use case source when a new ID arrives, and it runs only while
     * scheduleChapterResult is observed.
     */
    val scheduleChapterResult: LiveData<Result<String>> = scheduleChapterParams.switchMap { params ->
        scheduleChapterUseCase.invoke(params).asLiveData()
    }

    private val _chapterIdLiveData: MutableLiveData<String> = MutableLiveData()
    val chapterIdLiveData: LiveData<String> = _chapterIdLiveData

    fun getScheduleTime(chapterId: String?) {
        if (chapterId == null) return
        // postValue delivers on the main thread, so if several IDs are posted before it runs, only
        // the last one is delivered.
        scheduleChapterParams.postValue(chapterId)
        _chapterIdLiveData.postValue(chapterId)
    }
}
