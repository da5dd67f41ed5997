/*
 * Opens a story for reading and keeps the reader's position, progress and bookmark as the user
 * moves between chapters. onCreate sets the binding first, then resets the views, reads the extras
 * and settings, loads the story (the saved file synchronously, then a coroutine that fetches
 * whatever is missing), wires the buttons and finally subscribes to the view model's streams.
 * loadStoryDetail must run before loadChapterList, because the latter only fetches the story when
 * storyDetailModel is still empty. mSelectedPosition and mChapterModelArrayList are the shared
 * state: positions always index the filtered chapter list, which is mirrored into the view model
 * for the pages. Page changes push the chosen chapter into the view model, and onPause saves the
 * reading progress and enqueues a server bookmark.
 */
package com.melnevex.tunwalai.android.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DisplayContent
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheetModel
import com.melnevex.tunwalai.android.bottomsheet.ReaderAdjustBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkWorker
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionSettingBottomSheet
import com.melnevex.tunwalai.android.interface_class.ReaderToolbarToggleInterface
import com.melnevex.tunwalai.android.databinding.ActivityReaderBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeControllerProvider
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Cache
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.NovelMode

import org.koin.android.ext.android.inject

import java.io.File

/**
 * Reads a novel story chapter by chapter. The story comes from the file the caller wrote
 * ("<storyId>.ob" in filesDir, see ActivityNavigate.onOpenReaderActivity) or, when there is none,
 * only from its id; the chapter list is fetched when the story holds fewer chapters than it has.
 * Each chapter is a page of the sliding layout (ReaderSlidingPagerAdapter): the chat reader for
 * chat chapters, else the tap reader or NovelReaderFragment by the user's novel mode. The pages
 * share NovelReaderViewModel with this activity.
 */
open class ReaderActivity : BaseActivity(), ReaderToolbarToggleInterface, ReaderThemeControllerProvider {

    companion object {
        const val EXTRA_STORY_ID = "ReaderActivity.EXTRA_STORY_ID"
        const val EXTRA_CHAPTER_ID = "ReaderActivity.EXTRA_CHAPTER_ID"
        const val IS_PREVIEW = "ReaderActivity.IS_PREVIEW"
        const val KEY_SHOW_ALL_CHAPTER = "ReaderActivity.KEY_SHOW_ALL_CHAPTER"
        const val IS_PURCHASED = "ReaderActivity.IS_PURCHASED"
        const val READER_SELECTED_POSITION_KEY = "READER_SELECTED_POSITION_KEY"
        const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"

        /** Request code of the table of contents; its result carries the picked position. */
        const val REQUEST_CODE_TOC = 777

        /**
         * getIntent never sets READER_SELECTED_POSITION_KEY, so a reader opened through it starts
         * from position 0, and when chapterId is null loadChapterList looks up the chapter last
         * read instead.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            storyId: String,
            chapterId: String?,
            isPreview: Boolean,
            showAllContent: Boolean,
            isPurchased: Boolean,
            shouldNavigateToComment: Boolean
        ): Intent = Intent(context, ReaderActivity::class.java).apply {
            putExtra(EXTRA_STORY_ID, storyId)
            putExtra(EXTRA_CHAPTER_ID, chapterId)
            putExtra(IS_PREVIEW, isPreview)
            putExtra(KEY_SHOW_ALL_CHAPTER, showAllContent)
            putExtra(IS_PURCHASED, isPurchased)
            putExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, shouldNavigateToComment)
        }
    }

    /**
     * Set in onCreate before initView; any earlier access throws
     * UninitializedPropertyAccessException, so every method that touches views must run after
     * onCreate has begun.
     */
    lateinit var readerBinding: ActivityReaderBinding

    /**
     * Resolved by ViewModelLazy on first access and cached from then on; the store, factory and
     * extras come from the three providers built around this activity.
     */
    val mViewModel: NovelReaderViewModel by ViewModelLazy(
        NovelReaderViewModel::class,
        ReaderActivityStoreProvider(this)::invoke,
        ReaderActivityFactoryProvider(this)::invoke,
        ReaderActivityExtrasProvider(null, this)::invoke
    )

    /**
     * Koin resolves each of these services on first use rather than at construction.
     */
    private val catalogApi: CatalogV2ApiRetro by inject()
    private val memberApi: MemberApiService by inject()
    private val userApi: UserApiService by inject()

    /** The index of the page on screen in mChapterModelArrayList. */
    var mSelectedPosition: Int = 0

    /**
     * Stays null until loadChapterList has a non-empty chapter list and calls
     * initSlidePagerAdapter.
     */
    var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null

    /**
     * Built in initValue through createReaderThemeController, so a subclass that overrides that
     * method supplies its own controller here.
     */
    var readerThemeController: ReaderThemeUIThemeController? = null

    /** Stories recommended after the last chapter. */
    val recommendList: MutableList<StoryRecommendationModel> = mutableListOf()

    /** More stories of the writer, shown after the last chapter. */
    val writerStoryList: MutableList<StoryRecommendationModel> = mutableListOf()

    private var mProgress: ReadedInfo? = null
    private var shouldShowGoToTop = false

    /**
     * A missing extra gives an empty id, which loadStoryDetail treats as "no saved story" and
     * which skips the read-information lookup.
     */
    private val mStoryIdFromIntent: String by lazy {
        intent?.getStringExtra(EXTRA_STORY_ID).orEmpty()
    }

    /**
     * Null when the caller named no chapter; only then may loadChapterList fall back to the
     * chapter last read.
     */
    private val mChapterIdFromIntent: String? by lazy {
        intent?.getStringExtra(EXTRA_CHAPTER_ID)
    }

    /** False lists only the chapters the reader may open (those whose content is not idle). */
    val showAllChapter: Boolean by lazy {
        // Defaults to true when the extra is absent, so every chapter is listed unless the caller
        // asks otherwise.
        intent?.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true) ?: true
    }

