/*
 * Holds the state behind a story detail screen: the loaded story, the chapter count and sort mode,
 * and one-shot events that open comments or the reader, ask about a new chapter, and report the
 * bookmark and the user's own review. Repository and network work runs in viewModelScope on
 * dispatcher.io, and results reach observers through postEventValue or postValue, not as return
 * values. The new-chapter dialog suspends until the storyBookmark event stream yields a value, so
 * getStoryBookmark, emitStoryBookmark or deleteBookmark must post one. storyDetail should be set
 * before the dialog check runs.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterRefByStoryIdUseCase
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.asEventFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class StoryDetailViewModel(
    private val dispatcher: CoroutineDispatcherProvider,
    private val getCharacterRefByStoryIdUseCase: GetCharacterRefByStoryIdUseCase,
    private val readProgressRepository: ReadProgressRepository,
    private val deleteBookmarkRepository: DeleteBookmarksRepository
) : ViewModel() {

    /**
     * Set by the caller and read only by the dialog check. While it is null the title is empty and
     * no chapter can be found, so the dialog is never posted.
     */
    var storyDetail: StoryDetailModel? = null

    val chapterCountLiveData: MutableLiveData<Int> = MutableLiveData()

    val sortModeLiveData: MutableLiveData<ListChaptersModel.SortMode> = MutableLiveData()

    private val _navigateToComment: MutableLiveEvent<Pair<String, String?>> = MutableLiveEvent()
    val navigateToComment: LiveEvent<Pair<String, String?>> = _navigateToComment

    private val _showAskReadNewChapterDialog: MutableLiveEvent<NewChapterInfo> = MutableLiveEvent()
    val showAskReadNewChapterDialog: LiveEvent<NewChapterInfo> = _showAskReadNewChapterDialog

    private val _navigateToReader: MutableLiveEvent<ChapterIdWrapper> = MutableLiveEvent()
    val navigateToReader: LiveEvent<ChapterIdWrapper> = _navigateToReader

    private val _storyBookmark: MutableLiveEvent<Pair<Boolean, StoryBookmarkModel?>> = MutableLiveEvent()
    val storyBookmark: LiveEvent<Pair<Boolean, StoryBookmarkModel?>> = _storyBookmark

    private val _myReview: MutableLiveEvent<ReviewInfoResponseModel?> = MutableLiveEvent()
    val myReview: LiveEvent<ReviewInfoResponseModel?> = _myReview

    private val _characterAiReferences = MutableLiveData<List<CharacterReferenceResponseModel>>()
    val characterAiReferences: LiveData<List<CharacterReferenceResponseModel>> = _characterAiReferences

    fun checkAndNavigateToComment(
        shouldNavigateToComment: Boolean,
        storyId: String?,
        chapterId: String?,
        writerId: String?
    ) {
        // Opens comments only when no chapter id was given. For example, (true, "15", null, "7")
        // navigates, but (true, "15", "3", "7") does nothing.
        if (shouldNavigateToComment && storyId?.isNotBlank() == true && chapterId == null) {
            navigateToComment(storyId, writerId)
        }
    }

    fun navigateToComment(storyId: String?, writerId: String?) {
        // Null or blank story ids are dropped, and an event carries the story id paired with the
        // writer id, which may be null.
        if (storyId?.isNotBlank() == true) {
            _navigateToComment.setEventValue(storyId to writerId)
        }
    }

    fun checkAndShowAskReadNewChapterDialog(shouldShowAskReadNewChapterDialog: Boolean, chapterId: String?) {
        // The title is captured at call time. The chapter list below is read later, inside the
        // coroutine.
        val storyTitle = storyDetail?.subject ?: ""
        if (shouldShowAskReadNewChapterDialog) {
            viewModelScope.launch(dispatcher.io) {
                // Suspends on the deferred chapter list and matches the chapter by id. If
                // storyDetail, the list or the chapter is missing, the title stays empty.
                val chapterTitle = storyDetail?.listChaptersModelDeferred?.await()?.items?.find { it.id == chapterId }?.name ?: ""
                // Suspends until a bookmark event arrives. If getStoryBookmark returned early on a
                // null id, this coroutine keeps waiting.
                val storyBookmark = storyBookmark.asEventFlow().first()
                // With an empty chapter title neither the dialog nor reader navigation is posted.
                if (chapterTitle.isNotEmpty()) {
                    _showAskReadNewChapterDialog.postEventValue(
                        NewChapterInfo(
                            storyTitle = storyTitle,
                            chapterTitle = chapterTitle,
                            storyBookmark = if (storyBookmark.first) storyBookmark.second else null
                        )
                    )
                }
            }
        } else {
            // Without the dialog, the reader opens at chapterId directly, and a null id is passed
            // through unchanged.
            navigateToReader(chapterId)
        }
    }

    fun navigateToReader(chapterId: String? = null) {
        _navigateToReader.postEventValue(ChapterIdWrapper(chapterId))
    }

    fun getStoryBookmark(context: Context, melnevexId: String?, storyId: String?) {
        // Both ids are required. Otherwise no request is made and no bookmark event is posted.
        if (melnevexId != null && storyId != null) {
            viewModelScope.launch(dispatcher.io) {
                when (val response = readProgressRepository.execute(melnevexId, storyId)) {
                    is com.melnevex.tunwalai.android.common.Result.Success -> {
                        emitStoryBookmark(storyBookmark = response.data)
                    }

                    is com.melnevex.tunwalai.android.common.Result.Error -> {
                        // Fall back to the locally stored last read chapter
                        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
                        val lastReadChapterId = UserPref.getLastRead(context, userId, storyId)
                        if (lastReadChapterId != null) {
                            // The stored value must parse as an Int. For example, "42" with
                            // storyId "15" emits StoryBookmarkModel(42, 15), while a non-numeric
                            // value emits no bookmark.
                            val number = lastReadChapterId.toIntOrNull()
                            if (number != null) {
                                emitStoryBookmark(storyBookmark = StoryBookmarkModel(number, storyId.toInt()))
                            } else {
                                emitStoryBookmark(null)
                            }
                        } else {
                            emitStoryBookmark(null)
                        }
                    }

                    is com.melnevex.tunwalai.android.common.Result.Loading -> {
                        /* Do nothing */
                    }
                }
            }
        }
    }

    fun emitStoryBookmark(storyBookmark: StoryBookmarkModel?) {
        // Wraps the model as (hasBookmark, model), so null becomes (false, null) and observers can
        // branch on the flag.
        _storyBookmark.postEventValue((storyBookmark != null) to storyBookmark)
    }

    fun deleteBookmark(melnevexId: String?, storyId: Int) {
        // Without an id the request is skipped silently and no event is posted.
        if (melnevexId == null) return
        viewModelScope.launch(dispatcher.io) {
            when (val response =
                deleteBookmarkRepository.execute(melnevexId, listOf(storyId))) {
                is com.melnevex.tunwalai.android.common.Result.Success -> {
                    // Success tells observers the bookmark is gone. An error or Loading leaves the
                    // last posted bookmark event as it was.
                    _storyBookmark.postEventValue(false to null)
                }

                is com.melnevex.tunwalai.android.common.Result.Error -> {
                    /* Do nothing */
                }

                is com.melnevex.tunwalai.android.common.Result.Loading -> {
                    /* Do nothing */
                }
            }
        }
    }


    fun getOwnerStoryReview(melnevexId: String?, storyId: String?) {
        if (melnevexId != null && storyId != null) {
            viewModelScope.launch(dispatcher.io) {
                val result = readProgressRepository.getMyReview(melnevexId = melnevexId, storyId = storyId)
                when (result) {
                    is com.melnevex.tunwalai.android.common.Result.Success -> {
                        val data = result.data
                        // A successful response with id 0 and an empty name and description counts
                        // as no review. It posts null, the same as an error.
                        if (data.id == 0L && data.name.isNullOrEmpty() && data.description.isNullOrEmpty()) {
                            _myReview.postEventValue(null)
                        } else {
                            _myReview.postEventValue(data)
                        }
                    }

                    is com.melnevex.tunwalai.android.common.Result.Error -> {
                        _myReview.postEventValue(null)
                    }

                    com.melnevex.tunwalai.android.common.Result.Loading -> {/* Do nothing */
                    }
                }
            }
        }
    }

    fun sendStoryAnalytic(storyId: String?) {
        if (storyId != null) {
            // Sent on the calling thread, and only when storyId is non-null.
            AnalyticApi.sendStoryStatistic(storyId)
        }
    }

    fun getCharacterAiRef(storyId: String) {
        // Runs on the main scope, and only the use case call moves to dispatcher.io.
        viewModelScope.launch {
            runCatching {
                val res = withContext(dispatcher.io) {
                    getCharacterRefByStoryIdUseCase.execute(parameters = storyId)
                }
                // Reached only if the use case returns. On failure nothing is posted, so observers
                // keep the previous list.
                _characterAiReferences.postValue(res)
            }.onFailure {
                // The failure is logged with the story id and not rethrown.
                Timber.e(it, "Failed to load AI chat detail for %s", storyId)
            }
        }
    }

    data class ChapterIdWrapper(val chapterId: String?)

    /**
     * Payload for the dialog. storyBookmark is null when no bookmark was known at the time.
     */
    data class NewChapterInfo(
        val storyTitle: String,
        val chapterTitle: String,
        val storyBookmark: StoryBookmarkModel?
    )
}
