/*
 * Hosts the comic detail screen: it reads the story id, chapter id, section, tracking values and
 * two flags from the launching intent, and passes them to the ComicDetailRoute composable along
 * with a set of callbacks. The composable and ComicDetailComposeViewModel decide what should
 * happen. The callbacks open Android dialogs, bottom sheets and other activities, and report the
 * user's answers back through view model methods such as onMatureWarningConfirmed, refresh or
 * onDonateConfirm. Offline download progress reaches the view model from a chapter status LiveData
 * and from WorkManager work tagged with the story id. Chapter actions arrive over EventBus, which
 * is registered at the end of onCreate and unregistered in onDestroy. Back presses are routed to
 * the view model instead of finishing the activity directly.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.lib.chatnovel.services.local.CallEditMode
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.contract.CommentContractOptions
import com.melnevex.tunwalai.android.databinding.DialogWarring18UpBinding
import com.melnevex.tunwalai.android.databinding.LayoutDialogOfflineVipBinding
import com.melnevex.tunwalai.android.databinding.ShortMessageLayoutBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailOpenPintoWebEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAskReadNewChapterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.ModalBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.reader.unlock.ConfirmPurchaseChapterBottomSheet
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.flow.story_detail.ChapterFilterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.FreeChapterPromotionBottomSheet
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.FreeChapterPromotionBundle
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionBottomSheet
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionBundle
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionListener
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.offline.ContentComicOfflineManager
import com.melnevex.tunwalai.android.offline.OfflineComicSharePref
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.ui.StarDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.toJSONObject
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import com.tapjoy.sdk.R as TapjoyR

/**
 * Implements PurchaseChapterPromotionListener so the promotion sheets opened by
 * showChapterPromotionBottomSheet can report a purchase back through
 * onPurchaseChapterPromotionSuccess. KoinComponent is what makes the inject delegate available for
 * memberApi.
 */
