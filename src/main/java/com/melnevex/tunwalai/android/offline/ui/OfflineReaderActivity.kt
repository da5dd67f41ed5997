/*
 * Shows the downloaded chapters of one story in the shared reader screen, with ads turned off.
 * initBasicInformation loads the story detail from stored preferences first, then launches the
 * chapter load. The chapter load reads from the offline content store on the IO dispatcher, inside
 * a main-thread scope that onDestroy cancels, and it only builds the sliding page adapter once the
 * chapters and a valid start position exist. The adapter picks a chat, tap or scrolling fragment
 * for each chapter. The page-change listener keeps the view model's position, chapter id, toolbar
 * title and bar visibility in step with the swipe state.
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
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.ReaderMoreAction
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.OfflineNovelTocActivity
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.ReaderThemeUIThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.NovelMode

/**
 * Reader for offline content. It reuses the base reader's binding, view model and chapter list,
 * and overrides how story data and chapters are loaded.
 */
class OfflineReaderActivity : ReaderActivity() {
    companion object

    /**
     * Read once, on first access. A missing extra or a null intent gives an empty id, which is
     * then used as is for every offline lookup.
     */
    val storyId: String by lazy {
        intent?.getStringExtra("storyId") ?: ""
    }

    /**
     * Null when the intent carries no chapter id. In that case no chapter matches during the load,
     * and the screen ends with the not-found error.
     */
    val currentChapterId: String? by lazy {
        intent.getStringExtra("chapterId")
    }

    /**
     * Set during the chapter load to the chapter matching currentChapterId, then replaced on every
     * page change. The table-of-contents extras read from it.
     */
    private var currentChapterInfo: ChapterModel? = null

    /**
     * Main-thread scope that owns the chapter load. Its coroutine resumes on the main thread after
     * the IO block, so view updates happen there.
     */
    private val loadScope = MainScope()

    override fun onDestroy() {
        // Cancelled before the base teardown so that a load still in flight does not touch views
        // or call finish on a destroyed activity.
        loadScope.cancel()
        super.onDestroy()
    }

    private var layoutStoryChapterName: View? = null
    private var txtRecStoryName: TextView? = null
    private var txtRecWriterName: TextView? = null

    /**
     * Returns true for every instance, since the class is final. Every !isDisableAds() branch
     * below is therefore skipped.
     */
    override fun isDisableAds(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ad rectangle is hidden right after the base onCreate has set up the binding.
        readerBinding.layoutAdsRect.root.visibility = View.GONE
    }

    override fun initBasicInformation() {
        // This is only a provisional position from the intent, defaulting to 0. loadChapterList
        // overwrites it with the index of the requested chapter before the adapter is built.
        mSelectedPosition = intent?.getIntExtra("READER_SELECTED_POSITION_KEY", 0) ?: 0
        // The saved orientation is pushed to the view model before any fragment is made, because
        // getSlidingViewId and the read-more buttons read orientationMode.
        val orientation = SharePrefUtil.getReaderOrientation(this)
        readerBinding.slidingPageLayout.setOrientation(orientation)
        mViewModel.orientationMode.onNext(orientation)
        // Story detail must be loaded before the chapter list: the chapter loop appends into that
        // story detail's chapter list.
        loadStoryDetail()
        loadChapterList()
    }

