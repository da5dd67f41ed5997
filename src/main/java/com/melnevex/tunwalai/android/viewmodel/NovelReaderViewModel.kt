package com.melnevex.tunwalai.android.viewmodel

import android.os.Looper
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DisplayContent
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.v2.chapter.ReqAutoPurchaseToggle
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.model.ComicProgressModel
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * State the reader activity shares with its chapter pages (novel, chat and comic fragments) and
 * their sheets: the story and its chapters, the page on screen, the reading progress of each
 * chapter, the toolbar, the reading direction and theme, and the writer shown at a chapter's end.
 * The activity fills the story, the chapter list and the reading settings; the pages report their
 * progress and events back here.
 */
class NovelReaderViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    enum class ToolbarMode {
        SHOW,
        HIDE,
        TOGGLE
    }

    /**
     * What the "read_chapter" event reports about the chapter a reader opened.
     */
    data class ReadEventModel(
        val postId: String,
        val chapterIndex: Int,
        val novelId: String,
        val writerId: String,
        val bookType: String,
        val groupId: Int,
        val isBookCompleted: Boolean,
        val isChapterOnlyCoin: Boolean,
        val isChapterCoinPurchased: Boolean,
        val typeReaderMode: String? = null
    ) {
        fun toJSONObject(): JSONObject = JSONObject().apply {
            put("chapter_id", postId)
            put("chapter_index", chapterIndex)
            put("story_id", novelId)
            put("writer_id", writerId)
            put("book_type", bookType)
            put("group_id", groupId)
            put("is_book_completed", isBookCompleted)
            put("is_chapter_only_coin", isChapterOnlyCoin)
            put("is_chapter_coin_purchased", isChapterCoinPurchased)
            typeReaderMode?.let { put("reader_mode", it) }
        }
    }

    private val memberApi: MemberApiService by inject()
    private val compositeDisposable = CompositeDisposable()

    // The story and its chapters
    val storyDetailModel = MutableLiveData<StoryDetailModel>()
    val chapterModelList: MutableList<ChapterModel> = mutableListOf()
    val currentChapter = MutableLiveData<ChapterModel>()
    val currentChapterId = MutableLiveData<String?>()
    val isPreview = MutableLiveData<Boolean>()
    private val _showAllChapter = MutableLiveData(true)
    /** False when only the chapters the reader may open (free or bought) are listed. */
    val showAllChapter: LiveData<Boolean> = _showAllChapter
    val isKey = MutableLiveData<Boolean>()
    val isCoin = MutableLiveData<Boolean>()
    val _autoPurchase = MutableLiveData<Boolean>()
    val commentsCount = MutableLiveData<Int>()

    /** The kind of the chapter on screen (novel, chat or comic). */
    val currentChapterMode: DisplayContent.ContentType?
        get() = chapterModelList.find { it.id == currentChapterId.value }?.contentType

    // The page on screen: its position in chapterModelList and the state of the sliding layout
    val currentPosition: BehaviorSubject<Int> = BehaviorSubject.create()
    val slidingPageLayoutState: BehaviorSubject<SlidingPageLayout.STATE> = BehaviorSubject.create()
    val lastPosition = MutableLiveData<Int>()
    val shouldLockScrollUp = MutableLiveData<Pair<Int, Boolean>>()
    val shouldLockScrollDown = MutableLiveData<Pair<Int, Boolean>>()
    val scrollToTopSubject: PublishSubject<Boolean> = PublishSubject.create()
    val scrollToFirstPageSubject: PublishSubject<Boolean> = PublishSubject.create()
    val comicSeekBarChange = MutableLiveData<Int>()

    // Reading settings
    val orientationMode: BehaviorSubject<SlidingPageLayout.ORIENTATION> =
        BehaviorSubject.createDefault(SlidingPageLayout.ORIENTATION.VERTICAL)
    val horizontalMode = MutableLiveData<SlidingPageLayout.HORIZONTAL_ORIENTATION>(SlidingPageLayout.HORIZONTAL_ORIENTATION.LR)

    /** The reader theme code (1 dark, 2 and 3 the tinted themes, 4 the picture background). */
    val themeStateFlow = MutableStateFlow(0)

    // Toolbar and settings button
    val toolbarToggleSubject: PublishSubject<ToolbarMode> = PublishSubject.create()
    val toolbarToggleFlow: Flow<ToolbarMode> = toolbarToggleSubject.asFlow()
    val shouldShowSettingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val _isToolbarShown = MutableLiveData(true)
    val isToolbarShown: LiveData<Boolean> = _isToolbarShown
    private var isToolbarShownBeforeShareQuote: Boolean = true

    // The writer shown at the end of a chapter
    val writerProfile = MutableLiveData<WriterProfileDetailModel>()
    val writerEbookList = MutableLiveData<List<EbookCategoryInfo>>()

    // Reading progress
    val listReadInfo = MutableLiveData<ListReadedInfo>()
    private val _readProgress = MutableLiveData<ReadedInfo?>()
    /** The progress of the page on screen; null while its content loads or when it has none. */
    val readProgress: LiveData<ReadedInfo?> = _readProgress
    private val _comicReadProgress = MutableLiveData<ComicProgressModel>()
    val comicReadProgress: LiveData<ComicProgressModel> = _comicReadProgress

    private val _navigateToComment = MutableSharedFlow<Pair<String?, String?>>()
    /** The comments to open: the chapter's id and its writer's id. */
    val navigateToComment: SharedFlow<Pair<String?, String?>> = _navigateToComment.asSharedFlow()

    /** Asks the comic pages to load their native ad again. */
    val getNativeAdAgain = MutableLiveEvent<Unit>()

    /**
     * The chat auto-play speed was changed in the reader settings; the chat pages then read the
     * new duration from the reader config.
     */
    val speedChangeEvent = MutableLiveData<Event<Unit>>()

    fun onSpeedChange() {
        speedChangeEvent.value = Event(Unit)
    }

    private val context: Context
        get() = getApplication()

    private val userId: String?
        get() = AppConfig.getInstance().userInfoModel?.userProfileModel?.id

    /**
     * Sets the story read and loads what its last page shows of the writer: the profile and the
     * writer's ebooks.
     */
    fun setStoryDetail(story: StoryDetailModel) {
        storyDetailModel.value = story
        val writerId = story.writer?.melnevexNumericId?.toString() ?: return
        compositeDisposable.add(
            CatalogV2API.apiService.getProfileDetail(writerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ writerProfile.value = it.data }, { })
        )
    }

    fun navigateToComment(chapterId: String?, writerId: String?) {
        viewModelScope.launch {
            _navigateToComment.emit(chapterId to writerId)
        }
    }

    /** Callable from any thread: the offline reader sets it while it reads its chapters on IO. */
    fun setShowAllChapter(isShowAllChapter: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _showAllChapter.value = isShowAllChapter
        } else {
            _showAllChapter.postValue(isShowAllChapter)
        }
    }

    fun setToolbarStatus(isShown: Boolean) {
        _isToolbarShown.value = isShown
        toolbarToggleSubject.onNext(if (isShown) ToolbarMode.SHOW else ToolbarMode.HIDE)
    }

    /** Called when the reader starts selecting passages to share; the toolbar hides meanwhile. */
    fun rememberToolbarStatusBeforeEnabledShareQuote() {
        isToolbarShownBeforeShareQuote = _isToolbarShown.value ?: true
    }

    /** Called when the passage selection ends: the toolbar comes back as it was before. */
    fun setToolbarStatusAfterDisableShareQuote() {
        setToolbarStatus(isToolbarShownBeforeShareQuote)
    }

    /**
     * Follows (or stops following) the story's writer; the profile shows the new state once the
     * server has taken it.
     */
    fun followWriter(isFollow: Boolean) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val profile = writerProfile.value ?: return
        val authorId = profile.melnevexNumericId.toString()
        val request = if (isFollow) {
            UserAPI.apiService.followAuthorWithMelnevexId(melnevexId, authorId)
        } else {
            UserAPI.apiService.unfollowAuthorWithMelnevexId(melnevexId, authorId)
        }
        compositeDisposable.add(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    profile.isFollowing = isFollow
                    writerProfile.value = profile
                }, {
                    writerProfile.value = profile
                })
        )
    }

    /**
     * Turns buying the next chapters automatically on or off for this story, with the currencies
     * it may spend.
     */
    fun toggleAutoPurchase(isAutoPurchase: Boolean, isKeyActive: Boolean, isCoinActive: Boolean) {
        _autoPurchase.value = isAutoPurchase
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val storyId = storyDetailModel.value?.id ?: return
        compositeDisposable.add(
            memberApi.autoPurchaseToggle(
                ReqAutoPurchaseToggle(isAutoPurchase, isKeyActive, isCoinActive),
                "YOUR_APP_ID",
                melnevexId,
                storyId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
        )
    }

    /** Keeps the progress of a chapter page and shows it as the page on screen's. */
    fun updateReadProgress(readInfo: ReadedInfo) {
        val list = listReadInfo.value ?: ListReadedInfo()
        list.put(readInfo)
        listReadInfo.value = list
        _readProgress.value = readInfo
    }

    fun updateComicReadProgress(progress: ComicProgressModel) {
        _comicReadProgress.value = progress
    }

    /** The page on screen has no progress to show (its content is not readable). */
    fun clearReadProgress() {
        _readProgress.value = null
    }

    /** A chapter starts loading: the progress starts again from nothing. */
    fun resetProgressBarWhileLoadContent() {
        _readProgress.value = null
        _comicReadProgress.value = ComicProgressModel()
    }

    /**
     * The progress kept for the key "storyId|chapterId", or a new empty one for that chapter.
     */
    fun getLatestReadProgress(key: String): ReadedInfo =
        listReadInfo.value?.get(key) ?: ReadedInfo(key.substringBefore('|'), key.substringAfter('|', ""))

    /** Writes the progress of every chapter of the story to the user's preferences. */
    fun saveListReadedBook(context: Context) {
        UserPref.saveReadInformation(context, userId, storyDetailModel.value?.id, listReadInfo.value)
    }

    /** Remembers the chapter on screen as the story's last read one. */
    fun saveReadedCurrentChapter(context: Context) {
        val userId = userId ?: return
        val storyId = storyDetailModel.value?.id ?: return
        val chapterId = currentChapterId.value ?: return
        UserPref.saveLastRead(context, userId, storyId, chapterId)
    }

    fun trackReadEvent(readEventModel: ReadEventModel) {
        AmplitudeTrackingController.trackEvent("read_chapter", readEventModel.toJSONObject())
    }

    /**
     * Counts one more chapter read; every time the count reaches the number the app setting
     * gives, an interstitial is due and the count starts again. A setting of 0 shows none.
     */
    fun shouldShowInterstitial(): Boolean {
        val adsCount = AppSetting.instant.getReadChapterAdsStackCount(context)
        if (adsCount == 0) return false
        val current = UserPref.getStackKeyUsageCount(
            context,
            increased = true,
            stackType = UserPref.AdsStackType.READ_CHAPTER
        )
        if (current >= adsCount) {
            UserPref.resetStackKeyUsageCount(context, UserPref.AdsStackType.READ_CHAPTER)
            return true
        }
        return false
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
