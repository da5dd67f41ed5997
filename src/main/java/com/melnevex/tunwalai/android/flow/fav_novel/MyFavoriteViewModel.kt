/*
 * Loads a member's favorite stories of a given type, keeps only those with a matching last-read
 * record whose status is 1, and posts the result as a single page event. getAllFav runs both
 * repository calls in order on the io dispatcher, then merges and filters the results.
 * handleFavList wraps whatever list it gets in a PaginationResult and posts it through _allFav. A
 * null member id means nothing is requested or posted. isViewCreated is separate public state that
 * starts as false.
 */
package com.melnevex.tunwalai.android.flow.fav_novel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.launch

class MyFavoriteViewModel(
    private val melnevexId: String?,
    private val dispatcher: CoroutineDispatcherProvider,
    private val allStoryFavoriteRepository: AllStoryFavoriteRepository
) : ViewModel() {

    private val _allFav = MutableLiveEvent<PaginationResult<LibraryFavModel>>()
    val allFav: LiveEvent<PaginationResult<LibraryFavModel>> = _allFav

    /**
     * Public and mutable, so outside code can write it, while isViewCreated exposes the same data
     * read-only.
     */
    val _isViewCreated: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val isViewCreated: LiveData<Boolean> = _isViewCreated

    fun getAllFav(type: String) {
        // Without a member id no request is made and no event is posted, so observers receive
        // nothing at all.
        if (melnevexId == null) return

        viewModelScope.launch(dispatcher.io) {
            val responseResourceStoryFav = allStoryFavoriteRepository.execute(melnevexId, type)
            // This second call runs after the first and still runs when the first has failed.
            val responseResourceLastReadTimeInfo = allStoryFavoriteRepository.executeLastFav(melnevexId, type)

            val favList = arrayListOf<LibraryFavModel>()

            // An empty favorites list or an empty last-read list posts an empty page at once.
            // Other results fall through to the when below.
            if (responseResourceStoryFav.getOrNull<List<LibraryFavModel>>()?.isEmpty() == true) {
                handleFavList(0, emptyList())
                return@launch
            }

            if (responseResourceLastReadTimeInfo.getOrNull<List<LastReadTimeInfo>>()?.isEmpty() == true) {
                handleFavList(0, emptyList())
                return@launch
            }

            when (responseResourceStoryFav) {
                is Result.Success -> {

                    val responseListStoryFav = responseResourceStoryFav.data

                    when (responseResourceLastReadTimeInfo) {
                        is Result.Success -> {
                            val listLastReadTimeInfo = responseResourceLastReadTimeInfo.data

                            // For each favorite this does a linear search of the last-read list by
                            // storyId. Favorites with no match, or with a status other than 1, are
                            // dropped. Matched items have three timestamps copied onto the same
                            // objects the repository returned.
                            responseListStoryFav.forEach { data ->
                                val findLastStory =
                                    listLastReadTimeInfo.firstOrNull { it.storyId == data.storyId }
                                // Only stories whose status is 1 are kept in the list
                                if (findLastStory != null) {
                                    if (findLastStory.storyStatus != null && findLastStory.storyStatus == 1) {
                                        data.latestReadAtUtc = findLastStory.latestReadAtUtc
                                        data.storyUpdateTimeUtc = findLastStory.storyUpdateTimeUtc
                                        data.latestNewChapterAtUtc = findLastStory.latestNewChapterAtUtc
                                        favList.add(data)
                                    }
                                }
                            }
                            // The start is always 0 because the whole filtered list is sent as one
                            // page.
                            handleFavList(0, favList)
                        }
                        is Result.Error -> {
                            // A failure of either call posts an empty page, the same as having no
                            // favorites, so observers cannot tell an error from an empty result.
                            val throwable = responseResourceLastReadTimeInfo.throwable
                            handleFavList(0, emptyList())
                        }
                        // Loading posts nothing, and observers keep their previous value.
                        Result.Loading -> { }
                    }
                }
                is Result.Error -> {
                    val throwable = responseResourceStoryFav.throwable
                    handleFavList(0, emptyList())
                }
                Result.Loading -> { }
            }
        }
    }

    /**
     * Called from the io coroutine. hasPageNext is true only when the list has 30 or more items:
     * 30 kept favorites give true, and 29 give false.
     */
    fun handleFavList(start: Int, favList: List<LibraryFavModel>) {
        val broadcastData = PaginationResult(
            start = start,
            items = favList,
            hasPageNext = favList.size >= 30
        )
        _allFav.postEventValue(broadcastData)
    }

    companion object
}
