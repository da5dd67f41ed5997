/*
 * Fetches the video home feed when getVideoHomeFeed is called and publishes the category widgets
 * through initData; nothing is emitted until that call succeeds.
 */
package com.melnevex.tunwalai.android.flow.mainvideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.common.successOrThrow
import com.melnevex.tunwalai.android.kotlin.SingleLiveEvent
import com.melnevex.tunwalai.android.usecase.GetVideoHomeFeedUseCase
import kotlinx.coroutines.launch

class VideoMainViewModel(
    private val getVideoHomeFeedUseCase: GetVideoHomeFeedUseCase,
) : ViewModel() {
    var initData = SingleLiveEvent<List<CategoryWidgetModel>>()
        private set

    fun getVideoHomeFeed() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val result = getVideoHomeFeedUseCase(Unit)
                val videoHomeFeed = result.successOrThrow<List<CategoryWidgetModel>>()
                // Assigning value directly is allowed here because viewModelScope runs on the main
                // thread.
                initData.value = videoHomeFeed
            } catch (ex: Exception) {
                // Failures are ignored; initData keeps its last value
            }
        }
    }
}