    /**
     * The pages: the story's chapters, all of them or only the readable ones (showAllChapter).
     * The view model's chapterModelList, which the pages read, is kept equal to it.
     */
    val mChapterModelArrayList: List<ChapterModel>
        get() {
            // The story's own list, which loadChapterList may replace with the full list fetched
            // from the server.
            val items = mViewModel.storyDetailModel.value?.listChaptersModel?.items.orEmpty()
            // Filtered again only when the story's list was replaced or grew.
            if (items !== syncedChapterItems || items.size != syncedChapterCount) {
                // Example: 5 chapters of which 2 have STATUS_IDLE give a list of 3 when
                // showAllChapter is false, so position 2 means the story's fifth chapter, not its
                // third.
                val visible = if (showAllChapter) items else items.filter {
                    it.statusDownloadContent != ChapterModel.STATUS_IDLE
                }
                // Cleared and refilled in place, so anyone holding the view model's list object
                // sees the new content rather than a stale copy.
                mViewModel.chapterModelList.clear()
                mViewModel.chapterModelList.addAll(visible)
                // The list object and its size are remembered; a later call with the same object
                // and the same size returns the cached copy without filtering again.
                syncedChapterItems = items
                syncedChapterCount = items.size
            }
            // Callers receive the view model's live list, which the next sync may clear and refill
            // under them.
            return mViewModel.chapterModelList
        }

    /**
     * The starting values null and -1 force the first read to sync even for an empty list, because
     * 0 differs from -1.
     */
    private var syncedChapterItems: List<ChapterModel>? = null
    private var syncedChapterCount = -1

    /** The id of the chapter on screen. */
    fun getChapterId(): String? =
        mViewModel.currentChapterId.value ?: mChapterModelArrayList.getOrNull(mSelectedPosition)?.id

    /**
     * Renamed for the JVM because the property's default getter would have the same signature as
     * getChapterId().
     */
    val chapterId: String?
        @JvmName("chapterIdValue") get() = getChapterId()

    override fun getScreenName(): String = "Reader"

    /**
     * A missing user counts as ads enabled; subclasses may override this to decide otherwise.
     */
    open fun isDisableAds(): Boolean = AppConfig.getInstance().userInfoModel?.isDisableAds == true

    /**
     * Order matters: the binding must exist before initView, loading starts in
     * initBasicInformation before initValue wires the listeners, and observeViewModel subscribes
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readerBinding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(readerBinding.root)

        // Decided once at creation; a later change to the user's ad setting does not hide the ad
        // area on this screen.
        readerBinding.layoutAdsRect.root.visibility = if (isDisableAds()) View.GONE else View.VISIBLE
        initView()
        initBasicInformation()
        initValue()
        observeViewModel()
    }

    /**
     * The panels shown after the last chapter and the back button start hidden; onPageStateChange
     * reveals them for the matching states.
     */
    override fun initView() {
        readerBinding.layoutReadMore.visibility = View.INVISIBLE
        readerBinding.layoutReadMoreHorizontal.visibility = View.GONE
        readerBinding.buttonBack.visibility = View.GONE
        readerBinding.txtRecStoryName.text = ""
        readerBinding.txtRecWriterName.text = ""
    }