    override fun initSlidePagerAdapter() {
        // Fragment type and sliding view are both chosen from the chapter's content type ordinal,
        // so the three overrides stay consistent for a given position.
        val slidingPageAdapter = object : SlidingPageLayout.SlidingPageAdapter(supportFragmentManager) {
            override fun getItem(position: Int, isLastChapter: Boolean): Fragment {
                return when (getItemViewType(position)) {
                    DisplayContent.ContentType.CHAT.ordinal -> {
                        // The last argument is true only when another chapter follows. For
                        // example, with 3 chapters, position 1 gives true and position 2 gives
                        // false; a single chapter always gives false.
                        OfflineChatFragment.newInstance(
                            mChapterModelArrayList[position],
                            storyId,
                            position,
                            isLastChapter,
                            mChapterModelArrayList.size > 1 && position < mChapterModelArrayList.size - 1
                        )
                    }
                    else -> {
                        // The novel mode is read every time a page fragment is created, so a
                        // changed setting applies to pages built afterwards. A missing Melnevex id
                        // is looked up under an empty key.
                        if (UserPref.getNovelMode(
                                this@OfflineReaderActivity,
                                UserStorage.getMelnevexId() ?: ""
                            ) == NovelMode.NOVEL_TAP
                        ) {
                            OfflineNovelTapReaderFragment.newInstance(
                                mChapterModelArrayList[position],
                                storyId,
                                position,
                                isLastChapter
                            )
                        } else {
                            OfflineNovelFragment.newInstance(
                                mChapterModelArrayList[position],
                                storyId,
                                position,
                                false,
                                isLastChapter
                            )
                        }
                    }
                }
            }

            override fun getItemCount(): Int {
                return mChapterModelArrayList.size
            }

            override fun getItemViewType(position: Int): Int {
                // Returns the enum ordinal, which getItem and getSlidingViewId compare against
                // CHAT's ordinal.
                return mChapterModelArrayList[position].contentType.ordinal
            }

            // Chat pages use their own bottom bar view. Other pages use the scroll view in
            // horizontal mode and the reader bottom bar otherwise, as read from the current
            // orientationMode value.
            override fun getSlidingViewId(viewType: Int): Int {
                return when (viewType) {
                    DisplayContent.ContentType.CHAT.ordinal -> R.id.layoutReaderBottomBarChat
                    else -> {
                        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL)
                            R.id.layoutScrollView else R.id.layoutReaderBottomBar
                    }
                }
            }
        }
        // The adapter is stored on the base class before being attached, so base code that reads
        // slidingPageAdapter sees the same instance.
        this.slidingPageAdapter = slidingPageAdapter
        readerBinding.slidingPageLayout.apply {
            this@apply.setAdapter(slidingPageAdapter)
            this@apply.setOnPageChangeListener(object : SlidingPageLayout.OnPageChangeListener {
                override fun onStateChange(state: SlidingPageLayout.STATE) {
                    // Read-more is hidden on every state change. Only the COLLAPSED branch below
                    // makes one of the two read-more views visible again.
                    readerBinding.layoutReadMore.visibility = View.INVISIBLE

                    mViewModel.slidingPageLayoutState.onNext(state)

                    // Hide top and bottom bar
                    if (state != SlidingPageLayout.STATE.EXPANDED) {
                        // Runs for every state except EXPANDED. The toolbar and footer fade out
                        // over 150 ms. The back button is not a fade target, so it disappears at
                        // once, and END_PAGE later shows it again.
                        TransitionManager.beginDelayedTransition(
                            readerBinding.layoutRoot,
                            TransitionSet().apply {
                                addTransition(
                                    Fade(Fade.MODE_OUT).apply {
                                        addTarget(readerBinding.toolbar)
                                        addTarget(readerBinding.layoutChapterBottomBar.layoutFooter)
                                    }
                                )
                                duration = 150
                            }
                        )
                        readerBinding.toolbar.visibility = View.GONE
                        readerBinding.layoutChapterBottomBar.layoutFooter.visibility = View.GONE
                        readerBinding.buttonBack.visibility = View.GONE
                        setShouldShowGoToTop(false)
                    }

                    when (state) {
                        SlidingPageLayout.STATE.EXPANDED -> {
                            // Cancels any fade still running from a collapse, so returning to
                            // EXPANDED does not finish an old hide animation.
                            TransitionManager.endTransitions(readerBinding.layoutRoot)
                            // Uses mSelectedPosition, which currentPage keeps up to date. A
                            // chapter with a null name shows an empty title.
                            readerBinding.textViewToolbarTitle.text =
                                if (mChapterModelArrayList[mSelectedPosition].name != null) mChapterModelArrayList[mSelectedPosition].name else ""
                            checkContentEvent()
                        }
                        // Collapsing toward the next or previous page closes the settings panel.
                        // Exactly one read-more view is then shown: the vertical one or the
                        // horizontal one, depending on orientation.
                        SlidingPageLayout.STATE.COLLAPSED_NEXT, SlidingPageLayout.STATE.COLLAPSED_PREVIOUS -> {
                            mViewModel.shouldShowSettingSubject.onNext(false)

                            GATrackingController.instant.tagScreenAnalytic(
                                this@OfflineReaderActivity,
                                GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                            )
                            if (!isDisableAds()) {
                                EventTrackingController.trackOpenScreenToFirebase(
                                    this@OfflineReaderActivity,
                                    "open_recommend"
                                )
                                EventTrackingController.trackEventToFirebase(
                                    this@OfflineReaderActivity,
                                    "ads_recommend_banner_impression",
                                    "appodeal",
                                    "appodeal",
                                    "appodeal"
                                )
                            }

                            // INVISIBLE keeps the vertical view's space in horizontal mode, while
                            // the horizontal view uses GONE in vertical mode and takes no space.
                            readerBinding.layoutReadMore.visibility =
                                if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) View.INVISIBLE else View.VISIBLE
                            readerBinding.layoutReadMoreHorizontal.visibility =
                                if (mViewModel.orientationMode.value != SlidingPageLayout.ORIENTATION.HORIZONTAL) View.GONE else View.VISIBLE
                        }
                        // At the end page, both read-more views are removed and the back button is
                        // shown as the way out.
                        SlidingPageLayout.STATE.END_PAGE -> {
                            mViewModel.shouldShowSettingSubject.onNext(false)

                            GATrackingController.instant.tagScreenAnalytic(
                                this@OfflineReaderActivity,
                                GATrackingController.SCREEN_NAME.NOVEL_RECOMMEND.screenName
                            )
                            if (!isDisableAds()) {
                                EventTrackingController.trackOpenScreenToFirebase(
                                    this@OfflineReaderActivity,
                                    "open_recommend"
                                )
                                EventTrackingController.trackEventToFirebase(
                                    this@OfflineReaderActivity,
                                    "ads_recommend_banner_impression",
                                    "appodeal",
                                    "appodeal",
                                    "appodeal"
                                )
                            }

                            readerBinding.layoutReadMore.visibility = View.INVISIBLE
                            readerBinding.layoutReadMoreHorizontal.visibility = View.GONE
                            readerBinding.buttonBack.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }

                // Each page change updates the selected index, the view model's position and
                // chapter id, and the title. It then checks whether the chapter may be shown.
                override fun currentPage(position: Int) {
                    mSelectedPosition = position
                    mViewModel.currentPosition.onNext(mSelectedPosition)

                    currentChapterInfo = mChapterModelArrayList[mSelectedPosition]
                    mViewModel.currentChapterId.value = currentChapterInfo?.id

                    readerBinding.textViewToolbarTitle.text =
                        if (currentChapterInfo?.name != null) currentChapterInfo?.name else ""

                    val unlockState = currentChapterInfo?.statusDownloadContent
                    // Stays on the page only when the download status is not STATUS_IDLE and the
                    // chapter is not an unpurchased coin chapter. For example, isCoin true with
                    // isPurchased false shows the dialog even when the download status is not
                    // idle.
                    if (unlockState != ChapterModel.STATUS_IDLE && (currentChapterInfo?.isCoin != true || currentChapterInfo?.isPurchased != false)) {
                        return
                    }

                    val dialogMessage = getString(R.string.dialog_message_offline_unlocked_chapter)
                    // Both dialog actions dismiss it and finish the activity, so the reader never
                    // stays on a chapter that failed the check above.
                    AlertDialogExtension.setAlertDialog(
                        this@OfflineReaderActivity,
                        null,
                        dialogMessage,
                        false,
                        { dialog, _ ->
                            dialog.dismiss()
                            this@OfflineReaderActivity.finish()
                        },
                        {
                            it.dismiss()
                            this@OfflineReaderActivity.finish()
                        }
                    )
                }
            })
            // The adapter and listener are attached first. Then the start index chosen in
            // loadChapterList is applied, and the area that accepts drags is registered.
            this@apply.setCurrentPosition(mSelectedPosition)
            this@apply.addDraggableArea(R.id.layoutRoot)
        }
    }

