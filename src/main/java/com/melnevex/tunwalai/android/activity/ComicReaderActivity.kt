/*
 * onCreate runs initView, then initBasicInformation, then initValue. The extras are read, the
 * cached story and the chapter pager are set up, and only then are the clicks and observers wired.
 * Reader state lives in the shared view model as LiveData and Rx subjects: the current position,
 * chapter, orientation, progress and settings flag. This activity pushes values into them and
 * renders what comes back. mSelectedPosition is the activity's own copy of the page on screen,
 * kept in step by the page listener and the table-of-contents result.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DisplayContent
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.AutoPurchaseBottomSheetModel
import com.melnevex.tunwalai.android.bottomsheet.ReaderAdjustBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.databinding.ComicReaderBinding
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.flow.tip.ui.screen.TipDialogFragment
import com.melnevex.tunwalai.android.interface_class.NovelPurchasedInterface
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.view.SlidingPageLayout.HORIZONTAL_ORIENTATION
import com.melnevex.tunwalai.android.view.SlidingPageLayout.ORIENTATION
import com.melnevex.tunwalai.android.view.SlidingPageLayout.STATE
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.nio.charset.Charset

import kotlinx.coroutines.launch

import org.apache.commons.io.FileUtils

/**
 * The comic reader: every chapter of the story is one page of the sliding layout, and each page is
 * a ComicReaderFragment that loads and shows the chapter's pictures. The story with its chapter
 * list comes from the "<storyId>.ob" cache that the comic detail screen (or ActivityNavigate)
 * writes before opening the reader. The fragments share this activity's NovelReaderViewModel.
 */
open class ComicReaderActivity : BaseActivity(), ReaderComicToolbarToggleInterface, NovelPurchasedInterface {

    /**
     * Set in onCreate before any other method reads it.
     */
    lateinit var binding: ComicReaderBinding

    /**
     * Scoped to this activity through viewModels(). It holds the story, the chapter list, the
     * current chapter and the subjects the reader pages talk through.
     */
    val mViewModel: NovelReaderViewModel by viewModels()

    /** The position of the chapter on screen in mChapterModelArrayList. */
    var mSelectedPosition: Int = 0

    /**
     * The chapters of the story, in reading order: the story's own chapter list. setupShowAllChapter
     * copies it into the view model's list, which the chapter pages read by position.
     */
    val mChapterModelArrayList: MutableList<ChapterModel>
        get() = mViewModel.storyDetailModel.value?.listChaptersModel?.items ?: mViewModel.chapterModelList

    /** The id of the chapter on screen; null before a chapter is shown. */
    val chapterId: String?
        get() = mViewModel.currentChapterId.value