    /**
     * Reads the extras and the reading settings, then the story and its chapters.
     */
    open fun initBasicInformation() {
        // The position the caller gave, or 0; loadChapterList may replace it with a requested or
        // last-read chapter and clamps it to the list.
        mSelectedPosition = intent?.getIntExtra(READER_SELECTED_POSITION_KEY, 0) ?: 0
        val orientation = SharePrefUtil.getReaderOrientation(this)
        // The saved orientation is both applied to the layout and published, because the pages and
        // the more menu read orientationMode.value rather than the layout.
        readerBinding.slidingPageLayout.setOrientation(orientation)
        mViewModel.orientationMode.onNext(orientation)
        mViewModel.isPreview.value = intent?.getBooleanExtra(IS_PREVIEW, false) ?: false
        mViewModel.setShowAllChapter(showAllChapter)
        // Runs synchronously and may fill storyDetailModel, which decides whether loadChapterList
        // has to fetch the story at all.
        loadStoryDetail()
        loadChapterList()
    }

    /**
     * The story the caller saved for the reader (loadChapterList fetches it when there is none),
     * and the reading progress the user keeps for it.
     */
    open fun loadStoryDetail() {
        val storyId = mStoryIdFromIntent
        val file = File(filesDir, "$storyId.ob")
        // Any read or parse failure becomes null through runCatching, and a missing file or empty
        // id skips the read; in each case loadChapterList fetches the story instead.
        val story = runCatching {
            if (storyId.isNotEmpty() && file.exists()) {
                StoryGsonBuilder().create().fromJson(file.readText(Charsets.UTF_8), StoryDetailModel::class.java)
            } else {
                null
            }
        }.getOrNull()
        // A parsed story without an id is ignored, as if the file were absent.
        if (story != null && story.id.isNotEmpty()) mViewModel.setStoryDetail(story)

        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id
        // Guests have no profile id, so no reading information is loaded for them.
        if (userId != null && storyId.isNotEmpty()) {
            mViewModel.listReadInfo.value = UserPref.getReadInformation(this, userId, storyId)
        }
    }

