/*
 * Loads a user's bookmarks and recommendations on the IO dispatcher and delivers each list through
 * its own one-shot event stream. For both loads, Result.Success posts the returned list,
 * Result.Error posts an empty list and Result.Loading posts nothing. The two loads share no state
 * and can be called in any order or repeatedly, with each call launching its own coroutine.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.launch

class MainCatalogViewModel
constructor(
    private val dispatcher: CoroutineDispatcherProvider,
    private val allBookmarksRepository: AllStoryBookmarksRepository,
    private val allRecommendRepository: AllRecommendRepository
) : ViewModel() {

    // Only this class writes the event from its IO coroutines; observers subscribe to the
    // read-only LiveEvent view on the next line.
    private val _allBookmark = MutableLiveEvent<List<StoryBookmarkModel>>()
    val allBookmark: LiveEvent<List<StoryBookmarkModel>> = _allBookmark

    // Follows the same private-writer, public-reader pairing as the bookmark event.
    private val _allRecommend = MutableLiveEvent<List<StoryRecommendationModel>>()
    val allRecommend: LiveEvent<List<StoryRecommendationModel>> = _allRecommend


    // A null melnevexId starts no request and posts nothing. Otherwise it requests with the fixed
    // arguments 0 and 10.
    fun getAllBookmarkHome(melnevexId: String?, type: Int = 1) {
        // When callers omit type, it defaults to 1, and it is forwarded to the repository
        // unchanged.
        melnevexId?.let { id ->
            viewModelScope.launch(dispatcher.io) {
                when (val result =
                    allBookmarksRepository.executeBookMark(id, type, 0, 10)) {
                    is Result.Success -> _allBookmark.postEventValue(result.data)
                    is Result.Error -> {
                        result.throwable
                        // Posting an empty list on failure means observers receive the same value
                        // for an error as for a user with no bookmarks.
                        _allBookmark.postEventValue(emptyList())
                    }
                    is Result.Loading -> {
                    }
                }
            }
        }
    }

    // A null melnevexId starts no request and posts nothing.
    fun getHomeRecommend(melnevexId: String?) {
        melnevexId?.let { id ->
            viewModelScope.launch(dispatcher.io) {
                // The id inside let is the non-null melnevexId, so the repository never receives
                // null.
                when (val result = allRecommendRepository.execute(id)) {
                    is Result.Success -> {
                        _allRecommend.postEventValue(result.data)
                    }
                    is Result.Error -> {
                        result.throwable
                        // As with bookmarks, a failed request reaches observers as an empty
                        // recommendation list.
                        _allRecommend.postEventValue(emptyList())
                    }
                    is Result.Loading -> {
                    }
                }
            }
        }
    }

}
