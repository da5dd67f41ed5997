/*
 * Loads the option info for one chapter of a story and exposes it to observers as LiveData.
 * getChapterOption reads the signed-in melnevexId, builds a request, invokes the use case inside
 * viewModelScope and collects its Result flow. Success data goes to chapterOptions, throwables go
 * to error, and loading states are dropped.
 */
package com.melnevex.tunwalai.android.flow.coin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.RxViewModel
import com.melnevex.tunwalai.android.flow.coin.domain.GetChapterOptionUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch

class SetupCoinViewModel(
    private val getChapterOptionUseCase: GetChapterOptionUseCase
) : RxViewModel() {
    private val _chapterOption = MutableLiveData<ChapterOptionInfo>()
    val chapterOptions: LiveData<ChapterOptionInfo> get() = _chapterOption
    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error

    fun getChapterOption(storyId: Long, chapterId: Long) {
        // Without a signed-in melnevexId nothing is requested and neither chapterOptions nor error
        // changes.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared;
        // repeated calls start separate collections that post to the same LiveData.
        viewModelScope.launch {
            // The story and chapter ids are sent as strings.
            getChapterOptionUseCase(
                GetChapterOptionRequestModel(
                    "TUNWALAI_202",
                    melnevexId,
                    storyId.toString(),
                    chapterId.toString(),
                )
            ).collect {
                // postValue hands the value to the main thread, so several posts before dispatch
                // leave observers only the latest.
                when (it) {
                    is Result.Success -> _chapterOption.postValue(it.data)
                    is Result.Error -> _error.postValue(it.throwable)
                    is Result.Loading -> Unit
                }
            }
        }
    }
}