    /**
     * Completes the story (fetching its information when only its id is known) and its chapter
     * list (fetching every chapter when the story holds fewer than it has), picks the page to
     * open and builds the pager.
     */
    open fun loadChapterList() {
        // Runs on the main thread and is cancelled with the activity; the network calls are moved
        // to Dispatchers.IO, where blockingGet may wait without freezing the UI.
        lifecycleScope.launch {
            val known = mViewModel.storyDetailModel.value
            // Only fetched when no saved story was loaded; any failure yields null and ends in
            // showStoryNotFound.
            val story = known ?: withContext(Dispatchers.IO) {
                runCatching {
                    val info = catalogApi.getInfomationStoryDetail(mStoryIdFromIntent).blockingGet().data
                    StoryDetailModel().apply { setStoryInformation(info) }
                }.getOrNull()
            }
            // A saved story was already set by loadStoryDetail, so only a fetched one is set here.
            if (known == null && story != null) mViewModel.setStoryDetail(story)
            if (story == null || story.id.isEmpty()) {
                showStoryNotFound()
                return@launch
            }
            val loaded = story.listChaptersModel?.items.orEmpty()
            val requested = mChapterIdFromIntent
            // Example: numChapter 10 with 3 chapters loaded gives true; so does a requested
            // chapter id that none of the loaded chapters carries.
            val needsAll = loaded.isEmpty() || loaded.size < story.numChapter ||
                (requested != null && loaded.none { it.id == requested })
            if (needsAll) {
                val all = withContext(Dispatchers.IO) {
                    runCatching {
                        catalogApi.getStoryChaptersV2All(story.id).blockingGet().data.items
                            .map { it.parseToChapterModel() }
                    }.getOrNull()
                }
                // A failed or empty fetch keeps the chapters already loaded; a success replaces
                // the items, keeping the existing ListChaptersModel object when there is one.
                if (!all.isNullOrEmpty()) {
                    story.listChaptersModel = (story.listChaptersModel ?: ListChaptersModel()).apply {
                        items = all.toMutableList()
                    }
                }
            }
            // Published even when it is the same object; because the items list was replaced, the
            // identity check in mChapterModelArrayList filters it again.
            mViewModel.storyDetailModel.value = story

            val chapters = mChapterModelArrayList
            // Empty can also mean every chapter is idle while showAllChapter is false.
            if (chapters.isEmpty()) {
                showStoryNotFound()
                return@launch
            }
            // The chapter asked for wins, then the chapter last read, then the position given.
            val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id
            // The last-read chapter is only looked up when the caller named neither a chapter nor
            // a position.
            val lastReadId = if (requested == null && userId != null && !intent.hasExtra(READER_SELECTED_POSITION_KEY)) {
                UserPref.getLastRead(this@ReaderActivity, userId, story.id)
            } else {
                null
            }
            val wantedId = requested ?: lastReadId
            // A wanted id that the filtered list lacks gives -1, so the position falls back to
            // mSelectedPosition clamped to the list: position 12 with 5 chapters opens index 4.
            // The list is non-empty here, so lastIndex is never negative.
            val wantedIndex = wantedId?.let { id -> chapters.indexOfFirst { it.id == id } } ?: -1
            mSelectedPosition = if (wantedIndex >= 0) wantedIndex else mSelectedPosition.coerceIn(0, chapters.lastIndex)

            readerBinding.txtRecStoryName.text = story.subject.orEmpty()
            readerBinding.txtRecWriterName.text = story.writer?.displayName.orEmpty()
            // The pager is built only after the position is settled, because initSlidePagerAdapter
            // opens mSelectedPosition.
            initSlidePagerAdapter()
            setupShowAllChapter()
            loadRecommendation(story)

            // The request goes through the view model's navigateToComment stream, which
            // observeViewModel turns into a CommentActivity launch.
            if (intent?.getBooleanExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, false) == true) {
                mViewModel.navigateToComment(getChapterId(), story.writer?.id)
            }
        }
    }

    /**
     * Closes the reader; the caller gets no result set by this path.
     */
    private fun showStoryNotFound() {
        Toast.makeText(this, getString(R.string.error_story_not_found), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Loads what the reader is shown after the last chapter: stories recommended to the reader
     * and more of the writer's stories.
     */
    private fun loadRecommendation(story: StoryDetailModel) {
        // Guests get no recommendations; both lists then stay empty.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        compositeDisposable.add(
            memberApi.getStoryRecommendReader(melnevexId, story.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    recommendList.clear()
                    // A failed request is ignored and leaves the list as it was.
                    recommendList.addAll(result.data?.items.orEmpty())
                }, { })
        )
        // Without a writer id only the first request is made.
        val writerId = story.writer?.id ?: return
        compositeDisposable.add(
            memberApi.getWriterRecommendReader(melnevexId, writerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    writerStoryList.clear()
                    // Ids are compared as text so the open story is not offered among the writer's
                    // other stories.
                    writerStoryList.addAll(result.data?.items.orEmpty().filter { it.id.toString() != story.id })
                }, { })
        )
    }

    /**
     * The rows shown after the last chapter, in order; a row without data is left out.
     */
    fun calculateRecyclerViewSpace(recommend: List<StoryRecommendationModel>): List<ReaderRecommendAdapter.ViewType> {
        // Example: no writer profile, 3 recommended stories, no other writer stories and 2 ebooks
        // give [RECOMMEND_STORY, WRITER_EBOOK]. Recommended stories come from the argument, the
        // writer's stories from writerStoryList.
        val viewTypes = mutableListOf<ReaderRecommendAdapter.ViewType>()
        if (mViewModel.writerProfile.value != null) viewTypes.add(ReaderRecommendAdapter.ViewType.WRITER_INFO)
        if (recommend.isNotEmpty()) viewTypes.add(ReaderRecommendAdapter.ViewType.RECOMMEND_STORY)
        if (writerStoryList.isNotEmpty()) viewTypes.add(ReaderRecommendAdapter.ViewType.WRITER_STORY)
        if (!mViewModel.writerEbookList.value.isNullOrEmpty()) viewTypes.add(ReaderRecommendAdapter.ViewType.WRITER_EBOOK)
        return viewTypes
    }

    /**
     * Each call builds a new adapter and replaces the previous one on the layout.
     */
    open fun initSlidePagerAdapter() {
        val adapter = ReaderSlidingPagerAdapter(this, supportFragmentManager)
        slidingPageAdapter = adapter
        readerBinding.slidingPageLayout.apply {
            setAdapter(adapter)
            setOnPageChangeListener(object : SlidingPageLayout.OnPageChangeListener {
                override fun onStateChange(state: SlidingPageLayout.STATE) {
                    onPageStateChange(state)
                }

                override fun currentPage(position: Int) {
                    onCurrentPageChange(position)
                }
            })
            // Set after the listener is attached, on the position chosen in loadChapterList.
            setCurrentPosition(mSelectedPosition)
            addDraggableArea(R.id.layoutRoot)
        }
    }

    private fun onPageStateChange(state: SlidingPageLayout.STATE) {
        mViewModel.slidingPageLayoutState.onNext(state)
        val horizontal = mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL
        // Both read-more panels are hidden first, so at most one of them shows for the collapsed
        // states below.
        readerBinding.layoutReadMore.visibility = View.INVISIBLE
        readerBinding.layoutReadMoreHorizontal.visibility = View.GONE
        // Every state but EXPANDED hides the toolbar, the footer and the back button and clears
        // the go-to-top flag.
        if (state != SlidingPageLayout.STATE.EXPANDED) {
            readerBinding.toolbar.visibility = View.GONE
            readerBinding.layoutChapterBottomBar.layoutFooter.visibility = View.GONE
            readerBinding.buttonBack.visibility = View.GONE
            setShouldShowGoToTop(false)
        }
        when (state) {
            SlidingPageLayout.STATE.EXPANDED -> {
                readerBinding.textViewToolbarTitle.text =
                    mChapterModelArrayList.getOrNull(mSelectedPosition)?.name.orEmpty()
                // Brings the toolbar back through toggleToolbar(true).
                checkContentEvent()
            }
            SlidingPageLayout.STATE.COLLAPSED_NEXT, SlidingPageLayout.STATE.COLLAPSED_PREVIOUS -> {
                // Turns the setting buttons off through the subscription made in checkShowSetting.
                mViewModel.shouldShowSettingSubject.onNext(false)
                GATrackingController.instant.tagScreenAnalytic(
                    this,
                    GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                )
                // The read-more panel matches the orientation: the horizontal one for horizontal
                // paging, the other otherwise.
                if (horizontal) {
                    readerBinding.layoutReadMoreHorizontal.visibility = View.VISIBLE
                } else {
                    readerBinding.layoutReadMore.visibility = View.VISIBLE
                }
            }
            // Only the last page shows the back button.
            SlidingPageLayout.STATE.END_PAGE -> {
                mViewModel.shouldShowSettingSubject.onNext(false)
                readerBinding.buttonBack.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun onCurrentPageChange(position: Int) {
        // Stored before the bounds check, so even a position with no chapter becomes the selected
        // one.
        mSelectedPosition = position
        val chapter = mChapterModelArrayList.getOrNull(position) ?: return
        mViewModel.currentChapterId.value = chapter.id
        mViewModel.currentChapter.value = chapter
        mViewModel.isCoin.value = chapter.isCoin
        mViewModel.resetProgressBarWhileLoadContent()
        mViewModel.currentPosition.onNext(position)
        readerBinding.textViewToolbarTitle.text = chapter.name.orEmpty()
        // Bounds of the filtered list: position 0 disables previous, and with 5 chapters position
        // 4 disables next.
        readerBinding.layoutChapterBottomBar.clPrevious.isEnabled = position > 0
        readerBinding.layoutChapterBottomBar.clNext.isEnabled = position < mChapterModelArrayList.lastIndex
        // Saves the chapter on every page change, not only when the reader leaves.
        mViewModel.saveReadedCurrentChapter(this)
        // A chapter was read: the story detail that opened the reader (request 8) refreshes and
        // may ask to add the story to the library.
        setResult(Activity.RESULT_OK)
    }

    /** Keeps the view model's chapter list and its flag in line with showAllChapter. */
    fun setupShowAllChapter() {
        mViewModel.setShowAllChapter(showAllChapter)
        // The bare read runs the getter, which syncs the view model's list with showAllChapter.
        mChapterModelArrayList
    }

    /** Shows the page's content again: the toolbar and footer come back with their titles. */
    fun checkContentEvent() {
        // Nothing happens when the position has no chapter.
        val chapter = mChapterModelArrayList.getOrNull(mSelectedPosition) ?: return
        readerBinding.textViewToolbarTitle.text = chapter.name.orEmpty()
        toggleToolbar(true)
    }

    fun setMProgress(progress: ReadedInfo?) {
        mProgress = progress
    }

    fun setShouldShowGoToTop(shouldShow: Boolean) {
        shouldShowGoToTop = shouldShow
    }

    /** The setting buttons are only usable while a page with content is expanded. */
    fun checkShowSetting() {
        // Called once from initValue; the subscription is held in compositeDisposable.
        compositeDisposable.add(
            mViewModel.shouldShowSettingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show ->
                    readerBinding.iconMore.isEnabled = show
                    readerBinding.layoutChapterBottomBar.clAdjust.isEnabled = show
                }, { })
        )
    }

    /**
     * Built from the binding, so it can only be created after onCreate has set readerBinding.
     */
    override fun createReaderThemeController(): ReaderThemeUIThemeController =
        ReaderThemeUIThemeController(readerBinding)

    override fun initValue() {
        readerThemeController = createReaderThemeController()
        // Only a story loaded from the saved file is known here; otherwise the names stay empty
        // until loadChapterList fills them.
        readerBinding.txtRecStoryName.text = mViewModel.storyDetailModel.value?.subject.orEmpty()
        readerBinding.txtRecWriterName.text = mViewModel.storyDetailModel.value?.writer?.displayName.orEmpty()

        readerBinding.imageViewBack.setOnClickListener { finish() }
        readerBinding.buttonBack.setOnClickListener { finish() }
        // The title and the arrow both open the table of contents.
        readerBinding.textViewToolbarTitle.setOnClickListener { openTocActivity() }
        readerBinding.iconArrow.setOnClickListener { openTocActivity() }
        readerBinding.layoutReadMore.setOnClickListener { readerBinding.slidingPageLayout.nextPage() }
        readerBinding.layoutReadMoreHorizontal.setOnClickListener { readerBinding.slidingPageLayout.nextPage() }

        // The bar follows the view model's progress for the page on screen.
        mViewModel.readProgress.observe(this) { progress ->
            setMProgress(progress)
            if (progress != null) {
                readerBinding.progressBarContent.max = progress.max
                readerBinding.progressBarContent.progress = progress.progress
                // Example: max 500 and progress 490 give 0.98, so the flag is set while the
                // toolbar shows and the chapter is not chat; max 0 is excluded to avoid dividing
                // by zero.
                setShouldShowGoToTop(
                    progress.max != 0 && progress.progress / progress.max.toFloat() >= 0.98f &&
                        readerBinding.toolbar.visibility == View.VISIBLE &&
                        mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
                )
            } else {
                // Without progress the bar is reset to 0 of 100.
                setShouldShowGoToTop(false)
                readerBinding.progressBarContent.max = 100
                readerBinding.progressBarContent.progress = 0
            }
        }
        checkShowSetting()

        readerBinding.iconMore.setOnClickListener {
            val actions = ReaderMoreAction()
            // Share, report and restart are always offered; non-chat chapters also get going to
            // the first page (horizontal) or to the top (otherwise).
            val menu = mutableListOf<ActionSheetModel>(actions.SHARE, actions.REPORT, actions.RESTARTREAD)
            if (mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT) {
                menu.add(
                    if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
                        actions.GOFIRSTPAGE
                    } else {
                        actions.GOTOP
                    }
                )
            }
            ActionSheet(this, menu)
                .setColorData(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlackDayNight))
                .createNoHeaderCancel(ReaderActionSheetCallBack(this))
        }

        readerBinding.iconParagraphReactionToggle.setOnClickListener { showParagraphReactionSetting() }
        readerBinding.layoutChapterBottomBar.clAdjust.setOnClickListener { adjustFeature() }
        readerBinding.layoutChapterBottomBar.clDonate.setOnClickListener { showDialogGiveStar() }
        readerBinding.layoutChapterBottomBar.clComment.setOnClickListener {
            mViewModel.navigateToComment(getChapterId(), mViewModel.storyDetailModel.value?.writer?.id)
        }
        readerBinding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            readerBinding.slidingPageLayout.previousPage()
        }
        readerBinding.layoutChapterBottomBar.clNext.setOnClickListener {
            readerBinding.slidingPageLayout.nextPage()
        }

        // The tutorial flag is saved before the sheet shows, so the tutorial appears once even if
        // the user never reaches its last step; the sheet cannot be cancelled.
        readerBinding.iconAutoPurchase.setOnClickListener {
            // The tutorial is shown the first time only; its last step opens the dialog.
            if (!UserPref.isAutoPurchaseAlreadyShown(this)) {
                UserPref.setIsAutoPurchaseShown(this)
                TutorialFeatureBottomSheet.newInstance(false).apply {
                    listener = ReaderTutorialListener(this@ReaderActivity)
                    isCancelable = false
                }.show(supportFragmentManager, "TutorialFeatureBottomSheet")
            } else {
                showAutoPurchaseDialog()
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collected for as long as the activity exists, including while it is stopped.
            mViewModel.navigateToComment.collect { (chapterId, writerId) ->
                if (chapterId.isNullOrEmpty()) return@collect
                val intent = Intent(this@ReaderActivity, CommentActivity::class.java)
                // The comment screen receives the chapter and writer under this key.
                intent.putExtra("key_comment_type", CommentType.Chapter(chapterId, writerId))
                startActivity(intent)
            }
        }
        compositeDisposable.add(
            mViewModel.toolbarToggleSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mode ->
                    when (mode) {
                        // SHOW and HIDE set the views directly; TOGGLE is decided from the
                        // toolbar's current visibility.
                        NovelReaderViewModel.ToolbarMode.SHOW -> showToolbar(true)
                        NovelReaderViewModel.ToolbarMode.HIDE -> showToolbar(false)
                        NovelReaderViewModel.ToolbarMode.TOGGLE -> toggleToolbar(null)
                        else -> {}
                    }
                }, { })
        )
    }

    /** Null flips the toolbar; true or false shows or hides it. */
    override fun toggleToolbar(shouldShow: Boolean?) {
        // Example: a visible toolbar with null gives false, so it is hidden.
        val show = shouldShow ?: (readerBinding.toolbar.visibility != View.VISIBLE)
        // The view model gets the wanted state; the views are only set by showToolbar when
        // toolbarToggleSubject emits.
        mViewModel.setToolbarStatus(show)
    }

    /**
     * The footer always shares the toolbar's visibility.
     */
    private fun showToolbar(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        readerBinding.toolbar.visibility = visibility
        readerBinding.layoutChapterBottomBar.layoutFooter.visibility = visibility
    }

    /**
     * Opens the reading settings. From the schedule sheet the orientation cannot be changed.
     */
    fun adjustFeature(isFromSchedule: Boolean = false) {
        // An unknown chapter mode is treated as NOVEL.
        val contentType = mViewModel.currentChapterMode ?: DisplayContent.ContentType.NOVEL
        // The orientation option is offered only outside the schedule sheet and for non-chat
        // chapters.
        val sheet = ReaderAdjustBottomSheet.newInstance(
            mViewModel.storyDetailModel.value?.imageUrl.orEmpty(),
            !isFromSchedule && contentType != DisplayContent.ContentType.CHAT,
            mViewModel.orientationMode.value ?: SlidingPageLayout.ORIENTATION.VERTICAL,
            contentType
        )
        sheet.setListener(object : ReaderAdjustBottomSheet.ReaderAdjustListener {
            override fun onDismissWithModeChanged() {
                // The theme is read back from the saved preference, which the sheet wrote, and
                // then the current page is redrawn.
                mViewModel.themeStateFlow.value = SharePrefNovelUtils.getReaderMode(this@ReaderActivity)
                readerThemeController?.refreshModeController(true)
                readerBinding.slidingPageLayout.refreshCurrentPage()
            }

            override fun onDismissWithFontChanged() {
                readerBinding.slidingPageLayout.refreshCurrentPage()
            }

            override fun onChangeOrientation(horizontalType: SlidingPageLayout.HORIZONTAL_ORIENTATION?) {
                // The new orientation is read from the preferences, applied to the layout and
                // published, as in initBasicInformation.
                val orientation = SharePrefUtil.getReaderOrientation(this@ReaderActivity)
                readerBinding.slidingPageLayout.setOrientation(orientation)
                mViewModel.orientationMode.onNext(orientation)
                horizontalType?.let { mViewModel.horizontalMode.value = it }
                readerBinding.slidingPageLayout.refreshCurrentPage()
            }

            override fun onBrightnessChange(progress: Int) {
                window.attributes = window.attributes.apply {
                    // Example: 50 gives 0.5 and 0 is raised to 1, giving 0.01.
                    screenBrightness = progress.coerceIn(1, 100) / 100f
                }
            }

            override fun onSystemSetting() {
                window.attributes = window.attributes.apply {
                    // Gives brightness control back to the system setting.
                    screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                }
            }

            override fun onSpeedChange() {
                mViewModel.onSpeedChange()
                readerBinding.slidingPageLayout.refreshCurrentPage()
            }

            override fun onNovelModeChange(novelMode: NovelMode) {
                // The pages are built for the mode saved now (see ReaderSlidingPagerAdapter).
                readerBinding.slidingPageLayout.refreshCurrentPage()
            }

            override fun onLineHeightChange() {
                readerBinding.slidingPageLayout.refreshCurrentPage()
            }

            override fun onFontFamilyChange() {
                readerBinding.slidingPageLayout.refreshCurrentPage()
            }
        })
        sheet.show(supportFragmentManager, ReaderAdjustBottomSheet::class.java.name)
    }

    /** How paragraph reactions show: the sheet offers the saved mode and saves the one chosen. */
    private fun showParagraphReactionSetting() {
        // The sheet starts on the saved mode and each change is stored straight back into Cache.
        ParagraphReactionSettingBottomSheet.newInstance(Cache.paragraphReactionDisplayMode).apply {
            setOnDisplayModeChangedListener { Cache.paragraphReactionDisplayMode = it }
        }.show(supportFragmentManager, ParagraphReactionSettingBottomSheet::class.java.simpleName)
    }

    /** Gives stars to the chapter on screen. */
    fun showDialogGiveStar() {
        // Offline, the cannot-connect dialog is shown instead of the star dialog.
        if (!InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return
        }
        val dialog = StarDialog.newInstance()
        dialog.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialogFragment: DialogFragment, amount: Int) {
                giveStar(amount)
            }

            override fun onDismiss(dialogFragment: DialogFragment) {}
        })
        dialog.show(supportFragmentManager, StarDialog::class.java.name)
    }

    private fun giveStar(amount: Int) {
        // Without a user id or a chapter on screen no star is sent, and the user is not told.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val chapterId = getChapterId() ?: return
        compositeDisposable.add(
            userApi.giveChapterStar(melnevexId, chapterId, amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Errors are only shown when they carry a message.
                    Toast.makeText(this, R.string.dialog_give_star_title, Toast.LENGTH_SHORT).show()
                }, { error ->
                    error.message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
                })
        )
    }

    /** Lets the reader switch buying the next chapters automatically, and with what. */
    fun showAutoPurchaseDialog() {
        // Nothing opens until the story is known.
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        // Missing view-model flags are passed as false.
        val sheet = AutoPurchaseBottomSheet.newInstance(
            storyId,
            AutoPurchaseBottomSheetModel(
                mViewModel._autoPurchase.value ?: false,
                mViewModel.isCoin.value ?: false,
                mViewModel.isKey.value ?: false
            )
        )
        sheet.listener = object : AutoPurchaseBottomSheet.Listener {
            override fun infoDialog() {
                TutorialFeatureBottomSheet.newInstance(true)
                    .show(supportFragmentManager, "TutorialFeatureBottomSheet")
            }

            // The view model's flags are updated before the choice is sent, so the next dialog
            // opens on the saved values.
            override fun save(mode: Boolean, isCoin: Boolean, isKey: Boolean) {
                mViewModel.isCoin.value = isCoin
                mViewModel.isKey.value = isKey
                mViewModel.toggleAutoPurchase(mode, isKey, isCoin)
            }
        }
        sheet.show(supportFragmentManager, AutoPurchaseBottomSheet::class.java.name)
    }

    open fun openTocActivity() {
        // The current position indexes the filtered list, so showAllChapter is passed to let the
        // table of contents list the same chapters.
        val intent = Intent(this, NovelTocActivity::class.java).apply {
            putExtra(NovelTocActivity.KEY_STORY_ID, mViewModel.storyDetailModel.value?.id)
            putExtra(NovelTocActivity.KEY_CURRENT_POSITION, mSelectedPosition)
            putExtra(NovelTocActivity.KEY_SHOW_ALL_CHAPTER, showAllChapter)
        }
        startActivityForResult(intent, REQUEST_CODE_TOC)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TOC && resultCode == Activity.RESULT_OK && data != null) {
            // A result without the extra keeps the current position.
            val position = data.getIntExtra(NovelTocActivity.KEY_SELECTED_POSITION, mSelectedPosition)
            // A position outside the list is ignored.
            if (position in mChapterModelArrayList.indices) {
                readerBinding.slidingPageLayout.setCurrentPosition(position)
            }
        }
    }

    /**
     * Runs before super.onPause, saving the reading list, the current chapter and the bookmark
     * each time the reader is paused.
     */
    override fun onPause() {
        mViewModel.saveListReadedBook(this)
        mViewModel.saveReadedCurrentChapter(this)
        saveStoryBookmark()
        super.onPause()
    }

    /** Leaving the chapter on screen makes it the story's bookmark on the server (SaveStoryBookmarkWorker). */
    private fun saveStoryBookmark() {
        // Guests, an unknown story or a chapter id that is not a number skip the bookmark.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        val chapterId = getChapterId()?.toIntOrNull() ?: return
        // Each pause enqueues a new one-time request, which WorkManager keeps after the activity
        // is gone.
        WorkManager.getInstance(this).enqueue(
            OneTimeWorkRequestBuilder<SaveStoryBookmarkWorker>()
                .setInputData(workDataOf("melnevexId" to melnevexId, "storyId" to storyId, "chapterId" to chapterId))
                .build()
        )
    }
}