class ComicDetailComposeActivity : BaseActivity(),
    PurchaseChapterPromotionListener,
    BaseActivity.BackForPromotionSuggestion,
    KoinComponent {

    /**
     * Intent extra keys. STORY_ID_KEY is read again after onCreate by getStoryTempFolder,
     * getStoryTempFile and showDialogReviewEBook, so that extra has to stay in the intent for the
     * whole life of the activity.
     */
    companion object {
        const val STORY_ID_KEY = "STORY_ID_KEY"
        const val CHAPTER_ID_KEY = "CHAPTER_ID_KEY"
        const val EXTRA_SHOULD_NAVIGATE_TO_COMMENT =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT"
        /**
         * When this extra is absent, onCreate treats it as true. showAskReadNewChapterDialog
         * removes it from the intent once either of its buttons is pressed.
         */
        const val EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG =
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG"
        const val EXTRA_AMPLITUDE_BUNDLE = "extra_amplitude_bundle"
        const val EXTRA_EVENT_SOURCE = "extra_event_source"
        const val EXTRA_EVENT_RECOMMEND = "extra_event_recommend"
        /**
         * Private, so only this class reads it. onCreate removes it from the intent right after
         * reading it.
         */
        private const val EXTRA_SECTION = "SECTION"
    }

    /**
     * Kept so showAskReadNewChapterDialog can skip building a second sheet while one is showing,
     * and so the sheet's button callbacks can dismiss it.
     */
    private var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? =
        null
    /**
     * Created by the androidx viewModels() delegate, so one instance is scoped to this activity
     * and survives configuration changes. The composable receives this same instance.
     */
    internal val viewModel: ComicDetailComposeViewModel by viewModels()
    /**
     * Created through Koin with ReviewType.Comic as its constructor parameter. Only
     * doFlowWriteReview uses it, to collect the profile info flow.
     */
    private val reviewViewModel: ReviewViewModel by viewModel { parametersOf(ReviewType.Comic) }
    private val memberApi by inject<MemberApiService>()
    /**
     * Passed to ComicDetailRoute as loadingDialog, so the composable can show and hide it.
     */
    internal val translucentLoadingDialog by translucentLoadingDialog()
    /**
     * Registered during construction, which the Activity Result API requires before the activity
     * reaches STARTED. The route launches it through onRequestOpenComments.
     */
    internal val commentLauncher: ActivityResultLauncher<CommentContractOptions> =
        registerForActivityResult(CommentContract()) {
        }
    /**
     * Launched only from the confirm button of showConfirmVerifyEmailDialog.
     */
    private val verifyEmailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    override fun getScreenName(): String = "ComicDetailActivity"

    override fun initValue() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any of these extras may be null. A null bookId skips the analytic call below but is
        // still passed to the route.
        val bookId = intent.getStringExtra(STORY_ID_KEY)
        val chapterId = intent.getStringExtra(CHAPTER_ID_KEY)
        val section = intent.getStringExtra(EXTRA_SECTION)
        // Removed right after reading, so later reads of this intent inside the activity no longer
        // see the section.
        intent.removeExtra(EXTRA_SECTION)
        // API 33 and later use the typed overload. Older versions use the untyped call with a safe
        // cast, so a value of another type gives null instead of throwing.
        val amplitudeExtraBundle =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE, AmplitudeBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_AMPLITUDE_BUNDLE) as? AmplitudeBundle
            }
        // The explicit source extra wins. For example, with no EXTRA_EVENT_SOURCE but a bundle
        // whose source.source is "home", eventSource becomes "home". If both are absent, it is
        // null.
        val eventSource = intent.getStringExtra(EXTRA_EVENT_SOURCE)
            ?: amplitudeExtraBundle?.source?.source
        val eventRecommend = intent.getStringExtra(EXTRA_EVENT_RECOMMEND)
        val shouldNavigateToComment =
            intent.getBooleanExtra(EXTRA_SHOULD_NAVIGATE_TO_COMMENT, false)
        val shouldShowAskReadNewChapterDialog =
            intent.getBooleanExtra(EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG, true)

        if (bookId != null) {
            viewModel.sendStoryAnalytic(bookId)
        }

        // Registered with this activity as the lifecycle owner and enabled from the start, so
        // every back press calls viewModel.onBackClick and the default finish does not run.
        // Leaving the screen is left to the route, which receives finishWithPromotionSuggestion as
        // onBackForPromotion.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackClick()
            }
        })

        // Every dialog or navigation the screen needs goes through one of these method references.
        // The route invokes them, and they report results back to the same viewModel instance.
        setContent {
            MaterialTheme {
                ComicDetailRoute(
                    viewModel = viewModel,
                    bookId = bookId,
                    chapterId = chapterId,
                    shouldNavigateToComment = shouldNavigateToComment,
                    shouldShowAskReadNewChapterDialog = shouldShowAskReadNewChapterDialog,
                    source = eventSource,
                    recommend = eventRecommend,
                    amplitudeBundle = amplitudeExtraBundle,
                    section = section,
                    loadingDialog = translucentLoadingDialog,
                    onBackForPromotion = ::finishWithPromotionSuggestion,
                    onAdsPlaceholderClick = ::onAdsPlaceholderClick,
                    onRequestLogin = ::showLoginBottomSheet,
                    onOpenMoreMenu = ::showMoreMenuBottomSheet,
                    onCancelOfflineDownload = ::showCancelOfflineDownloadDialog,
                    onOpenCharacterDetail = ::openAiCharacterDetail,
                    onOpenCharacterChat = ::openAiCharacterChat,
                    onRequestDownloadChapter = ::confirmMobileNetworkDownload,
                    onRequestShowVipDownload = ::showVipDownloadBottomSheet,
                    onShowMatureWarning = ::showMatureWarningDialog,
                    onShowAddToLibraryPrompt = ::showAddToLibraryPrompt,
                    onShowAskReadNewChapter = ::showAskReadNewChapterDialog,
                    onShowSupportMessage = ::showSupportMessage,
                    onOpenChapterFilter = ::showChapterFilterBottomSheet,
                    onOpenBuyAllPurchase = ::showBuyAllPurchaseDialog,
                    onOpenChapterPromotion = ::showChapterPromotionBottomSheet,
                    onOpenPintoWeb = ::openPintoWeb,
                    onOpenReview = ::openAllReview,
                    onAddToLibraryUnauthenticated = ::showLoginBottomSheet,
                    onRequestOpenComments = { options: CommentContractOptions ->
                        commentLauncher.launch(options)
                    },
                    onOpenWriteReview = ::doFlowWriteReview,
                    onShowConfirmVerifyEmail = ::showConfirmVerifyEmailDialog,
                    onShowInsufficientRegisteredTime = ::showDialogInsufficientRegisteredTime,
                    onShowReadBeforeReview = ::showDialogReadBeforeReview,
                    onShowGiveStar = ::showGiveStarDialog
                )
            }
        }

        // Runs after setContent. For a null or blank bookId it registers no observers.
        observeOfflineDownloadState(bookId)

        // Must happen for the two @Subscribe methods to receive events, and must be matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 8 with RESULT_OK notifies the view model. Any other code, and any
        // cancelled result, is ignored.
        if (requestCode == 8 &&
            resultCode == Activity.RESULT_OK
        ) {
            viewModel.onReaderResult()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including a return from the reader, login or top-up screens.
        viewModel.onSessionResumed()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStarted()
        // On each start, deletes the cache folder named after the story id together with its
        // contents. Nothing happens when the intent has no story id.
        getStoryTempFolder()?.deleteRecursively()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy. The temp file is then deleted; for story id "123"
        // that is filesDir/123.ob. No file is touched when there is no id.
        EventBus.getDefault().unregister(this)
        getStoryTempFile()?.delete()
        super.onDestroy()
    }

    /**
     * Records a back-from-detail for a COMIC with the event's story and category ids on
     * promotionSuggestionManager, then finishes. The recording has to come before finish().
     */
    internal fun finishWithPromotionSuggestion(event: ComicDetailNavigateBackEvent) {
        promotionSuggestionManager.setBackFromStoryDetail(
            storyType = StoryType.COMIC,
            storyId = event.storyId,
            categoryId = event.categoryId,
        )
        finish()
    }

    internal fun onAdsPlaceholderClick() {
        // The Firebase event always carries the fixed "banner" type, link and id. The click is
        // tracked before the login check, so guests are counted too.
        EventTrackingController.trackEventToFirebase(
            context = this,
            eventName = "ads_story_banner_click",
            type = "banner",
            link = "banner",
            id = "banner"
        )
        // A null userInfoModel is treated as not logged in: guests get the login sheet, logged-in
        // users get the top-up store.
        if (AppConfig.getInstance().userInfoModel == null) {
            showLoginBottomSheet()
        } else {
            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(supportFragmentManager)
        }
    }

    /**
     * Feeds two sources into the view model for one story. One is the stored chapter download
     * status, and the other is the WorkManager jobs that download its chapters. Both observers use
     * this activity as their lifecycle owner, so they stop when it is destroyed.
     */
    private fun observeOfflineDownloadState(storyId: String?) {
        if (!storyId.isNullOrBlank()) {
            val db = ContentComicOfflineManager.instant.db
            // Each emission only tells the view model to re-read its state; the emitted value is
            // not passed on.
            db.metaChapterDao().getChapterDownloadStatusLiveData(storyId)
                .observe(this) {
                    viewModel.onOfflineChapterStatusChanged()
                }

            // The tag query returns every work item tagged with the story id. The filter below
            // keeps only those also tagged with the chapter tag; for story id "42" that tag is
            // "42_chapter".
            WorkManager.getInstance(this).getWorkInfosByTagLiveData(storyId)
                .observe(this) { workInfos: List<WorkInfo> ->
                    val tagFilter = "${storyId}_chapter"
                    val downloadWorkInfos = workInfos.filter { workInfo: WorkInfo ->
                        workInfo.tags.contains(tagFilter)
                    }
                    // isFinished covers succeeded, failed and cancelled states, so downloadedCount
                    // counts every finished work item. Example: 5 items, 3 succeeded, 1 failed and
                    // 1 running gives isRunning = true, downloadedCount = 4, allChapterDownloadedCount = 5.
                    viewModel.onOfflineDownloadWorkChanged(
                        isRunning = downloadWorkInfos.any { workInfo: WorkInfo -> !workInfo.state.isFinished },
                        downloadedCount = downloadWorkInfos.count { workInfo: WorkInfo -> workInfo.state.isFinished },
                        allChapterDownloadedCount = downloadWorkInfos.size
                    )
                }
        }
    }

    /**
     * Shared by the ads click, the add-to-library paths and the route. The login button only
     * starts LoginActivity; no result comes back here, so any refresh after login depends on
     * onResume or onStarted.
     */
    internal fun showLoginBottomSheet() {
        val loginBottomSheet = LoginBottomSheet()
        loginBottomSheet.setListener(object : LoginBottomSheet.Listener {
            override fun login() {
                startActivity(Intent(this@ComicDetailComposeActivity, LoginActivity::class.java))
            }
        })
        loginBottomSheet.show(supportFragmentManager, "LoginBottomSheet")
    }

    /**
     * Each MenuListItem's first argument is the key handed to the click listener. DOWNLOAD,
     * ADD_TO_TUNLIST, REPORT and SHOW_ALL_CHAPTER are always present, and START_READING and
     * DELETE_DOWNLOAD depend on the event flags. The menu therefore has between 4 items (both
     * flags false) and 6 items (both true).
     */
    internal fun showMoreMenuBottomSheet(event: ComicDetailShowMoreMenuEvent) {
        val menuOptions = buildList {
            if (event.hasReadInformation) {
                add(MenuListItem("START_READING", getString(R.string.start_read), R.drawable.ic_play_new))
            }
            add(MenuListItem("DOWNLOAD", getString(R.string.download), R.drawable.ic_download_bottom))
            if (event.hasDownloadedContent) {
                add(
                    MenuListItem(
                        "DELETE_DOWNLOAD",
                        getString(R.string.download_delete),
                        R.drawable.ic_bin,
                        R.color.black_60
                    )
                )
            }
            add(
                MenuListItem(
                    "ADD_TO_TUNLIST",
                    getString(R.string.ebook_add_to_tunlist),
                    R.drawable.ic_bookmark_menu
                )
            )
            add(MenuListItem("REPORT", getString(R.string.menu_report), R.drawable.ic_bullhorn_solid))
            // Both branches use the key SHOW_ALL_CHAPTER and differ only in the label, which names
            // the opposite of the current view: when all chapters are shown, the label offers
            // "Show Only Download".
            if (event.isShowingAllChapters) {
                add(MenuListItem("SHOW_ALL_CHAPTER", "Show Only Download", R.drawable.ic_download_show_all))
            } else {
                add(MenuListItem("SHOW_ALL_CHAPTER", "Show All Chapters", R.drawable.ic_download_show_all))
            }
        }
        val menuSheet = MenuListBottomSheetDialogFragment.Builder(menuOptions).build()
        // The listener dismisses the sheet before the view model acts, so a follow-up dialog
        // opened by the action is not covered by the menu.
        menuSheet.setOnOptionItemClickListener(MoreMenuOptionClickListener(menuSheet, this))
        menuSheet.show(supportFragmentManager, "MenuListBottomSheetDialogFragment")
    }

    /**
     * Folder under cacheDir named after the story id, or null when the intent has no id. onStart
     * deletes it.
     */
    private fun getStoryTempFolder(): File? {
        val bookId = intent.getStringExtra(STORY_ID_KEY) ?: return null
        return File(cacheDir, bookId)
    }

    /**
     * File named "<storyId>.ob" under filesDir, or null when the intent has no id. onDestroy
     * deletes it.
     */
    private fun getStoryTempFile(): File? {
        val bookId = intent.getStringExtra(STORY_ID_KEY) ?: return null
        return File(filesDir, "$bookId.ob")
    }

    /**
     * Plain Dialog with a custom layout. Tapping the image closes it and opens the top-up store
     * sheet, and a successful purchase there refreshes the view model. The close icon only
     * dismisses.
     */
    internal fun showVipDownloadBottomSheet() {
        val ui = LayoutDialogOfflineVipBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.setContentView(ui.root)
        ui.img.setOnClickListener {
            dialog.dismiss()
            val fragment = TopUpStoreBottomSheet.newInstance(3)
            fragment.setListener(object : TopUpStoreBottomSheet.TopUpStoreListener {
                override fun onPurchaseSuccess() {
                    viewModel.refresh()
                }
            })
            fragment.show(supportFragmentManager, "TopUpStoreBottomSheet")
        }
        ui.imgClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    internal fun showCancelOfflineDownloadDialog() {
        // The arguments are, in order: no title, the message, the confirm label, the dismiss
        // label, the confirm callback and a null second callback.
        ConfirmOptionBottomSheet.newInstance(
            null,
            getString(R.string.offline_cancel_download_message),
            getString(R.string.offline_cancel_download_confirm),
            "รอ",
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                // Cancels every work item tagged "offline_comic", a tag with no story id in it.
                // pruneWork then removes finished work records. The shared-preference download
                // entry is cleared, and the view model is told that nothing is running without
                // waiting for the WorkManager observer.
                override fun callback() {
                    WorkManager.getInstance(this@ComicDetailComposeActivity)
                        .cancelAllWorkByTag("offline_comic")
                    WorkManager.getInstance(this@ComicDetailComposeActivity).pruneWork()
                    OfflineComicSharePref.INSTANCE.removeStoryDownload(this@ComicDetailComposeActivity)
                    viewModel.onOfflineDownloadWorkChanged(isRunning = false)
                }
            },
            null
        ).show(supportFragmentManager)
    }

    /**
     * Gates the screen. Confirming with the checkbox ticked lets the view model continue.
     * Confirming without it shows an extra alert and leaves this dialog open. Cancel, back and an
     * outside tap all finish the activity.
     */
    internal fun showMatureWarningDialog() {
        val ui = DialogWarring18UpBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(ui.root)
            .create()
        dialog.setOnCancelListener {
            it.dismiss()
            finish()
        }
        ui.btnConfirm.setOnClickListener {
            if (ui.chk18Up.isChecked) {
                dialog.dismiss()
                viewModel.onMatureWarningConfirmed()
            } else {
                AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_story_mature_require_agreement)
                    .setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
                    .create()
                    .show()
            }
        }
        ui.btnCancel.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    internal fun showAddToLibraryPrompt() {
        // Returns early when a fragment transaction can no longer be committed safely. After
        // onSaveInstanceState, show() would throw IllegalStateException.
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
            return
        }
        // The tag doubles as a duplicate guard, so repeated triggers show at most one prompt at a
        // time.
        if (supportFragmentManager.findFragmentByTag("AddComicToShelf") != null) {
            return
        }
        val sheet = ModalBottomSheetDialogFragment()
        sheet.setProperties(
            getString(R.string.bookshelf_story_enough_ownership_info),
            getString(R.string.bookshelf_story_confirm),
            getString(R.string.user_reward_cancel),
            getString(R.string.bookshelf_story_enough_ownership_title),
            0,
            R.drawable.tunwalai_added,
            2131165280
        )
        sheet.listener = object : ModalBottomSheetDialogFragment.Listener {
            // A guest who confirms gets the login sheet, and the view model is not told. Only a
            // logged-in user's confirmation reaches onAddToLibraryPromptConfirmed.
            override fun confirm() {
                if (AppConfig.getInstance().userInfoModel == null) {
                    showLoginBottomSheet()
                } else {
                    viewModel.onAddToLibraryPromptConfirmed()
                }
            }

            override fun cancel() {
            }
        }
        // onAddToLibraryPromptShown runs only when show() did not throw. If show() fails, the
        // exception is recorded to Crashlytics with the screen name and the state-saved flag, and
        // the screen keeps running.
        try {
            sheet.show(supportFragmentManager, "AddComicToShelf")
            viewModel.onAddToLibraryPromptShown()
        } catch (throwable: IllegalStateException) {
            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("add_to_library_prompt_screen", "comic_detail")
                setCustomKey("fragment_manager_state_saved", supportFragmentManager.isStateSaved)
                recordException(throwable)
            }
        }
    }

    /**
     * Returns while the previous sheet is still showing; otherwise a new sheet replaces the stored
     * one. The first callback reads the new chapter and the second reads the bookmarked chapter.
     * Both dismiss the sheet and drop the extra from the intent before calling the view model.
     */
    internal fun showAskReadNewChapterDialog(event: ComicDetailShowAskReadNewChapterEvent) {
        if (newChapterNotificationBottomSheetDialog?.isShowing == true) {
            return
        }
        newChapterNotificationBottomSheetDialog = NewChapterNotificationBottomSheetDialog(this).also {
            it.setInfo(
                event.storyTitle,
                event.chapterTitle,
                event.storyBookmark,
                object : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
                    override fun callback() {
                        newChapterNotificationBottomSheetDialog?.dismiss()
                        intent.removeExtra(EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG)
                        viewModel.onReadNewChapterConfirmed()
                    }
                },
                object : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
                    override fun callback() {
                        newChapterNotificationBottomSheetDialog?.dismiss()
                        intent.removeExtra(EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG)
                        // With no bookmark, or a bookmark without a chapter id, the view model
                        // receives null.
                        viewModel.onReadBookmarkedChapterConfirmed(event.storyBookmark?.chapterId?.toString())
                    }
                }
            )
        }
        newChapterNotificationBottomSheetDialog?.show()
    }

    /**
     * A blank message, such as an empty or all-space string, shows nothing. Otherwise the layout
     * is shown on a transparent window background, and in night mode the dim behind it is raised
     * to 0.9.
     */
    internal fun showSupportMessage(message: String) {
        if (message.isBlank()) {
            return
        }
        val ui = ShortMessageLayoutBinding.inflate(layoutInflater)
        ui.txtShortMesage.text = message
        val dialog = AlertDialog.Builder(this).setView(ui.root).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (NightModeUtils.isNightMode()) {
            dialog.window?.setDimAmount(0.9f)
        }
        dialog.show()
    }

    /**
     * Covers three cases: with no connection, only the cannot-connect dialog appears; on mobile
     * data, the download goes ahead only if the user taps Download on the warning; on any other
     * connection, it goes ahead at once. Despite its name, onMobileNetworkDownloadConfirmed is
     * also the direct path used off mobile data.
     */
    internal fun confirmMobileNetworkDownload(chapterId: String?) {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
        } else if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
            AlertDialogExtension.setAlertDialog(
                this,
                "",
                getString(R.string.mobile_data_warning_message),
                true,
                getString(R.string.download),
                getString(TapjoyR.string.cancel),
                { _: DialogInterface?, _: Int -> viewModel.onMobileNetworkDownloadConfirmed(chapterId) }
            )
        } else {
            viewModel.onMobileNetworkDownloadConfirmed(chapterId)
        }
    }

    /**
     * Delivered on the main thread. The event's payload is not read, and any CallEditMode post
     * switches the view model into long-click mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        viewModel.onChapterLongClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        // Events whose chapter has no id are dropped, and actions other than delete and download
        // fall through the when without effect.
        val chapterId = info.chapterInfo.id ?: return
        when (info.action) {
            ChapterAction.ACTION_DELETE -> viewModel.onChapterDeleteDownloadClick(chapterId)
            ChapterAction.ACTION_DOWNLOAD -> viewModel.onChapterDownloadClick(chapterId)
        }
    }

    /**
     * Extras are passed under literal keys with the source "novel_detail". A null characterId is
     * still put into the intent.
     */
    internal fun openAiCharacterDetail(characterId: String?) {
        val intent = Intent(this, AiCharacterDetailActivity::class.java)
        intent.putExtra("extra_character_id", characterId)
        intent.putExtra("extra_source", "novel_detail")
        startActivity(intent)
    }

    internal fun openAiCharacterChat(characterId: String?) {
        startActivity(
            AiCharacterChatActivity.createIntent(
                context = this,
                chatId = null,
                characterId = characterId,
                characterName = null,
                source = "comic_detail"
            )
        )
    }

    internal fun openPintoWeb(event: ComicDetailOpenPintoWebEvent) {
        // The URL is handed to whatever app handles ACTION_VIEW, and the view_pinto Amplitude
        // event is sent after startActivity returns.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
        AmplitudeTrackingController.trackEvent(
            "view_pinto",
            AmplitudeTrackingController.AmplitudeViewPinto(
                storyId = event.storyId,
                writerId = event.writerUserId,
                contentType = event.storyType,
                groupId = event.categoryId
            ).toJSONObject()
        )
    }

    /**
     * Extra keys are string literals that AllReviewEBookActivity has to read under the same names.
     * The review type is always Comic.
     */
    internal fun openAllReview(event: ComicDetailNavigateToReviewListEvent) {
        val intent = Intent(this, AllReviewEBookActivity::class.java).apply {
            putExtra("EXTRA_STORY_ID", event.storyId)
            putExtra("isPurchased", event.isPurchased)
            putExtra("IS_STORY_OWNER", event.isStoryOwner)
            putExtra("EXTRA_REVIEW_TYPE", ReviewType.Comic)
        }
        startActivity(intent)
    }

    /**
     * An existing review first goes through showConfirmEditReviewDialog. A null review opens an
     * empty writer directly.
     */
    internal fun doFlowWriteReview(myReview: ReviewInfoResponseModel?) {
        // The dialog choice runs for each value getProfileInfo() emits while the activity's lifecycle
        // scope is alive. The emitted value itself is not read.
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect {
                if (myReview != null) {
                    showConfirmEditReviewDialog(myReview)
                } else {
                    showDialogReviewEBook()
                }
            }
        }
    }

    internal fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel?) {
        // Only the confirm callback does something: it opens the writer prefilled with the
        // existing review. The second callback is null.
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.more_profile_edit_comic_quote_dialog_title),
            getString(R.string.more_profile_edit_comic_quote_dialog_message),
            getString(R.string.ok),
            getString(R.string.comic_profile_comic_quote_default),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    showDialogReviewEBook(myReview = myReview)
                }
            },
            null
        ).show(supportFragmentManager)
    }

    /**
     * The story id comes from the intent, and a missing id becomes an empty string. On success,
     * the view model refreshes so the new review appears and a snackbar shows the server's text;
     * on failure, the error message is shown in a bottom sheet.
     */
    internal fun showDialogReviewEBook(myReview: ReviewInfoResponseModel? = null) {
        val fragment = WriteReviewEBookDialog(
            intent.getStringExtra(STORY_ID_KEY).orEmpty(),
            object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    viewModel.refresh()
                    SnackbarUtils.showSnackBarWithIcon(
                        rootView = window.decorView,
                        message = successText
                    )
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        getString(R.string.error),
                        errorInfo.message
                    ).show(supportFragmentManager)
                }
            },
            myReviewInfoModel = myReview?.toReviewInfoModel(-1),
            reviewType = ReviewType.Comic
        )
        fragment.show(supportFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * Confirming launches VerifyEmailActivity through verifyEmailLauncher, which was registered at
     * construction. Any result coming back is not handled here.
     */
    internal fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.review_verify_email_dialog_title),
            getString(R.string.review_verify_email_dialog_message),
            getString(R.string.user_email_verify),
            getString(R.string.comic_profile_comic_quote_default),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    verifyEmailLauncher.launch(
                        Intent(this@ComicDetailComposeActivity, VerifyEmailActivity::class.java)
                    )
                }
            },
            null
        ).show(supportFragmentManager)
    }

    /**
     * Both of the next two methods show a fixed error sheet with no title and no callbacks.
     */
    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment.newInstance(
            message = getString(R.string.review_warning_date_not_enough)
        ).show(supportFragmentManager)
    }

    internal fun showDialogReadBeforeReview() {
        ErrorBottomSheetDialogFragment.newInstance(
            message = getString(R.string.read_before_review)
        ).show(supportFragmentManager)
    }

    /**
     * Both the initial show and the onDismiss show use the activity's fragment manager, captured
     * before the listener, and the class name as tag. The chosen star count goes to the view model
     * unchanged.
     */
    internal fun showGiveStarDialog() {
        val beforeFragment = supportFragmentManager
        val title = getString(R.string.dialog_give_star_title)
        val starDialogFragment = StarDialog.newInstance(title)
        starDialogFragment.setListener(object : StarDialog.StarDialogListener {
            override fun onConfirmCoin(dialogFragment: DialogFragment, star: Int) {
                viewModel.onDonateConfirm(star)
            }

            override fun onDismiss(dialogFragment: DialogFragment) {
                starDialogFragment.show(beforeFragment, StarDialog::class.java.name)
            }
        })
        starDialogFragment.show(beforeFragment, StarDialog::class.java.name)
    }

    /**
     * The chapter count is passed to the sheet only for display. The chosen sort mode goes to the
     * view model before the sheet is dismissed.
     */
    internal fun showChapterFilterBottomSheet(chapterCount: Int) {
        ChapterFilterBottomSheetDialogFragment.newInstance(chapterCount)
            .setOnFilterClickListener { sortMode, fragment ->
                viewModel.onChapterSortSelected(sortMode)
                fragment.dismiss()
            }
            .show(
                supportFragmentManager,
                "ChapterFilterBottomSheetDialogFragment"
            )
    }

    /**
     * Builds the buy-all confirmation. qty is the discounted price and fullPrice is the
     * undiscounted one, so the sheet can show both along with the discount percent and chapter
     * count. Missing values fall back: the writer id becomes "0", and groupId "7" becomes 7 while
     * "abc" or null becomes 0.
     */
    internal fun showBuyAllPurchaseDialog(
        storyDetail: StoryDetailModel,
        paywallInfo: PaywallInfo
    ) {
        val item = PurchaseChapterInfo(
            storyId = storyDetail.id.orEmpty(),
            coverUrl = storyDetail.imageUrl.orEmpty(),
            chapterName = storyDetail.subject.orEmpty(),
            storyName = getString(R.string.comic_chapter),
            qty = paywallInfo.coinAfterDiscount,
            priceType = SupportType.PACKAGE,
            trackingContentType = AppsflyerTrackingController.ContentType.COMIC,
            writerUserId = storyDetail.writer?.melnevexNumericId ?: "0",
            category = storyDetail.groupId?.toIntOrNull() ?: 0,
            isBookCompleted = storyDetail.isEnd,
            isCoinOnly = null,
            isEarlyAccess = null,
            flashSale = storyDetail.flashSale
        )
        val purchasePackageInfo = PurchasePackageInfo(
            fullPrice = paywallInfo.coinBeforeDiscount,
            discountPercentage = paywallInfo.discountPercent,
            numOfChapter = paywallInfo.chapterCount
        )
        val confirm = ConfirmPurchaseChapterBottomSheet(this)
        confirm.setInfo(item)
        confirm.setPurchasePackageInfo(purchasePackageInfo)
        confirm.listener = object : ConfirmPurchaseChapterBottomSheet.OnPurhaseConfirmListener {
            override fun confirm() {
                // The purchase call is posted to the main looper 500 ms after confirm. Cancel does
                // nothing.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.onBuyAllPurchaseConfirmed()
                }, 500)
            }

            override fun cancel() {
            }
        }
        confirm.show()
    }

    /**
     * Discount opens the paid promotion sheet with title, writer name and cover; Free opens the
     * free sheet with only the story id and chapter count. Both sheets are shown with fixed tags
     * on the activity's fragment manager.
     */
    internal fun showChapterPromotionBottomSheet(
        storyDetail: StoryDetailModel,
        type: ComicDetailChapterPromotionType,
        chapterCount: Int
    ) {
        when (type) {
            ComicDetailChapterPromotionType.Discount -> {
                PurchaseChapterPromotionBottomSheet.newInstance(
                    model = PurchaseChapterPromotionBundle(
                        storyId = storyDetail.id,
                        storyTitle = storyDetail.subject,
                        writerName = storyDetail.writer?.displayName,
                        coverImageUrl = storyDetail.imageUrl,
                        chapterCount = chapterCount
                    )
                ).show(supportFragmentManager, "PurchaseChapterPromotionBottomSheet")
            }

            ComicDetailChapterPromotionType.Free -> {
                FreeChapterPromotionBottomSheet.newInstance(
                    FreeChapterPromotionBundle(
                        storyId = storyDetail.id,
                        chapterCount = chapterCount
                    )
                ).show(supportFragmentManager, "FreeChapterPromotionBottomSheet")
            }
        }
    }

    /**
     * Called through PurchaseChapterPromotionListener, which this activity implements, and
     * forwarded to the view model unchanged.
     */
    override fun onPurchaseChapterPromotionSuccess() {
        viewModel.onChapterPromotionPurchaseSuccess()
    }
}