    /**
     * Story detail comes from locally saved offline content, not the network.
     */
    override fun loadStoryDetail() {
        mViewModel.storyDetailModel.value = PrefsOfflineContent().loadStoryDetail(this, storyId)

        // Read progress is loaded only for a signed-in profile. Without a profile id, listReadInfo
        // keeps its previous value.
        val userProfileId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id
        userProfileId?.also {
            mViewModel.listReadInfo.value = UserPref.getReadInformation(this, it, storyId)
        }
    }

    override fun loadChapterList() {
        // Shared by both failure paths: it shows a short toast and closes the reader.
        fun showStoryError() {
            Toast.makeText(
                this@OfflineReaderActivity,
                getString(R.string.error_story_not_found),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        val mainScope = loadScope
        mainScope.launch {
            // The offline store is read off the main thread, and the coroutine resumes on the main
            // scope afterwards.
            withContext(Dispatchers.IO) {
                val chapterInfoEntities =
                    ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
                for (entity in chapterInfoEntities) {
                    val chapterModel = entity.toChapterModel()
                    // When several entities share the requested id, the last one in store order
                    // becomes currentChapterInfo.
                    if (chapterModel.id == currentChapterId) {
                        currentChapterInfo = chapterModel
                    }

                    // If the story detail value itself is null, the ?. calls skip the add, so no
                    // chapters are collected for a story that loadStoryDetail did not find.
                    if (mViewModel.storyDetailModel.value?.listChaptersModel == null)
                        mViewModel.storyDetailModel.value?.listChaptersModel =
                            ListChaptersModel()
                    mViewModel.storyDetailModel.value?.listChaptersModel?.items?.add(
                        chapterModel
                    )
                }

                mViewModel.setShowAllChapter(showAllChapter)
                // indexOf returns -1 when currentChapterInfo is not in the list, and the range
                // check below turns that into the not-found error.
                mSelectedPosition = mChapterModelArrayList.indexOf(currentChapterInfo)
            }

            // A null intent yields null here rather than false.
            mViewModel.isPreview.value =
                intent?.getBooleanExtra("ReaderActivity.IS_PREVIEW", false)

            // No chapters, or a start index outside 0..lastIndex, both end the screen. The adapter
            // is only built when the index can be read safely by
            // mChapterModelArrayList[mSelectedPosition].
            if (mChapterModelArrayList.isEmpty()) {
                showStoryError()
            } else {
                // The writer name is set again after the load, from whatever story detail is
                // present at that point.
                txtRecWriterName?.text =
                    mViewModel.storyDetailModel.value?.writer?.displayName
                        ?: "Writer name is null"
                val isDataValid = mSelectedPosition in 0..mChapterModelArrayList.lastIndex
                if (isDataValid) {
                    initSlidePagerAdapter()
                    setupShowAllChapter()
                } else {
                    showStoryError()
                }
            }
        }
    }

    /**
     * The table of contents receives the story title, story id, current chapter id and show-all
     * flag. Missing title or chapter id are sent as empty strings. It is opened with request code
     * 777.
     */
    override fun openTocActivity() {
        val intent = Intent(this, OfflineNovelTocActivity::class.java).apply {
            putExtra(
                "title",
                mViewModel.storyDetailModel.value?.subject ?: ""
            )
            putExtra("storyId", storyId)
            putExtra("chapterId", currentChapterInfo?.id ?: "")
            putExtra("show_all_chapter", showAllChapter)
        }
        startActivityForResult(intent, 777)
    }

    override fun initView() {
        super.initView()
        // These views are looked up as nullable, and every later use goes through ?., so a layout
        // without them is skipped instead of failing.
        layoutStoryChapterName = findViewById(R.id.layoutStoryChapterName)
        txtRecStoryName = findViewById(R.id.txtRecStoryName)
        txtRecWriterName = findViewById(R.id.txtRecWriterName)
    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    override fun initValue() {
        // Placeholder texts are shown when the story detail has no subject or writer.
        layoutStoryChapterName?.visibility = View.VISIBLE
        txtRecStoryName?.text =
            mViewModel.storyDetailModel.value?.subject
                ?: "Subject is null."
        txtRecWriterName?.text =
            mViewModel.storyDetailModel.value?.writer?.displayName
                ?: "Writer name is null."

        readerThemeController = ReaderThemeUIThemeController(readerBinding)

        readerBinding.imageViewBack.setOnClickListener { finish() }
        readerBinding.textViewToolbarTitle.setOnClickListener { openTocActivity() }
        readerBinding.iconArrow.setOnClickListener { openTocActivity() }
        // Both read-more views advance to the next page, so whichever one onStateChange made
        // visible works the same way.
        readerBinding.layoutReadMore.setOnClickListener { readerBinding.slidingPageLayout.nextPage() }
        readerBinding.layoutReadMoreHorizontal.setOnClickListener { readerBinding.slidingPageLayout.nextPage() }

        readerBinding.buttonBack.setOnClickListener { finish() }
        // A null progress resets the bar to 0 of 100 and hides go-to-top.
        mViewModel.readProgress.observe(this) {
            it?.also { progress ->
                setMProgress(progress)
                readerBinding.progressBarContent.max = progress.max
                readerBinding.progressBarContent.progress = progress.progress
                // Go-to-top needs a non-zero max, at least 98% read, a visible toolbar and a
                // non-chat chapter. For example, 196 of 200 gives 0.98 and qualifies, while max 0
                // is excluded before the division.
                setShouldShowGoToTop(
                    progress.max != 0 && progress.progress / progress.max.toFloat() >= 0.98f &&
                            readerBinding.toolbar.visibility == View.VISIBLE && mViewModel.currentChapterMode != DisplayContent.ContentType.CHAT
                )
            } ?: kotlin.run {
                setMProgress(null)
                setShouldShowGoToTop(false)
                readerBinding.progressBarContent.progress = 0
                readerBinding.progressBarContent.max = 100
            }
        }

        checkShowSetting()

        readerBinding.iconMore.setOnClickListener {
            val chapterModel =
                mChapterModelArrayList.find { it.id == mViewModel.currentChapterId.value }
            val listMenu = mutableListOf<ActionSheetModel>()
            listMenu.add(ReaderMoreAction().REPORT)
            listMenu.add(ReaderMoreAction().RESTARTREAD)
            // Chat chapters keep an item with id 2, adding one only if none exists. Other chapters
            // have every item with id 2 taken out, and the handler below maps id 2 to restart
            // reading.
            if (chapterModel?.contentType == DisplayContent.ContentType.CHAT) {
                if (listMenu.none { it.id == 2 }) listMenu.add(ReaderMoreAction().RESTARTREAD)
            } else {
                listMenu.find { it.id == 2 }?.let { listMenu.remove(it) }
            }
            ActionSheet(this, listMenu)
                .setColorData(
                    ContextCompat.getColor(
                        this,
                        com.melnevex.shared.models.R.color.colorBlackDayNight
                    )
                )
                .createNoHeaderCancel(object : ActionSheetCallBack {
                    override fun data(item: ActionSheetModel, position: Int) {
                        when (item.id) {
                            1 -> {
                                // Reporting needs a connection. Without one, the tap does nothing
                                // and shows no message.
                                if (!InternetConnectionUtil.isCurrentInternetAvailable(this@OfflineReaderActivity)) return

                                val intent = Intent(this@OfflineReaderActivity, ReportActivity::class.java).apply {
                                    putExtra("key_story_id", mViewModel.storyDetailModel.value?.id)
                                    putExtra("key_chapter_id", mChapterModelArrayList[mSelectedPosition].id)
                                }
                                startActivity(intent)
                            }
                            // After confirmation, the bubblePosition of the matching read-info
                            // entry is set to 0 and the whole read-info value is saved for the
                            // profile and story.
                            2 -> {
                                DialogUtil.showOptionDialog(
                                    this@OfflineReaderActivity,
                                    getString(R.string.alert_title_restore_read),
                                    getString(
                                        R.string.alert_message_restore_read,
                                        mChapterModelArrayList[mSelectedPosition].name.orEmpty()
                                    ),
                                    getString(R.string.alert_positive_ok),
                                    { _, _ ->
                                        UserPref.saveReadInformation(
                                            this@OfflineReaderActivity,
                                            AppConfig.getInstance()?.userInfoModel?.userProfileModel?.id,
                                            mViewModel.storyDetailModel.value?.id,
                                            mViewModel.listReadInfo.value?.apply {
                                                get(
                                                    mViewModel.storyDetailModel.value?.id.orEmpty(),
                                                    chapterId.orEmpty()
                                                )?.bubblePosition = 0
                                            }
                                        )

                                        // The current page is refreshed 150 ms later on the main
                                        // looper, after the save has returned, so the page is
                                        // rebuilt from the reset read information.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            readerBinding.slidingPageLayout.refreshCurrentPage()
                                        }, 150)
                                    },
                                    getString(R.string.alert_negative_cancel)
                                )
                            }
                        }
                    }
                })
        }

        readerBinding.layoutChapterBottomBar.clAdjust.setOnClickListener { adjustFeature() }

        readerBinding.iconAutoPurchase.setOnClickListener {
            // The shown flag is stored before the tutorial opens, so the tutorial appears at most
            // once. Later taps go straight to the auto-purchase dialog.
            if (!UserPref.isAutoPurchaseAlreadyShown(this)) {
                UserPref.setIsAutoPurchaseShown(this)
                val tutBs = TutorialFeatureBottomSheet().apply {
                    listener = object : TutorialFeatureBottomSheet.Listener {
                        override fun onNext() {
                            showAutoPurchaseDialog()
                        }
                    }
                    // The tutorial cannot be dismissed by cancelling. Its onNext callback is the
                    // path to the auto-purchase dialog.
                    isCancelable = false
                }
                tutBs.show(supportFragmentManager, "TutorialFeatureBottomSheet")
            } else {
                showAutoPurchaseDialog()
            }
        }
    }
}