    /**
     * Defaults to true both when the extra is missing and when the intent is null. Being lazy, the
     * first read fixes the value for the activity's life.
     */
    val showAllChapter: Boolean by lazy { intent?.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true) ?: true }

    var slidingPageAdapter: SlidingPageLayout.SlidingPageAdapter? = null
    var readerThemeController: ReaderThemeUIThemeController? = null
    /**
     * The latest read progress from the view model, or null when there is none.
     */
    var mProgress: ReadedInfo? = null
    /**
     * Reset to false whenever the sliding layout leaves the expanded state.
     */
    var shouldShowGoToTop: Boolean = false

    /** The stories recommended at the end of a chapter. */
    var recommendList: List<StoryRecommendationModel> = emptyList()

    /**
     * Open so a subclass can point these at its own views. initView binds them to this layout, and
     * loadChapterList fills the two texts only when they are set.
     */
    open var layoutStoryChapterName: View? = null
    open var txtRecStoryName: TextView? = null
    open var txtRecWriterName: TextView? = null

    /** The total page count of the chapter on screen, to turn the slider value back into a page. */
    private var comicTotalPage: Int = 0

    override fun getScreenName(): String = "Comic Reader"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ComicReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The order matters: initView binds the text views that loadChapterList writes, and the
        // pager exists before initValue adds its listeners.
        initView()
        initBasicInformation()
        initValue()
    }

    override fun initView() {
        layoutStoryChapterName = binding.layoutStoryAndChapterName
        txtRecStoryName = binding.txtRecStoryName
        txtRecWriterName = binding.txtRecWriterName
    }

    @SuppressLint("SetTextI18n")
    override fun initValue() {
        // Built from the whole binding, so it needs setContentView to have run.
        readerThemeController = ReaderThemeUIThemeController(binding)

        binding.imageViewBack.setOnClickListener { finish() }
        binding.buttonBack.setOnClickListener { finish() }
        binding.textViewToolbarTitle.setOnClickListener { openTocActivity() }
        binding.iconArrow.setOnClickListener { openTocActivity() }
        // All three read-more buttons move the sliding layout to its next page.
        binding.layoutReadMore.setOnClickListener { binding.slidingPageLayout.nextPage() }
        binding.layoutReadMoreHorizontal.setOnClickListener { binding.slidingPageLayout.nextPage() }
        binding.layoutReadMoreHorizontalRl.setOnClickListener { binding.slidingPageLayout.nextPage() }

        // A null progress resets the bar to 0 of 100 instead of keeping the previous chapter's
        // values.
        mViewModel.readProgress.observe(this) { progress ->
            mProgress = progress
            if (progress != null) {
                binding.progressBarContent.max = progress.max
                binding.progressBarContent.progress = progress.progress
            } else {
                binding.progressBarContent.progress = 0
                binding.progressBarContent.max = 100
            }
        }

        mViewModel.comicReadProgress.observe(this) { comicProgressModel ->
            if (comicProgressModel == null) return@observe
            val totalItemCount = comicProgressModel.totalItemCount
            val currentPage = comicProgressModel.currentPage
            comicTotalPage = totalItemCount
            // currentPage is zero-based; a restored position already at the end stays as it is.
            val progress =
                if (comicProgressModel.isRestore && currentPage == totalItemCount) currentPage else currentPage + 1
            // Example: with 10 pages and currentPage 3 the text reads 4/10. A restored currentPage
            // of 10 reads 10/10 instead of 11/10.
            binding.textViewProgress.text = "$progress/$totalItemCount"
            binding.textViewProgressPage.text = progress.toString()
            binding.textViewLastPage.text = totalItemCount.toString()
            // With 10 pages and currentPage 3, the slider runs from 0 to 9 and shows 3 in
            // left-to-right mode, or 9 - 3 = 6 mirrored. A single page leaves the slider
            // untouched, since from and to would be equal.
            if (totalItemCount > 1) {
                binding.seekbarProgress.valueFrom = 0f
                binding.seekbarProgress.valueTo = (totalItemCount - 1).toFloat()
                val page = currentPage.coerceIn(0, totalItemCount - 1)
                // Left-to-right reading runs the slider with the pages, the other way mirrored.
                binding.seekbarProgress.value =
                    if (mViewModel.horizontalMode.value == HORIZONTAL_ORIENTATION.LR) page.toFloat()
                    else (totalItemCount - 1 - page).toFloat()
            }
        }

        // Only user drags count, and nothing is sent before the first page count arrives. This
        // reverses the mirroring of the observer above: with 10 pages, value 6 in the other
        // direction gives page 3. The result is clamped before it is written to
        // comicSeekBarChange.
        binding.seekbarProgress.addOnChangeListener { _, value, fromUser ->
            if (!fromUser || comicTotalPage <= 0) return@addOnChangeListener
            val page = if (mViewModel.horizontalMode.value == HORIZONTAL_ORIENTATION.LR) value.toInt()
            else comicTotalPage - 1 - value.toInt()
            mViewModel.comicSeekBarChange.value = page.coerceIn(0, comicTotalPage - 1)
        }

        // Collected for as long as the lifecycle scope lives. A null chapter id is dropped, so a
        // comment tap before any chapter is shown opens nothing.
        lifecycleScope.launch {
            mViewModel.navigateToComment.collect { (commentChapterId, writerId) ->
                commentChapterId ?: return@collect
                val intent = Intent(this@ComicReaderActivity, CommentActivity::class.java)
                intent.putExtra("key_comment_type", CommentType.Chapter(commentChapterId, writerId))
                startActivity(intent)
            }
        }

        // Wires the settings button to shouldShowSettingSubject; its subscription joins
        // compositeDisposable like the orientation one below.
        checkShowSetting()

        binding.iconMore.setOnClickListener {
            // With no chapters there is nothing to share, report or restart, so the sheet does not
            // open.
            if (mChapterModelArrayList.isEmpty()) return@setOnClickListener
            val actions = ReaderMoreAction()
            val actionSheetList = arrayListOf(
                actions.SHARE,
                actions.REPORT,
                actions.RESTARTREAD,
                actions.GOTOP,
                actions.GOFIRSTPAGE
            )
            // The picked action is handed to ComicReaderActionSheetCallBack together with this
            // activity.
            ActionSheet(this, actionSheetList)
                .setColorData(
                    ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlackDayNight)
                )
                .createNoHeaderCancel(ComicReaderActionSheetCallBack(this))
        }

        binding.layoutChapterBottomBar.clAdjust.setOnClickListener { adjustFeature() }
        binding.layoutChapterBottomBar.clDonate.setOnClickListener { showDialogGiveStar() }
        binding.layoutChapterBottomBar.clComment.setOnClickListener {
            // This goes through the view model, so the navigateToComment collector above is what
            // opens the comment screen.
            mViewModel.navigateToComment(chapterId, mViewModel.storyDetailModel.value?.writer?.id)
        }
        binding.layoutChapterBottomBar.clPrevious.setOnClickListener {
            // Previous and next use the layout's collapsed-page moves, not the plain page moves of
            // the read-more buttons.
            binding.slidingPageLayout.previousCollapsedPage()
        }
        binding.layoutChapterBottomBar.clNext.setOnClickListener {
            binding.slidingPageLayout.nextCollapsedPage()
        }

        binding.iconAutoPurchase.setOnClickListener {
            // The tutorial shows on the first tap only; later taps open the auto-purchase sheet.
            if (!UserPref.isAutoPurchaseAlreadyShown(this)) {
                // Marked as shown before the sheet opens, so the next tap goes straight to the
                // auto-purchase sheet.
                UserPref.setIsAutoPurchaseShown(this)
                TutorialFeatureBottomSheet().apply {
                    listener = ComicReaderTutorialListener(this@ComicReaderActivity)
                    // Not cancelable: back and taps outside do not dismiss the tutorial.
                    isCancelable = false
                    show(supportFragmentManager, TutorialFeatureBottomSheet::class.java.simpleName)
                }
            } else {
                showAutoPurchaseDialog()
            }
        }

        // The adjust sheet writes the reading direction into the shared view model.
        compositeDisposable.add(
            mViewModel.orientationMode
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { orientation ->
                    if (binding.slidingPageLayout.orientation != orientation) {
                        // initBasicInformation sets the layout's orientation before it pushes the
                        // same value, so that first emission finds them equal and refreshes
                        // nothing. Only a real change from the adjust sheet rebuilds the page.
                        binding.slidingPageLayout.orientation = orientation
                        binding.slidingPageLayout.refreshCurrentPage()
                    }
                }
        )
    }

    /** Reads the chapter to open and the reading direction, then loads the story and its chapters. */
    open fun initBasicInformation() {
        // The position extra comes first; loadChapterList replaces it with the index of the
        // chapter id extra when that id is found.
        mSelectedPosition = intent?.getIntExtra(KEY_SELECTED_POSITION, 0) ?: 0
        val currentOrientation = SharePrefUtil.getReaderOrientation(this)
        // The layout gets the saved direction before the subject does, which keeps the orientation
        // subscription in initValue from refreshing the page on start.
        binding.slidingPageLayout.orientation = currentOrientation
        mViewModel.orientationMode.onNext(currentOrientation)
        mViewModel.horizontalMode.value = SharePrefUtil.getReaderHorizontalOrientation(this)
        mViewModel.isPreview.value = intent?.getBooleanExtra(EXTRA_IS_PREVIEW, false) ?: false

        // The story must come first: loadChapterList reads the chapters through storyDetailModel
        // and closes the reader while it is still null.
        loadStoryDetail()
        loadChapterList()
    }

    /** The story with its chapter list, from the "<storyId>.ob" cache, and the saved read progress. */
    open fun loadStoryDetail() {
        // With no story id, storyDetailModel stays unset, and loadChapterList then treats that as
        // an error.
        val storyId = intent?.getStringExtra(EXTRA_STORY_ID).orEmpty()
        if (storyId.isEmpty()) return
        // A missing file, an empty file or unreadable JSON all give null, and the method returns
        // without touching the view model.
        val story = try {
            val json = FileUtils.readFileToString(File(filesDir, "$storyId.ob"), Charset.forName("utf-8"))
            if (json.isNullOrEmpty()) null else StoryGsonBuilder().create().fromJson(json, StoryDetailModel::class.java)
        } catch (ex: Exception) {
            null
        } ?: return
        mViewModel.setStoryDetail(story)
        // Read progress is loaded only when a user profile id is known; it is keyed by user and
        // story.
        AppConfig.getInstance().userInfoModel?.userProfileModel?.id?.let { userId ->
            mViewModel.listReadInfo.value = UserPref.getReadInformation(this, userId, storyId)
        }
    }

    /**
     * Picks the chapter to open (the chapter id extra wins over the position extra) and builds the
     * pager. A story without chapters, or a chapter that is not in the list, closes the reader.
     */
    open fun loadChapterList() {
        val requestedChapterId = intent?.getStringExtra(EXTRA_CHAPTER_ID)
        val isPurchased = intent?.getBooleanExtra(EXTRA_IS_PURCHASED, false) ?: false
        val chapters = mChapterModelArrayList
        if (mViewModel.storyDetailModel.value == null || chapters.isEmpty()) {
            showStoryError()
            return
        }
        // Example: position extra 0 with the id of the third chapter gives mSelectedPosition 2. An
        // id that is not found keeps the position extra, which must still be in range.
        if (!requestedChapterId.isNullOrEmpty()) {
            val index = chapters.indexOfFirst { it.id == requestedChapterId }
            if (index >= 0) mSelectedPosition = index
        }
        if (mSelectedPosition !in chapters.indices) {
            showStoryError()
            return
        }
        // The caller has just bought the chapter it opens.
        if (isPurchased) chapters[mSelectedPosition].isPurchased = true

        // Fills the end-of-chapter recommendation header with the story and writer names, or empty
        // text when they are missing.
        txtRecStoryName?.text = mViewModel.storyDetailModel.value?.subject.orEmpty()
        txtRecWriterName?.text = mViewModel.storyDetailModel.value?.writer?.displayName.orEmpty()
        // The view model's list is filled before the adapter exists, because the pages read it by
        // position.
        setupShowAllChapter()
        initSlidePagerAdapter()

        if (intent?.getBooleanExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, false) == true) {
            // The extra is removed from the activity's own intent, so a recreated activity does
            // not open the comments a second time.
            intent?.removeExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT)
            mViewModel.navigateToComment(
                chapters[mSelectedPosition].id,
                mViewModel.storyDetailModel.value?.writer?.id
            )
        }
    }

    /** The chapter pages read the view model's list; it follows the story's chapter list. */
    fun setupShowAllChapter() {
        mViewModel.setShowAllChapter(showAllChapter)
        // Copied to a new list first. When the story has no chapter list, mChapterModelArrayList
        // is chapterModelList itself, and clearing it would empty the source before addAll.
        val chapters = mChapterModelArrayList.toList()
        mViewModel.chapterModelList.clear()
        mViewModel.chapterModelList.addAll(chapters)
    }

    open fun initSlidePagerAdapter() {
        slidingPageAdapter = ComicReaderSlidePagerAdapter(this, supportFragmentManager).also { adapter ->
            binding.slidingPageLayout.adapter = adapter
            binding.slidingPageLayout.setOnPageChangeListener(object : SlidingPageLayout.OnPageChangeListener {
                // Updates the position and the current chapter in the view model, resets the
                // progress bar for the new chapter, and saves the reading state. A page outside
                // the chapter list stops after the position updates.
                override fun currentPage(page: Int) {
                    mSelectedPosition = page
                    mViewModel.currentPosition.onNext(page)
                    val chapter = mChapterModelArrayList.getOrNull(page) ?: return
                    mViewModel.currentChapterId.value = chapter.id
                    mViewModel.currentChapter.value = chapter
                    binding.textViewToolbarTitle.text = chapter.name.orEmpty()
                    mViewModel.resetProgressBarWhileLoadContent()
                    checkContentEvent()
                }

                // The state goes out through slidingPageLayoutState first. EXPANDED then shows the
                // toolbar and footer and hides the read-more and back controls. Any other state
                // hides the bars and pushes false to shouldShowSettingSubject, which disables the
                // settings button.
                override fun onStateChange(state: STATE) {
                    mViewModel.slidingPageLayoutState.onNext(state)
                    if (state == STATE.EXPANDED) {
                        binding.toolbar.visibility = View.VISIBLE
                        binding.layoutChapterBottomBar.layoutFooter.visibility = View.VISIBLE
                        binding.layoutReadMore.visibility = View.INVISIBLE
                        binding.layoutReadMoreHorizontal.visibility = View.GONE
                        binding.buttonBack.visibility = View.GONE
                        return
                    }
                    binding.toolbar.visibility = View.GONE
                    binding.layoutChapterBottomBar.layoutFooter.visibility = View.GONE
                    shouldShowGoToTop = false
                    mViewModel.shouldShowSettingSubject.onNext(false)
                    val isHorizontal = mViewModel.orientationMode.value == ORIENTATION.HORIZONTAL
                    when (state) {
                        STATE.COLLAPSED_NEXT, STATE.COLLAPSED_PREVIOUS -> {
                            // Vertical reading shows the bottom read-more bar and horizontal
                            // reading the side one. INVISIBLE keeps the bottom bar's space in the
                            // layout.
                            binding.layoutReadMore.visibility = if (isHorizontal) View.INVISIBLE else View.VISIBLE
                            binding.layoutReadMoreHorizontal.visibility = if (isHorizontal) View.VISIBLE else View.GONE
                            binding.buttonBack.visibility = View.GONE
                        }
                        STATE.END_PAGE -> {
                            // The last chapter ends here: only the way back is left.
                            binding.layoutReadMore.visibility = View.INVISIBLE
                            binding.layoutReadMoreHorizontal.visibility = View.GONE
                            binding.buttonBack.visibility = View.VISIBLE
                        }
                        else -> Unit
                    }
                }
            })
            // Opens the chosen chapter once both the adapter and the page listener are in place.
            binding.slidingPageLayout.setCurrentPosition(mSelectedPosition)
        }
    }

    /**
     * The chapter on screen changed: it is remembered as the story's last read chapter and its
     * read progress is kept.
     */
    open fun checkContentEvent() {
        // Both saves go through the view model with this activity as the context.
        mViewModel.saveReadedCurrentChapter(this)
        mViewModel.saveListReadedBook(this)
        // A chapter was read: the comic detail that opened the reader (request 8) refreshes and
        // may ask to add the comic to the library.
        setResult(Activity.RESULT_OK)
    }

    /** The settings button follows what the chapter page says: shown only for a readable page. */
    fun checkShowSetting() {
        compositeDisposable.add(
            mViewModel.shouldShowSettingSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { shouldShow ->
                    binding.layoutChapterBottomBar.clAdjust.isEnabled = shouldShow
                    // When disabled, the button is shown at 40% alpha as well as ignoring taps.
                    binding.layoutChapterBottomBar.clAdjust.alpha = if (shouldShow) 1f else 0.4f
                }
        )
    }

    /**
     * Opens the reading settings. From the schedule sheet at a chapter's end the reading direction
     * is not offered, since the pages are not on screen to be turned around.
     */
    fun adjustFeature(isFromSchedule: Boolean = false) {
        // Falls back to vertical and left-to-right when the view model holds no value yet.
        val sheet = ReaderAdjustBottomSheet.newInstance(
            mViewModel.storyDetailModel.value?.imageUrl.orEmpty(),
            !isFromSchedule,
            mViewModel.orientationMode.value ?: ORIENTATION.VERTICAL,
            DisplayContent.ContentType.COMIC,
            mViewModel.horizontalMode.value ?: HORIZONTAL_ORIENTATION.LR
        )
        sheet.show(supportFragmentManager, ReaderAdjustBottomSheet::class.java.simpleName)
    }

    fun showAutoPurchaseDialog() {
        // Nothing opens before the story is loaded, and a missing auto-purchase, coin or key flag
        // counts as off.
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        AutoPurchaseBottomSheet.newInstance(
            storyId,
            AutoPurchaseBottomSheetModel(
                isEnabled = mViewModel._autoPurchase.value ?: false,
                isCoinEnabled = mViewModel.isCoin.value ?: false,
                isKeyEnabled = mViewModel.isKey.value ?: false
            )
        ).show(supportFragmentManager, AutoPurchaseBottomSheet::class.java.simpleName)
    }

    /** Tips for the writer of the chapter on screen; offline, the cannot-connect dialog shows. */
    fun showDialogGiveStar() {
        // The connection is checked before the tip dialog opens. The chapter id is empty when no
        // chapter is shown yet.
        if (!InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return
        }
        TipDialogFragment.show(
            supportFragmentManager,
            UserStorage.getMelnevexId().orEmpty(),
            chapterId.orEmpty(),
            SharePrefNovelUtils.getReaderMode(this)
        )
    }

    /** The rows of the end-of-chapter recommendations, leaving out those with nothing to show. */
    fun calculateRecyclerViewSpace(list: List<StoryRecommendationModel>): List<ReaderRecommendAdapter.ViewType> {
        // The order is fixed: writer info, then recommended stories, then writer ebooks. Example:
        // no writer profile, an empty list and some ebooks gives only WRITER_EBOOK; with none of
        // the three the result is empty.
        val viewTypes = mutableListOf<ReaderRecommendAdapter.ViewType>()
        if (mViewModel.writerProfile.value != null) viewTypes.add(ReaderRecommendAdapter.ViewType.WRITER_INFO)
        if (list.isNotEmpty()) viewTypes.add(ReaderRecommendAdapter.ViewType.RECOMMEND_STORY)
        if (!mViewModel.writerEbookList.value.isNullOrEmpty()) viewTypes.add(ReaderRecommendAdapter.ViewType.WRITER_EBOOK)
        return viewTypes
    }

    /** The table of contents; the chapter picked there comes back in onActivityResult. */
    open fun openTocActivity() {
        // Needs the loaded story; before that the table of contents does not open.
        val storyId = mViewModel.storyDetailModel.value?.id ?: return
        val intent = Intent(this, NovelTocActivity::class.java)
        intent.putExtra(NovelTocActivity.KEY_STORY_ID, storyId)
        intent.putExtra(NovelTocActivity.KEY_CURRENT_POSITION, mSelectedPosition)
        intent.putExtra(NovelTocActivity.KEY_SHOW_ALL_CHAPTER, showAllChapter)
        // Request 777 comes back to onActivityResult below with the picked position.
        startActivityForResult(intent, REQUEST_CODE_TOC)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TOC && resultCode == Activity.RESULT_OK) {
            // A missing extra or missing data gives -1, which is outside the indices, so the page
            // stays as it is.
            val position = data?.getIntExtra(NovelTocActivity.KEY_SELECTED_POSITION, -1) ?: -1
            if (position in mChapterModelArrayList.indices) {
                mSelectedPosition = position
                binding.slidingPageLayout.setCurrentPosition(position)
            }
        }
    }

    override fun toggleToolbar(shouldShow: Boolean?, isShowProgress: Boolean?) {
        // A null shouldShow flips the toolbar's current visibility. The footer always follows the
        // toolbar, the progress layout only when isShowProgress is true, and the view model is
        // told the final state.
        val show = shouldShow ?: (binding.toolbar.visibility != View.VISIBLE)
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.toolbar.visibility = visibility
        binding.layoutChapterBottomBar.layoutFooter.visibility = visibility
        if (isShowProgress == true) binding.layoutProgress.visibility = visibility
        mViewModel.setToolbarStatus(show)
    }

    override fun onChapterPurchaseStatusChanged(chapterId: String, isPurchased: Boolean) {
        // After setupShowAllChapter both lists hold the same chapter objects, so the two finds
        // reach the same chapter. An id that is not in the story changes nothing.
        mChapterModelArrayList.find { it.id == chapterId }?.isPurchased = isPurchased
        mViewModel.chapterModelList.find { it.id == chapterId }?.isPurchased = isPurchased
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved when the screen is left, as well as on each chapter change in
        // checkContentEvent.
        mViewModel.saveListReadedBook(this)
    }

    /**
     * False when no user info is loaded.
     */
    open fun isDisableAds(): Boolean = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false

    private fun showStoryError() {
        // Closes the reader right after the toast. It is used when the story, its chapters or the
        // chosen position cannot be found.
        Toast.makeText(this, getString(R.string.message_unable_to_read), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * getIntent sets every extra except KEY_SELECTED_POSITION, which then defaults to 0 and leaves
     * the choice of chapter to the chapter id.
     */
    companion object {
        const val EXTRA_STORY_ID = "ComicReaderActivity.EXTRA_STORY_ID"
        const val EXTRA_IS_PREVIEW = "ComicReaderActivity.IS_PREVIEW"
        const val KEY_SHOW_ALL_CHAPTER = "ComicReaderActivity.KEY_SHOW_ALL_CHAPTER"
        const val EXTRA_IS_PURCHASED = "ComicReaderActivity.EXTRA_IS_PURCHASED"
        const val EXTRA_CHAPTER_ID = "ReaderActivity.EXTRA_CHAPTER_ID"
        const val KEY_SELECTED_POSITION = "READER_SELECTED_POSITION_KEY"
        const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT = "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"
        private const val REQUEST_CODE_TOC = 777

        fun getIntent(
            context: Context,
            storyId: String?,
            chapterId: String?,
            isPreview: Boolean,
            showAllContent: Boolean,
            isPurchased: Boolean,
            shouldNavigateToComment: Boolean
        ): Intent = Intent(context, ComicReaderActivity::class.java).apply {
            // A null story id becomes empty text, which loadStoryDetail treats as no story.
            putExtra(EXTRA_STORY_ID, storyId.orEmpty())
            putExtra(EXTRA_CHAPTER_ID, chapterId)
            putExtra(EXTRA_IS_PREVIEW, isPreview)
            putExtra(KEY_SHOW_ALL_CHAPTER, showAllContent)
            putExtra(EXTRA_IS_PURCHASED, isPurchased)
            putExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, shouldNavigateToComment)
        }
    }
}
