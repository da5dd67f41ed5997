/*
 * Fetches an account's story and video bookmarks, fills each with last-read timestamps, and
 * deletes bookmarks singly or all at once. Every public load or delete method launches a coroutine
 * on dispatcher.io, calls a repository, branches on the returned Result and posts the outcome to a
 * private MutableLiveEvent that observers see as a read-only LiveEvent. A Result.Loading reply is
 * ignored everywhere, so no event fires for it. The class keeps no state beyond these event
 * holders and the constructor arguments.
 */
package com.melnevex.tunwalai.android.flow.my_read_history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.LibraryVideoModel
import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads story and video bookmarks merged with last-read data, and deletes bookmarks for one
 * account. All work is skipped when melnevexId is null.
 */
class MyHistoryViewModel(
    val melnevexId: String?,
    val dispatcher: CoroutineDispatcherProvider,
    val allBookmarksRepository: AllStoryBookmarksRepository,
    val deleteBookmarksRepository: DeleteBookmarksRepository,
    val deleteAllBookmarksRepository: DeleteAllBookmarksRepository,
) : ViewModel() {
    /**
     * Posted with true only after a delete-all request succeeds, right after isLoading is reset.
     */
    private val _deleteAllBookmarks = MutableLiveEvent<Boolean>()
    val deleteAllBookmarks: LiveEvent<Boolean> = _deleteAllBookmarks

    /**
     * Posted with true after a story or video deletion succeeds; failures post nothing here.
     */
    private val _deleteBookmark = MutableLiveEvent<Boolean>()
    val deleteBookmark: LiveEvent<Boolean> = _deleteBookmark

    /**
     * Inside this class only false is posted, on delete failures and delete-all success; true can
     * only come from an outside setLoading call.
     */
    private val _isLoading = MutableLiveEvent<Boolean>()
    val isLoading: LiveEvent<Boolean> = _isLoading

    /**
     * Filled by handleBookmarkList, so every post from getAllBookmark carries start 0.
     */
    private val _allBookmark = MutableLiveEvent<PaginationResult<LibraryFavModel>>()
    val allBookmark: LiveEvent<PaginationResult<LibraryFavModel>> = _allBookmark

    /**
     * Filled by handleVideoBookmarkList, mirroring allBookmark for videos.
     */
    private val _videoBookmark = MutableLiveEvent<PaginationResult<LibraryVideoModel>>()
    val videoBookmark: LiveEvent<PaginationResult<LibraryVideoModel>> = _videoBookmark

    /**
     * The type string is passed unchanged to both the bookmark and the last-read request, so both
     * lists are filtered the same way.
     */
    fun getAllBookmark(type: String) {
        if (melnevexId == null) return
        viewModelScope.launch(dispatcher.io) {
            val result = allBookmarksRepository.execute(melnevexId, type)
            // Both requests always run one after the other, so last-read data is fetched even when
            // the bookmark request fails. A bookmark failure posts an empty list at start 0; a
            // last-read failure posts the bookmarks without last-read info.
            val storyResult = allBookmarksRepository.executeLastRead(melnevexId, type)
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    when (storyResult) {
                        is Result.Success -> {
                            val dataStoryInfo = storyResult.data
                            // Attach the last-read info of the matching story to each bookmark
                            for (item in data) {
                                // A linear search per bookmark: with duplicate storyIds in the
                                // last-read list the first entry wins, and with no match all three
                                // fields are set to null, e.g. bookmark storyId 7 against
                                // last-read entries for 3 and 9 gets nulls.
                                val lastInfo = dataStoryInfo.firstOrNull { item.storyId == it.storyId }
                                item.latestReadAtUtc = lastInfo?.latestReadAtUtc
                                item.storyUpdateTimeUtc = lastInfo?.storyUpdateTimeUtc
                                item.latestNewChapterAtUtc = lastInfo?.latestNewChapterAtUtc
                                // Called after the three assignments so it works on the merged
                                // timestamps rather than the values the bookmark arrived with.
                                item.haveShowUpdate()
                            }
                            handleBookmarkList(0, data)
                        }

                        is Result.Error -> {
                            val throwable = storyResult.throwable
                            Timber.e(throwable)
                            handleBookmarkList(0, data)
                        }

                        is Result.Loading -> {

                        }
                    }
                }

                is Result.Error -> {
                    val throwable = result.throwable
                    handleBookmarkList(0, emptyList())
                }

                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * The flag is true when the list holds at least 10 items: 12 items give true, 3 items or an
     * empty list give false. The start value goes into the result unchanged.
     */
    fun handleBookmarkList(start: Int, list: List<LibraryFavModel>) {
        val end = list.size >= 10
        val result = PaginationResult(start, list, end)
        _allBookmark.postEventValue(result)
    }

    fun getVideoAllBookmark() {
        if (melnevexId == null) return
        viewModelScope.launch(dispatcher.io) {
            // Takes no type argument, unlike the story request, so one call loads every video
            // bookmark for the account.
            val result = allBookmarksRepository.executeVideo(melnevexId)
            // Both requests always run. A bookmark failure posts an empty list at start 0; a
            // last-read failure posts the bookmarks without last-read info.
            val videoResult = allBookmarksRepository.executeVideoLastRead(melnevexId)
            when (result) {
                is Result.Success -> {
                    val data = result.data
                    when (videoResult) {
                        is Result.Success -> {
                            val dataVideoInfo = videoResult.data
                            // Attach the last-read info of the matching video to each bookmark
                            for (item in data) {
                                // Matches on videoId with the same first-match and null-on-miss
                                // behaviour as the story loop.
                                val lastInfo = dataVideoInfo.firstOrNull { item.videoId == it.videoId }
                                item.latestReadAtUtc = lastInfo?.latestReadAtUtc
                                item.latestNewEpisodeAtUtc = lastInfo?.latestNewEpisodeAtUtc
                                item.videoUpdateTimeUtc = lastInfo?.videoUpdateTimeUtc
                                item.haveShowUpdate()
                            }
                            handleVideoBookmarkList(0, data)
                        }

                        is Result.Error -> {
                            val throwable = videoResult.throwable
                            Timber.e(throwable)
                            handleVideoBookmarkList(0, data)
                        }

                        is Result.Loading -> {

                        }
                    }
                }

                is Result.Error -> {
                    val throwable = result.throwable
                    handleVideoBookmarkList(0, emptyList())
                }

                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * Uses the same threshold of 10 as handleBookmarkList, so a list of 10 videos yields true and
     * 9 yields false.
     */
    fun handleVideoBookmarkList(
        start: Int,
        list: List<LibraryVideoModel>
    ) {
        val end = list.size >= 10
        val result = PaginationResult(start, list, end)
        _videoBookmark.postEventValue(result)
    }

    /**
     * Uses postEventValue, so it can be called from the IO coroutines in this class as well as
     * from the UI.
     */
    fun setLoading(isLoading: Boolean) {
        _isLoading.postEventValue(isLoading)
    }

    /**
     * The IDs go to the repository as given; on failure isLoading is reset to false and the error
     * is logged, and no deleteBookmark event is posted.
     */
    fun deleteBookmarkStory(deleteList: MutableList<Int>) {
        if (melnevexId == null) return
        viewModelScope.launch(dispatcher.io) {
            when (val result = deleteBookmarksRepository.execute(melnevexId, deleteList)) {
                is Result.Success -> {
                    handleDeleteBookmark()
                }

                is Result.Error -> {
                    val throwable = result.throwable
                    setLoading(false)
                    Timber.e(throwable)
                }

                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * Removes the given videos from the watch history; on success the deleteBookmark event is
     * posted, as for stories.
     */
    fun deleteVideoBookmark(deleteList: MutableList<Int>) {
        if (melnevexId == null) return
        viewModelScope.launch(dispatcher.io) {
            // Shares deleteBookmarksRepository with story deletion but calls its video-specific
            // request.
            when (val result = deleteBookmarksRepository.executeVideo(melnevexId, deleteList)) {
                is Result.Success -> {
                    handleDeleteBookmark()
                }

                is Result.Error -> {
                    setLoading(false)
                    Timber.e(result.throwable)
                }

                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * Posts only the deleteBookmark event and leaves isLoading unchanged, unlike
     * handlerDeleteAllBookmarks.
     */
    fun handleDeleteBookmark() {
        _deleteBookmark.postEventValue(true)
    }

    /**
     * Sends only the account ID, so no list of items is needed; success and failure both reset
     * isLoading, through different paths.
     */
    fun deleteAllBookmarkStory() {
        if (melnevexId == null) return
        viewModelScope.launch(dispatcher.io) {
            when (val result = deleteAllBookmarksRepository.execute(melnevexId)) {
                is Result.Success -> {
                    handlerDeleteAllBookmarks()
                }

                is Result.Error -> {
                    val throwable = result.throwable
                    setLoading(false)
                    Timber.e(throwable)
                }

                is Result.Loading -> {

                }
            }
        }
    }

    /**
     * Resets isLoading before posting the event, so both values are posted one after the other
     * from the same coroutine.
     */
    fun handlerDeleteAllBookmarks() {
        setLoading(false)
        _deleteAllBookmarks.postEventValue(true)
    }

    companion object
}
