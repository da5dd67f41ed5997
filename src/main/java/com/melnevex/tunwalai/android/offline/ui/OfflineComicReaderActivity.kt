/*
 * Shows downloaded comic chapters in a paging reader, reusing the base comic reader screen but
 * loading everything from local storage. initBasicInformation restores the orientation and the
 * starting position, then loads the story detail from preferences and the chapter list from the
 * offline content manager. The chapter list is built on an IO thread inside chapterLoadScope, and
 * the paging adapter is created only once a valid selected index is known. Page and state
 * callbacks keep the view model, the toolbar and the read-more bars in step with the sliding
 * layout. initValue wires the buttons, the progress observers and the more-actions sheet.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.OfflineComicTocActivity
import com.melnevex.tunwalai.android.offline.PrefsComicOfflineContent
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.view.SlidingPageLayout.HORIZONTAL_ORIENTATION
import com.melnevex.tunwalai.android.view.SlidingPageLayout.ORIENTATION.HORIZONTAL
import com.melnevex.tunwalai.android.view.SlidingPageLayout.OnPageChangeListener
import com.melnevex.tunwalai.android.view.SlidingPageLayout.STATE
import com.melnevex.tunwalai.android.view.SlidingPageLayout.SlidingPageAdapter

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineComicReaderActivity : ComicReaderActivity() {
    /**
     * Falls back to an empty string when the extra is missing. This id is used for the local loads
     * and is passed on to every page fragment and to the table of contents.
     */
    val storyId: String by lazy { intent?.getStringExtra("storyId") ?: "" }

    /**
     * When this extra is missing or matches no stored chapter, currentChapterInfo stays null
     * during loading, so indexOf gives -1 and loadChapterList shows the error toast and finishes.
     */
    val currentChapterId: String? by lazy {
        intent.getStringExtra("chapterId")
    }
    /**
     * Set first while chapters load, when a chapter's id matches currentChapterId, and then again
     * on every page change. openTocActivity sends its id so the table of contents knows the
     * current chapter.
     */
    var currentChapterInfo: ChapterModel? = null

    /**
     * Runs on the main dispatcher, so code after withContext(Dispatchers.IO) touches views on the
     * main thread. It is cancelled in onDestroy, so an unfinished load does not go on to update a
     * destroyed activity.
     */
    private val chapterLoadScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rectangle ad area stays hidden, which matches isDisableAds returning true for this
        // reader.
        binding.layoutAdsRect.root.visibility = View.GONE
    }

    override fun onDestroy() {
        chapterLoadScope.cancel()
        super.onDestroy()
    }

    override fun initBasicInformation() {
        // Defaults to 0 when the extra is absent. loadChapterList overwrites it with the index of
        // the requested chapter.
        mSelectedPosition = intent?.getIntExtra("READER_SELECTED_POSITION_KEY", 0) ?: 0
        val currentOrientation = SharePrefUtil.getReaderOrientation(this)
        binding.slidingPageLayout.orientation = currentOrientation
        // The saved orientation goes to both the layout and the view model. The view model value
        // later decides which scroll view id each page reports and which read-more bar is shown.
        mViewModel.orientationMode.onNext(currentOrientation)

        // Order matters here: loadChapterList appends chapters into storyDetailModel's chapter
        // list. If no story detail value has been set yet, its safe calls skip every append and
        // the list ends up empty.
        loadStoryDetail()
        loadChapterList()
    }

    override fun initSlidePagerAdapter() {
        slidingPageAdapter = object : SlidingPageAdapter(supportFragmentManager) {
            // Each page is an offline fragment built from the chapter at that position, its index,
            // the story id and the ads-count flag.
            override fun getItem(position: Int, countAds: Boolean): Fragment =
                OfflineComicFragment.newInstance(
                    mChapterModelArrayList[position],
                    storyId,
                    position,
                    false,
                    countAds
                )

            override fun getItemCount(): Int = mChapterModelArrayList.size

            override fun getItemViewType(position: Int): Int = DisplayContent.ContentType.COMIC.ordinal

            // Returns the id of the scrollable child inside a page. For the COMIC type this
            // adapter reports, that is the horizontal viewer in horizontal mode and the scroll web
            // view otherwise. CHAT maps to the nested scroll view.
            override fun getSlidingViewId(viewType: Int): Int {
                return if (viewType == DisplayContent.ContentType.COMIC.ordinal) {
                    if (mViewModel.orientationMode.value == HORIZONTAL) R.id.img_navigation_horizontal_viewer else R.id.ads_scroll_webview
                } else if (viewType == DisplayContent.ContentType.CHAT.ordinal) {
                    R.id.nestedScrollView
                } else {
                    if (mViewModel.orientationMode.value == HORIZONTAL) 2131363056 else R.id.ads_scroll_webview
                }
            }

        }.also { adapter ->
            binding.slidingPageLayout.adapter = adapter
            binding.slidingPageLayout.setOnPageChangeListener(object : OnPageChangeListener {
                // On each settled page this stores the position and the chapter in the view model,
                // then sets the toolbar title, using an empty string when the chapter has no name.
                override fun currentPage(page: Int) {
                    mSelectedPosition = page
                    mViewModel.currentPosition.onNext(mSelectedPosition)
                    mChapterModelArrayList[mSelectedPosition].also {
                        currentChapterInfo = it
                        mViewModel.currentChapterId.value = it.id
                        binding.textViewToolbarTitle.text = it.name ?: ""
                        // A chapter whose content status is still idle, or a coin chapter that has
                        // not been purchased, cannot be read offline. The dialog's two callbacks
                        // both dismiss it and close the reader.
                        if (it.statusDownloadContent == ChapterModel.STATUS_IDLE || (it.isCoin && !it.isPurchased)) {
                            val message = getString(R.string.message_story_reader_en_issue)
                            AlertDialogExtension.setAlertDialog(
                                this@OfflineComicReaderActivity,
                                null,
                                message,
                                false,
                                { dialog, which ->
                                    run {
                                        dialog.dismiss()
                                        this@OfflineComicReaderActivity.finish()
                                    }
                                },
                                {
                                    it.dismiss()
                                    this@OfflineComicReaderActivity.finish()
                                }
                            )
                        }
                    }
                }

                // The portrait read-more bar is hidden first on every state change. It is shown
                // again only for the collapsed-next and collapsed-previous states in vertical
                // mode.
                override fun onStateChange(state: STATE) {
                    binding.layoutReadMore.visibility = View.INVISIBLE
                    mViewModel.slidingPageLayoutState.onNext(state)
                    if (state != STATE.EXPANDED) {
                        // beginDelayedTransition must be called before the visibility changes
                        // below so that hiding the toolbar and footer fades over 150 ms instead of
                        // happening at once.
                        TransitionSet().apply {
                            addTransition(
                                Fade(Fade.OUT)
                                    .addTarget(binding.toolbar)
                                    .addTarget(binding.layoutChapterBottomBar.layoutFooter)
                            )
                            duration = 150
                        }.also { transition ->
                            TransitionManager.beginDelayedTransition(binding.layoutRoot, transition)
                        }
                        binding.toolbar.visibility = View.GONE
                        binding.layoutChapterBottomBar.layoutFooter.visibility = View.GONE
                        binding.buttonBack.visibility = View.GONE
                        // While the page is not expanded the go-to-top control is suppressed,
                        // whatever the reading progress.
                        shouldShowGoToTop = false
                        if (state == STATE.COLLAPSED_NEXT || state == STATE.COLLAPSED_PREVIOUS) {
                            mViewModel.shouldShowSettingSubject.onNext(false)
                            GATrackingController.instant.tagScreenAnalytic(this@OfflineComicReaderActivity,GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName)
                            if (!isDisableAds()) {
                                EventTrackingController.trackOpenScreenToFirebase(
                                    this@OfflineComicReaderActivity,
                                    "open_recommend"
                                )
                                EventTrackingController.trackEventToFirebase(
                                    this@OfflineComicReaderActivity,
                                    "ads_recommend_banner_impression",
                                    "appodeal",
                                    "appodeal",
                                    "appodeal"
                                )
                            }
                            // In horizontal mode the portrait bar stays invisible and the
                            // horizontal bar is shown. In vertical mode the portrait bar is shown
                            // and the horizontal bar is set to GONE.
                            binding.layoutReadMore.visibility =
                                if (mViewModel.orientationMode.value == HORIZONTAL) View.INVISIBLE else View.VISIBLE
                            binding.layoutReadMoreHorizontal.visibility =
                                if (mViewModel.orientationMode.value == HORIZONTAL) View.VISIBLE else View.GONE
                        } else if (state == STATE.END_PAGE) {
                            mViewModel.shouldShowSettingSubject.onNext(false)
                            GATrackingController.instant.tagScreenAnalytic(this@OfflineComicReaderActivity,GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName)
                            if (!isDisableAds()) {
                                EventTrackingController.trackOpenScreenToFirebase(
                                    this@OfflineComicReaderActivity,
                                    "open_recommend"
                                )
                                EventTrackingController.trackEventToFirebase(
                                    this@OfflineComicReaderActivity,
                                    "ads_recommend_banner_impression",
                                    "appodeal",
                                    "appodeal",
                                    "appodeal"
                                )
                            }
                            // At the end page both read-more bars are hidden and only the
                            // standalone back button remains.
                            binding.layoutReadMore.visibility = View.INVISIBLE
                            binding.layoutReadMoreHorizontal.visibility = View.GONE
                            binding.buttonBack.visibility = View.VISIBLE
                        }
                    } else {
                        // Back to expanded: any running fade is ended, the title is refreshed from
                        // the selected chapter, and checkContentEvent runs for it.
                        TransitionManager.endTransitions(binding.layoutRoot)
                        binding.textViewToolbarTitle.text = mChapterModelArrayList[mSelectedPosition].name?:""
                        checkContentEvent()
                    }
                }
            })
            // The start position is applied only after the adapter and the listener are attached,
            // so the first currentPage callback can see this adapter.
            binding.slidingPageLayout.setCurrentPosition(mSelectedPosition)
            binding.slidingPageLayout.addDraggableArea(R.id.ads_list_recommend)
        }
    }

    override fun loadStoryDetail() {
        // The story detail comes from locally saved preferences. Read information is loaded only
        // when a logged-in user profile id exists; otherwise listReadInfo keeps its previous
        // value.
        val storyDetailModel = PrefsComicOfflineContent().loadStoryDetail(this, storyId)
        mViewModel.storyDetailModel.value = storyDetailModel
        AppConfig.getInstance().userInfoModel?.userProfileModel?.id?.let { userId ->
            mViewModel.listReadInfo.value = UserPref.getReadInformation(this, userId, storyId)
        }
    }

    override fun loadChapterList() {
        // One error path serves both failure cases: a toast, then the activity finishes.
        val showStoryError = {
            Toast.makeText(
                this@OfflineComicReaderActivity,
                getString(R.string.message_unable_to_read),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        chapterLoadScope.launch {

            // For each stored chapter, it converts the chapter to a model, remembers the one
            // matching currentChapterId, and appends it to the story's chapter list. For example,
            // a match on the third stored chapter yields mSelectedPosition 2.
            withContext(Dispatchers.IO) {
                ContentComicOfflineManager.instant
                    .getAllChaptersFromStoryId(storyId)
                    .forEach { chapterInfo ->
                        chapterInfo.toChapterModel().also { chapterModel ->
                            if (chapterModel.id == currentChapterId) {
                                currentChapterInfo = chapterModel
                            }
                            // Creates the chapter list holder the first time, so later chapters
                            // append to the same list.
                            if (mViewModel.storyDetailModel.value?.listChaptersModel == null) {
                                mViewModel.storyDetailModel.value?.listChaptersModel =
                                    ListChaptersModel()
                            }
                            mViewModel.storyDetailModel.value?.listChaptersModel?.items?.add(
                                chapterModel
                            )
                        }
                    }
                mViewModel.setShowAllChapter(showAllChapter)
                // This replaces the position taken from the intent in initBasicInformation. It is
                // -1 when no chapter matched.
                mSelectedPosition = mChapterModelArrayList.indexOf(currentChapterInfo)
            }
            // The preview flag is read after returning to the main thread. It becomes null only
            // when the intent itself is null.
            mViewModel.isPreview.value =
                intent?.getBooleanExtra("ComicReaderActivity.IS_PREVIEW", false)


            // An empty list means nothing is stored for this story, so the reader closes before
            // any adapter is built.
            if (mChapterModelArrayList.isEmpty()) {
                showStoryError()
                return@launch
            }
            txtRecWriterName?.let {
                it.text = mViewModel.storyDetailModel.value?.writer?.displayName
                    ?: "Writer name is null"
            }
            // Only an index from 0 to lastIndex is accepted, because the adapter and the page
            // listener index mChapterModelArrayList with mSelectedPosition.
            if (mSelectedPosition <= mChapterModelArrayList.lastIndex
                && mSelectedPosition >= 0
            ) {
                initSlidePagerAdapter()
                setupShowAllChapter()
            } else {
                showStoryError()
            }
        }
    }

    /**
     * These three views stay null until initView assigns them, which is why every use goes through
     * a safe call.
     */
    override var layoutStoryChapterName: View? = null
    override var txtRecStoryName: TextView? = null
    override var txtRecWriterName: TextView? = null

    override fun initView() {
        super.initView()
        layoutStoryChapterName = findViewById(R.id.layoutStoryChapterName)
        txtRecStoryName = binding.txtRecStoryName
        txtRecWriterName = binding.txtRecWriterName
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    override fun initValue() {
        // The story name and writer name fall back to fixed placeholder text when the detail or
        // the writer is missing.
        layoutStoryChapterName?.visibility = View.VISIBLE
        txtRecStoryName?.let { it.text = mViewModel.storyDetailModel.value?.subject?:"Subject is null." }
        txtRecWriterName?.let { it.text = mViewModel.storyDetailModel.value?.writer?.displayName?:"Writer name is null." }

        readerThemeController = ReaderThemeUIThemeController(binding)

        binding.imageViewBack.setOnClickListener {
            this@OfflineComicReaderActivity.finish()
        }
        binding.textViewToolbarTitle.setOnClickListener {
            openTocActivity()
        }
        binding.iconArrow.setOnClickListener {
            openTocActivity()
        }
        binding.layoutReadMore.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }
        binding.layoutReadMoreHorizontal.setOnClickListener {
            binding.slidingPageLayout.nextPage()
        }
        binding.buttonBack.setOnClickListener {
            finish()
        }

        // The go-to-top control is enabled at 98% read or more, only with the toolbar visible and
        // outside chat mode. The max check avoids dividing by zero; for example, 49 of 50 gives
        // 0.98, which qualifies.
        mViewModel.readProgress.observe(this) { progress ->
            if (progress != null) {
                mProgress = progress
                binding.progressBarContent.max = progress.max
                binding.progressBarContent.progress = progress.progress
                shouldShowGoToTop =
                    progress.max != 0 && (progress.progress.toFloat() / progress.max.toFloat()) >= 0.98f && binding.toolbar.visibility == View.VISIBLE && mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
            } else {
                // With no progress value the bar resets to 0 out of 100 and go-to-top is turned
                // off.
                mProgress = null
                shouldShowGoToTop = false
                binding.progressBarContent.progress = 0
                binding.progressBarContent.max = 100
            }

        }

        mViewModel.comicReadProgress.observe(this) { comicProgressModel ->
            if (comicProgressModel != null) {
                // currentPage is shown one-based, except for a restored position already at the
                // end. For example, page 4 of 10 shows "5/10", and a restored page 10 of 10 shows
                // "10/10".
                val progress =
                    if (comicProgressModel.isRestore && comicProgressModel.currentPage == comicProgressModel.totalItemCount) comicProgressModel.currentPage else comicProgressModel.currentPage + 1
                binding.textViewProgress.text = "$progress/${comicProgressModel.totalItemCount}"
                val totalItemCount = comicProgressModel.totalItemCount
                val currentItemCount = comicProgressModel.currentPage
                // Left-to-right: the seekbar runs from 0 to total minus one, for example 9 for 10
                // pages with value 4. It uses the full total for a single page or a restored end
                // position. A total of 0 leaves the seekbar unchanged.
                if (mViewModel.horizontalMode.value == HORIZONTAL_ORIENTATION.LR) {
                    if (totalItemCount != 0) {
                        if (comicProgressModel.isRestore && comicProgressModel.currentPage == comicProgressModel.totalItemCount) {
                            binding.seekbarProgress.valueTo = totalItemCount.toFloat()
                        } else {
                            binding.seekbarProgress.valueTo =
                                (if (totalItemCount > 1) totalItemCount - 1 else totalItemCount).toFloat()
                        }
                        binding.seekbarProgress.value = currentItemCount.toFloat()
                        binding.textViewProgressPage.text = progress.toString()
                        binding.textViewLastPage.text = totalItemCount.toString()
                    }
                } else {
                    // Other horizontal modes fill the seekbar in reverse. For example, 10 pages at
                    // currentPage 4 give the value 6.
                    binding.seekbarProgress.valueTo = totalItemCount.toFloat()
                    binding.seekbarProgress.value = (totalItemCount - currentItemCount).toFloat()
                    binding.textViewProgressPage.text = progress.toString()
                    binding.textViewLastPage.text = totalItemCount.toString()
                }
            }
        }

        checkShowSetting()
        binding.iconMore.setOnClickListener {
            // The chapter shown is looked up by the view model's current chapter id and is null if
            // none matches. Its content type decides whether restart stays in the sheet.
            val currentStory = mChapterModelArrayList.find { chapter ->
                chapter.id == mViewModel.currentChapterId.value
            }
            val actionSheetList = ArrayList<ActionSheetModel>().apply {
                // Report comes first, then restart. For chat chapters, the find below leaves the
                // restart action in place; for any other chapter it is removed.
                add(ReaderMoreAction().REPORT)
                add(ReaderMoreAction().RESTARTREAD)
                if (currentStory?.contentType == DisplayContent.ContentType.CHAT) {
                    find { actionSheetModel -> actionSheetModel.id == 2 }
                        ?: add(ReaderMoreAction().RESTARTREAD)
                } else {
                    find { actionSheetModel -> actionSheetModel.id == 2 }?.let { remove(it) }
                }
            }
            ActionSheet(this@OfflineComicReaderActivity, actionSheetList)
                .setColorData(
                    ContextCompat.getColor(
                        this@OfflineComicReaderActivity,
                        com.melnevex.shared.models.R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(object : ActionSheetCallBack {
                    override fun data(item: ActionSheetModel, position: Int) {
                        // Report opens only with an internet connection and carries the story id
                        // and the selected chapter id. Without a connection the tap does nothing.
                        when (item.id) {
                            // report
                            1 -> {
                                if (InternetConnectionUtil.isCurrentInternetAvailable(this@OfflineComicReaderActivity)) {
                                    Intent(
                                        this@OfflineComicReaderActivity,
                                        ReportActivity::class.java
                                    ).also { intent ->
                                        intent.putExtra(
                                            "key_story_id",
                                            mViewModel.storyDetailModel.value?.id
                                        )
                                        intent.putExtra(
                                            "key_chapter_id",
                                            mChapterModelArrayList[mSelectedPosition].id
                                        )
                                        startActivity(intent)
                                    }
                                }
                            }
                            // restart reading
                            2 -> {
                                // Restart first asks for confirmation, naming the selected
                                // chapter, or an empty name when it has none.
                                val title = getString(R.string.restart_confirm_dialog_title)
                                val message = getString(
                                    R.string.restart_confirm_dialog_message,
                                    mChapterModelArrayList[mSelectedPosition].name ?: ""
                                )
                                val positiveButton = getString(R.string.confirm_dialog_positive)
                                DialogUtil.showOptionDialog(
                                    this@OfflineComicReaderActivity,
                                    title,
                                    message,
                                    positiveButton,
                                    { dialog, _ -> run {
                                        // Resets the bubble position of the entry for this story
                                        // and chapter to 0, then saves the whole read-information
                                        // list for the current user.
                                        UserPref.saveReadInformation(this@OfflineComicReaderActivity,
                                            AppConfig.getInstance()?.userInfoModel?.userProfileModel?.id,
                                            mViewModel.storyDetailModel.value?.id,
                                            mViewModel.listReadInfo.value?.apply {
                                                get(mViewModel.storyDetailModel.value?.id
                                                    ?: "",
                                                    chapterId ?: ""
                                                )?.bubblePosition = 0
                                            })
                                        // The current page is refreshed on the main looper 150 ms
                                        // later.
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            kotlinx.coroutines.Runnable {
                                                binding.slidingPageLayout.refreshCurrentPage()
                                            },150
                                        )
                                    } },
                                    getString(R.string.confirm_dialog_negative)
                                )
                            }
                        }

                    }
                })
        }

        binding.layoutChapterBottomBar.clAdjust?.setOnClickListener {
            adjustFeature()
        }

        binding.iconAutoPurchase.setOnClickListener {
            // The flag is saved before the tutorial sheet opens, so the tutorial appears once.
            // Every later tap goes straight to the auto-purchase dialog.
            if (!UserPref.isAutoPurchaseAlreadyShown(this)) {
                UserPref.setIsAutoPurchaseShown(this)
                TutorialFeatureBottomSheet().apply {
                    // The weak reference lets the sheet's listener point back to the activity
                    // without keeping the activity alive.
                    listener = TutorialFeatureListener(WeakReference(this@OfflineComicReaderActivity))
                    setCancelable(false)
                    show(supportFragmentManager, TutorialFeatureBottomSheet::class.java.simpleName)
                }
            } else showAutoPurchaseDialog()

        }
    }

    override fun openTocActivity() {
        // The table of contents receives the story title, the story id, the current chapter id
        // (empty when none), and the show-all flag, and is started for result with request code
        // 777.
        Intent(this@OfflineComicReaderActivity, OfflineComicTocActivity::class.java).also { intent ->
            intent.putExtra(
                "title",
                mViewModel.storyDetailModel.value?.subject ?: ""
            )
            intent.putExtra(
                "storyId",
                storyId
            )
            intent.putExtra(
                "chapterId",
                currentChapterInfo?.id ?: ""
            )
            intent.putExtra(
                "show_all_chapter",
                showAllChapter
            )
            startActivityForResult(intent, 777)
        }
    }

    /**
     * Ads are always off in the offline reader. This also skips the ad tracking calls in
     * onStateChange.
     */
    override fun isDisableAds(): Boolean = true
}
