/*
 * Hosts the story detail screen. The screen is drawn in Compose by StoryDetailContent, and this
 * activity does the Android-side work that screen needs: dialogs, bottom sheets, navigation,
 * tracking and file cleanup. onCreate reads the launch extras once, passes them into the
 * composable together with the activity itself, and then starts observers on the local chapter
 * database and on WorkManager. Most user choices made in these dialogs are passed back to
 * StoryDetailComposeViewModel through its on...() methods, and the view model's state then drives
 * the next step. The activity is registered on EventBus from onCreate until onDestroy, clears a
 * per-story cache folder on each start, and deletes a per-story file when destroyed.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.lifecycle.lifecycleScope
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
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.databinding.DialogWarring18UpBinding
import com.melnevex.tunwalai.android.databinding.LayoutDialogOfflineVipBinding
import com.melnevex.tunwalai.android.databinding.ShortMessageLayoutBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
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
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailOpenPintoWebEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowAskReadNewChapterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.promotion.StoryDetailChapterPromotionType
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.MenuListItem
import com.melnevex.tunwalai.android.model.PurchaseChapterInfo
import com.melnevex.tunwalai.android.model.PurchasePackageInfo
import com.melnevex.tunwalai.android.model.SupportType
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.OfflineSharePref
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.ReadHistoryStoryList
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

/**
 * Implements PurchaseChapterPromotionListener so the promotion bottom sheets can report a
 * successful purchase back here. It also implements BaseActivity.BackForPromotionSuggestion, and
 * KoinComponent, which is what allows the inject() delegate below.
 */
class StoryDetailComposeActivity : BaseActivity(),
    PurchaseChapterPromotionListener,
    BaseActivity.BackForPromotionSuggestion,
    KoinComponent {
    /**
     * Activity-scoped view model from the AndroidX viewModels() delegate, so it survives
     * configuration changes. It is public so StoryDetailContent and the helper listener classes
     * that receive this activity can call into it.
     */
    val viewModel: StoryDetailComposeViewModel by viewModels()
    /**
     * Resolved through Koin with ReviewType.Novel as its construction parameter. In this activity
     * it is used only to fetch the profile in doFlowWriteReview.
     */
    private val reviewViewModel: ReviewViewModel by viewModel { parametersOf(ReviewType.Novel) }
    /**
     * Resolved lazily from Koin the first time it is accessed.
     */
    private val memberApi: MemberApiService by inject()
    /**
     * Holds the dialog that is currently shown. This lets showAskReadNewChapterDialog skip opening
     * a second one, and lets the confirm callback dismiss it.
     */
    private var newChapterNotificationBottomSheetDialog: NewChapterNotificationBottomSheetDialog? = null
    internal val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()
    /**
     * Launchers must be registered during construction, before the activity reaches STARTED, which
     * is why they are property initializers. The result callback is empty, so whatever comes back
     * is ignored.
     */
    internal val commentLauncher = registerForActivityResult(CommentContract()) { }
    /**
     * Used by showConfirmVerifyEmailDialog to open the verification screen. Its result is ignored
     * in the same way.
     */
    private val verifyEmailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Left empty because all setup happens in onCreate through Compose rather than in the
     * BaseActivity hooks.
     */
    override fun initValue() = Unit

    override fun initView() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both IDs are raw string extras and are null when the caller did not supply them. Blank
        // values pass through unchanged.
        val storyId = intent.getStringExtra("STORY_ID_KEY")
        val chapterId = intent.getStringExtra("CHAPTER_ID_KEY")
        // Extract section before compose content is created (read-once, then remove)
        val initialSection = intent.getStringExtra("SECTION")
        // After this removal, any later read of "SECTION" from this same intent returns null. Only
        // the value captured above reaches the composable.
        intent.removeExtra("SECTION")
        // On API 33 and higher the typed overload is used. Older versions use the untyped call
        // with a safe cast, so an extra of the wrong type gives null instead of throwing
        // ClassCastException.
        val amplitudeExtraBundle: AmplitudeBundle? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("extra_amplitude_bundle", AmplitudeBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle
            }
        // An explicit source extra takes priority over the source stored inside the Amplitude
        // bundle. If neither is present, eventSource is null.
        val eventSource = intent.getStringExtra("extra_event_source")
            ?: amplitudeExtraBundle?.source?.source
        val eventRecommend = intent.getStringExtra("extra_event_recommend")

        val shouldNavigateToComment =
            intent.getBooleanExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT", false)
        // Defaults to true, so the ask-read dialog is allowed unless the caller explicitly passes
        // false.
        val shouldShowAskReadNewChapterDialog =
            intent.getBooleanExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG", true)

        // History and analytics are recorded only when an ID exists. An empty string is still
        // non-null and is therefore recorded.
        if (storyId != null) {
            ReadHistoryStoryList().addHistoryStory(this, storyId)
            viewModel.sendStoryAnalytic(storyId)
        }

        // This callback is tied to the activity's lifecycle and is enabled from the start. It
        // replaces the default back behaviour, so a back press only notifies the view model and
        // does not finish the activity here.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackClick()
            }
        })

        // The activity is passed into the composable so the content can call the internal show and
        // open methods defined below.
        setContent {
            MaterialTheme {
                StoryDetailContent(
                    activity = this@StoryDetailComposeActivity,
                    storyId = storyId,
                    initialChapterId = chapterId,
                    shouldNavigateToComment = shouldNavigateToComment,
                    shouldShowAskReadNewChapterDialog = shouldShowAskReadNewChapterDialog,
                    eventSource = eventSource,
                    eventRecommend = eventRecommend,
                    amplitudeExtraBundle = amplitudeExtraBundle,
                    initialSection = initialSection,
                )
            }
        }

        // Starts after the content is set. It does nothing when the story ID is null or blank.
        observeOfflineDownloadState(storyId)

        // Paired with the unregister in onDestroy. The @Subscribe handlers below are delivered on
        // the main thread.
        EventBus.getDefault().register(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == RESULT_OK) {
            viewModel.onReaderResult()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after returning from any screen opened from here.
        viewModel.onSessionResumed()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStarted()
        // Deletes the cacheDir/<storyId> folder and everything inside it each time the activity
        // starts. When there is no story ID, or the folder does not exist, nothing happens and the
        // return value is ignored.
        getStoryTempFolder()?.deleteRecursively()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no EventBus event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        // Deletes filesDir/<storyId>.ob when the activity is destroyed. The temp folder under
        // cacheDir is only cleared in onStart.
        getStoryTempFile()?.delete()
        super.onDestroy()
    }

    override fun getScreenName(): String = "StoryDetailActivityV3"

    /**
     * Always logs the banner click first. Then, with no user info, it asks the user to log in;
     * otherwise it opens the top-up store.
     */
    internal fun onAdsPlaceholderClick() {
        EventTrackingController.trackEventToFirebase(
            this,
            "ads_story_banner_click",
            "banner",
            "banner",
            "banner",
        )
        // A null userInfoModel is what this activity treats as being logged out, here and in the
        // add-to-library confirm callback.
        if (AppConfig.getInstance().userInfoModel == null) {
            showLoginBottomSheet()
        } else {
            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(supportFragmentManager)
        }
    }

    /**
     * Records that the user left a NOVEL story detail, keyed by the event's story and category,
     * and then finishes. The record is made first so it is in place before the activity goes away.
     */
    fun finishWithPromotionSuggestion(event: StoryDetailNavigateBackEvent) {
        promotionSuggestionManager.setBackFromStoryDetail(
            storyType = StoryType.NOVEL,
            storyId = event.storyId,
            categoryId = event.categoryId,
        )
        finish()
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they stop delivering updates when
     * it is destroyed.
     */
    private fun observeOfflineDownloadState(storyId: String?) {
        if (storyId.isNullOrBlank()) return

        // The emitted value is not used. Any change to this story's chapter download status simply
        // tells the view model to re-check its offline state.
        ContentOfflineManager.instant.db.metaChapterDao()
            .getChapterDownloadStatusLiveData(storyId)
            .observe(this) {
                viewModel.onOfflineChapterStatusChanged()
            }

        // Queries work tagged with the story ID, then keeps only work that also carries the
        // "<storyId>_chapter" tag. In WorkManager, isFinished covers succeeded, failed and
        // cancelled work. Example: three matching works, two SUCCEEDED and one RUNNING, give
        // isRunning=true, downloadedCount=2 and allChapterDownloadedCount=3. An empty list gives
        // false, 0 and 0.
        WorkManager.getInstance(this)
            .getWorkInfosByTagLiveData(storyId)
            .observe(this) { workInfos ->
                val chapterWorkInfos = workInfos.filter { workInfo ->
                    workInfo.tags.contains("${storyId}_chapter")
                }
                viewModel.onOfflineDownloadWorkChanged(
                    isRunning = chapterWorkInfos.any { workInfo -> !workInfo.state.isFinished },
                    downloadedCount = chapterWorkInfos.count { workInfo -> workInfo.state.isFinished },
                    allChapterDownloadedCount = chapterWorkInfos.size,
                )
            }
    }

    /**
     * Builds the menu in a fixed order. START_READING is added only when there is read
     * information, and DELETE_DOWNLOAD only when downloaded content exists. DOWNLOAD,
     * ADD_TO_TUNLIST, REPORT and SHOW_ALL_CHAPTER are always added. The type strings are the keys
     * the click listener receives.
     */
    fun showMoreMenuBottomSheet(event: StoryDetailShowMoreMenuEvent) {
        val options = mutableListOf<MenuListItem>()
        if (event.hasReadInformation) {
            options.add(
                MenuListItem(
                    type = "START_READING",
                    title = getString(R.string.str_start_reading_novel),
                    drawableRes = R.drawable.ic_read_line,
                    colorRes = com.melnevex.shared.models.R.color.color_text_neutral_primary,
                )
            )
        }
        options.add(
            MenuListItem(
                type = "DOWNLOAD",
                title = getString(R.string.download),
                drawableRes = R.drawable.ic_download_line,
                colorRes = com.melnevex.shared.models.R.color.color_text_neutral_primary,
            )
        )
        if (event.hasDownloadedContent) {
            options.add(
                MenuListItem(
                    type = "DELETE_DOWNLOAD",
                    title = getString(R.string.str_delete_download),
                    drawableRes = R.drawable.ic_delete_line,
                    colorRes = R.color.colorError,
                )
            )
        }
        options.add(
            MenuListItem(
                type = "ADD_TO_TUNLIST",
                title = getString(R.string.add_to_tunlist),
                drawableRes = R.drawable.ic_add_to_tunlist,
                colorRes = com.melnevex.shared.models.R.color.color_text_neutral_primary,
            )
        )
        options.add(
            MenuListItem(
                type = "REPORT",
                title = getString(R.string.str_ebook_report),
                drawableRes = R.drawable.ic_report_line,
                colorRes = com.melnevex.shared.models.R.color.color_text_neutral_primary,
            )
        )
        // The label names the mode the user would switch to, which is the opposite of the current
        // one. While all chapters are shown, it offers "Show Only Download".
        val toggleLabel = if (event.isShowingAllChapters) "Show Only Download" else "Show All Chapters"
        options.add(
            MenuListItem(
                type = "SHOW_ALL_CHAPTER",
                title = toggleLabel,
                drawableRes = R.drawable.ic_resize_line,
                colorRes = com.melnevex.shared.models.R.color.color_text_neutral_primary,
            )
        )

        // The click listener is given the fragment itself so it can dismiss the sheet after
        // handling a choice.
        MenuListBottomSheetDialogFragment.Builder(options).build().also { fragment ->
            fragment.setOnOptionItemClickListener(
                MoreMenuOptionClickListener(
                    dialog = fragment,
                    activity = this,
                )
            )
            fragment.show(supportFragmentManager, "MenuListBottomSheetDialogFragment")
        }
    }

    /**
     * Opens LoginActivity with a plain startActivity when the user chooses to log in. No result is
     * awaited, so the screen picks up any change only through its resume and start callbacks.
     */
    internal fun showLoginBottomSheet() {
        LoginBottomSheet().apply {
            setListener(
                object : LoginBottomSheet.Listener {
                    override fun login() {
                        this@StoryDetailComposeActivity.startActivity(
                            Intent(this@StoryDetailComposeActivity, LoginActivity::class.java)
                        )
                    }
                }
            )
            show(supportFragmentManager, "LoginBottomSheet")
        }
    }

    /**
     * Returns cacheDir/<storyId> without creating it. Returns null when the intent has no story
     * ID.
     */
    private fun getStoryTempFolder(): File? {
        val storyId = intent.getStringExtra("STORY_ID_KEY") ?: return null
        return File(cacheDir, storyId)
    }

    /**
     * Returns filesDir/<storyId>.ob, or null when the intent has no story ID. The file may or may
     * not exist.
     */
    private fun getStoryTempFile(): File? {
        val storyId = intent.getStringExtra("STORY_ID_KEY") ?: return null
        return File(filesDir, "$storyId.ob")
    }

    /**
     * Shows a plain Dialog with a custom layout. Tapping the image closes it first and then opens
     * the top-up store with a listener bound to this activity. The close icon only dismisses it.
     */
    internal fun showVipDownloadBottomSheet() {
        val binding = LayoutDialogOfflineVipBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.AppDialogStyle)
        dialog.setContentView(binding.root)
        binding.img.setOnClickListener {
            dialog.dismiss()
            TopUpStoreBottomSheet.newInstance(3).also {
                it.setListener(
                    VipDownloadTopUpStoreListener(
                        activity = this,
                    )
                )
                it.show(supportFragmentManager, "TopUpStoreBottomSheet")
            }
        }
        binding.imgClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Only the confirm path does anything. The cancel listener is null, so declining simply closes
     * the sheet.
     */
    internal fun showCancelOfflineDownloadDialog() {
        ConfirmOptionBottomSheet.newInstance(
            title = null,
            description = getString(R.string.str_cancel_download),
            buttonConfirmText = getString(R.string.str_ok),
            buttonCancelText = "\u0e23\u0e2d",
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // Cancels every work request tagged "offline", not only the work for this
                    // story.
                    WorkManager.getInstance(this@StoryDetailComposeActivity).cancelAllWorkByTag("offline")
                    // Removes finished work records, so later tag queries no longer report them.
                    WorkManager.getInstance(this@StoryDetailComposeActivity).pruneWork()
                    OfflineSharePref.INSTANCE.removeStoryDownload(this@StoryDetailComposeActivity)
                    // Called explicitly here because the WorkManager observer may not emit a state
                    // that reflects the cancellation right away.
                    viewModel.onOfflineDownloadWorkChanged(isRunning = false)
                }
            },
            cancelListener = null
        ).show(supportFragmentManager)
    }

    /**
     * Gates mature content. Confirming requires the checkbox to be ticked. Cancelling, or
     * dismissing the dialog by back or an outside touch, finishes the activity.
     */
    internal fun showMatureWarningDialog() {
        val binding = DialogWarring18UpBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(binding.root)
            .create()

        // AlertDialog is cancelable by default, so back presses and outside touches arrive here
        // and close the whole screen.
        dialog.setOnCancelListener {
            it.dismiss()
            finish()
        }

        binding.btnConfirm.setOnClickListener {
            // If the box is unticked, a second alert is shown on top and the warning dialog stays
            // open. The view model is not notified.
            if (!binding.chk18Up.isChecked) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.alert_bypass_not_match)
                    .setPositiveButton(R.string.text_alert_understand) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .create()
                    .show()
            } else {
                dialog.dismiss()
                viewModel.onMatureWarningConfirmed()
            }
        }

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }

    /**
     * Avoids showing the fragment while the activity is finishing or destroyed, or after the
     * fragment manager has saved its state. In those cases show() would throw.
     */
    internal fun showAddToLibraryPrompt() {
        val fragmentManager = supportFragmentManager
        if (isFinishing || isDestroyed || fragmentManager.isStateSaved) {
            return
        }
        // Prevents a duplicate prompt when one with the same tag is already attached.
        if (fragmentManager.findFragmentByTag("AddNovelToShelf") != null) {
            return
        }

        ModalBottomSheetDialogFragment().apply {
            setProperties(
                title = this@StoryDetailComposeActivity.getString(R.string.add_to_library_title),
                msg = this@StoryDetailComposeActivity.getString(R.string.add_to_library_description),
                confirm = this@StoryDetailComposeActivity.getString(R.string.add_to_library_confirm),
                del = this@StoryDetailComposeActivity.getString(R.string.add_to_library_cancel),
                visible = 0,
                imageRes = R.drawable.image_add_manga_to_shelf,
            )

            listener = (
                object : ModalBottomSheetDialogFragment.Listener {
                    override fun confirm() {
                        if (AppConfig.getInstance().userInfoModel == null) {
                            showLoginBottomSheet()
                            return
                        }

                        viewModel.onAddToLibraryPromptConfirmed()
                    }

                    override fun cancel() = Unit
                }
            )

            // show() can still throw IllegalStateException. onAddToLibraryPromptShown runs only if
            // show() succeeded. A failure is recorded to Crashlytics with the screen name and the
            // state-saved flag, and the prompt is skipped.
            try {
                show(fragmentManager, "AddNovelToShelf")
                viewModel.onAddToLibraryPromptShown()
            } catch (exception: IllegalStateException) {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("add_to_library_prompt_screen", "story_detail")
                    setCustomKey("fragment_manager_state_saved", fragmentManager.isStateSaved)
                    recordException(exception)
                }
            }
        }
    }

    /**
     * Skips the call if the previous dialog is still showing. Otherwise a new dialog replaces the
     * stored reference each time.
     */
    fun showAskReadNewChapterDialog(event: StoryDetailShowAskReadNewChapterEvent) {
        if (newChapterNotificationBottomSheetDialog?.isShowing == true) return
        newChapterNotificationBottomSheetDialog = NewChapterNotificationBottomSheetDialog(this)
            .also { dialog ->
                dialog.setInfo(
                    storyTitle = event.storyTitle,
                    chapterTitle = event.chapterTitle,
                    storyBookmark = event.storyBookmark,
                    confirmListener = object : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
                        override fun callback() {
                            newChapterNotificationBottomSheetDialog?.dismiss()
                            intent.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
                            viewModel.onReadNewChapterConfirmed()
                        }
                    },
                    cancelListener = AskReadNewChapterCallback(
                        event = event,
                        activity = this,
                    ),
                )
            }
        newChapterNotificationBottomSheetDialog?.show()
    }

    /**
     * Blank or whitespace-only messages are ignored. The transparent window background leaves only
     * the inflated layout visible, and in night mode the dim behind it is raised to 0.9.
     */
    internal fun showSupportMessage(message: String) {
        if (message.isBlank()) {
            return
        }
        val lintSucksShortMessageLayoutBinding =
            ShortMessageLayoutBinding.inflate(layoutInflater)
        lintSucksShortMessageLayoutBinding.txtShortMesage.text = message
        AlertDialog.Builder(this)
            .setView(lintSucksShortMessageLayoutBinding.root).create()
            .apply {
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                if (NightModeUtils.isNightMode()) {
                    window?.setDimAmount(0.9f)
                }
                show()
            }
    }

    /**
     * With no connection, only the cannot-connect alert is shown. On mobile data, the view model
     * is notified only if the user chooses Download in the warning. On any other connection it is
     * notified at once. A null chapterId is passed through unchanged.
     */
    internal fun confirmMobileNetworkDownload(chapterId: String?) {
        if (!InternetConnectionUtil.isCurrentInternetAvailable(this)) {
            AlertDialogExtension.cannotConnectServer(this)
            return
        }

        if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
            AlertDialogExtension.setAlertDialog(
                this,
                "",
                getString(R.string.i_am_using_internet_outside_the_wifi_network),
                true,
                getString(R.string.download),
                getString(R.string.cancel),
                { _, _ ->
                    viewModel.onMobileNetworkDownloadConfirmed(chapterId)
                },
            )
            return
        }

        viewModel.onMobileNetworkDownloadConfirmed(chapterId)
    }

    /**
     * The payload is not read. Any CallEditMode event posted on EventBus is treated as a chapter
     * long-click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallOpenDeleteEditMode(info: CallEditMode) {
        viewModel.onChapterLongClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionChapterInfo(info: ChapterAction) {
        // Events whose chapter has no ID are dropped. Action values other than delete and download
        // match no branch and do nothing.
        val chapterId = info.chapterInfo.id ?: return
        when (info.action) {
            ChapterAction.ACTION_DELETE -> viewModel.onChapterDeleteDownloadClick(chapterId)
            ChapterAction.ACTION_DOWNLOAD -> viewModel.onChapterDownloadClick(chapterId)
        }
    }

    /**
     * Opens the character detail screen with the character ID and the fixed source "novel_detail".
     */
    internal fun openAiCharacterDetail(characterId: String) {
        val intent = Intent(this, AiCharacterDetailActivity::class.java).apply {
            putExtra("extra_character_id", characterId)
            putExtra("extra_source", "novel_detail")
        }
        startActivity(intent)
    }

    /**
     * Builds the chat intent through the target activity's factory, passing the character ID and
     * the source "story_detail". The two other arguments are null.
     */
    internal fun openAiCharacterChat(characterId: String) {
        startActivity(
            AiCharacterChatActivity.createIntent(
                this,
                null,
                characterId,
                null,
                "story_detail",
            ),
        )
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW, then logs the view_pinto event with the
     * story, writer, type and category from the same event.
     */
    fun openPintoWeb(event: StoryDetailOpenPintoWebEvent) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
        AmplitudeTrackingController.trackEvent(
            "view_pinto",
            AmplitudeTrackingController.AmplitudeViewPinto(
                storyId = event.storyId,
                writerId = event.writerUserId,
                contentType = event.storyType,
                groupId = event.categoryId,
            ).toJSONObject(),
        )
    }

    /**
     * Passes the story ID, the purchased and owner flags, and the Novel review type to the review
     * list screen.
     */
    fun openAllReview(event: StoryDetailNavigateToReviewListEvent) {
        val intent = Intent(this, AllReviewEBookActivity::class.java)
        intent.putExtra("EXTRA_STORY_ID", event.storyId)
        intent.putExtra("isPurchased", event.isPurchased)
        intent.putExtra("IS_STORY_OWNER", event.isStoryOwner)
        intent.putExtra("EXTRA_REVIEW_TYPE", ReviewType.Novel)
        startActivity(intent)
    }

    internal fun doFlowWriteReview(myReview: ReviewInfoResponseModel?) {
        // Every emission hides the loading dialog first. Loading then shows it again only if it is
        // not already showing.
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection is cancelled when the activity is
            // destroyed. Each call starts a new collector. An error shows its message as a toast,
            // or an empty toast when the message is null.
            reviewViewModel.getProfileInfo().collect { profile ->
                if (!isFinishing && !isDestroyed) {
                    translucentLoadingDialog.dismiss()
                }
                when (profile) {
                    is Result.Error -> {
                        Toast.makeText(
                            this@StoryDetailComposeActivity,
                            profile.throwable.message ?: "",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Result.Loading -> {
                        if (
                            !isFinishing &&
                            !isDestroyed &&
                            !translucentLoadingDialog.isShowing
                        ) {
                            translucentLoadingDialog.show()
                        }
                    }
                    is Result.Success -> {
                        // Writing a review requires a verified email.
                        val isCanWriteReview = profile.data?.isVerifiedEmail == true

                        // A user who already has a review is asked to confirm editing it.
                        // Otherwise an empty review dialog opens.
                        if (isCanWriteReview) {
                            if (myReview != null) {
                                showConfirmEditReviewDialog(myReview)
                            } else {
                                showDialogReviewEBook()
                            }
                        } else {
                            // Unverified email is handled first; otherwise the read-before-review
                            // message is shown.
                            if (profile.data?.isVerifiedEmail != true) {
                                showConfirmVerifyEmailDialog()
                            } else {
                                showDialogReadBeforeReview()
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Confirming reopens the review dialog pre-filled with the existing review. Cancelling does
     * nothing.
     */
    internal fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.str_review_confirm_title),
            description = getString(R.string.str_review_confirm_desc),
            buttonConfirmText = getString(R.string.text_alert_understand),
            buttonCancelText = getString(R.string.text_cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    showDialogReviewEBook(myReview)
                }
            },
            cancelListener = null
        ).show(supportFragmentManager)
    }

    internal fun showDialogReviewEBook(myReview: ReviewInfoResponseModel?= null) {
        // Reads the story ID from the intent again, using an empty string when it is missing.
        val storyId = intent.getStringExtra("STORY_ID_KEY").orEmpty()

        val binding = WriteReviewEBookDialog(
            storyId = storyId,
            reviewListener = object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    // Reloads the screen so the new or edited review appears, then shows the
                    // success text as a snackbar anchored to the window's decor view.
                    viewModel.refresh()

                    val rootView = window.decorView
                    SnackbarUtils.showSnackBarWithIcon(
                        rootView,
                        successText
                    )
                }

                // Shows the error bottom sheet with the server's message under a generic title.
                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        title = getString(R.string.text_error_occurred),
                        message = errorInfo.message
                    ).show(supportFragmentManager)
                }
            },
            myReviewInfoModel = myReview?.toReviewInfoModel(-1),
            reviewType = ReviewType.Novel,
        )

        binding.show(supportFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * Confirming opens VerifyEmailActivity through the registered launcher. Whatever it returns is
     * ignored.
     */
    internal fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.str_verify_email_confirm_title),
            description = getString(R.string.str_verify_email_confirm_desc),
            buttonConfirmText = getString(R.string.str_verify_now),
            buttonCancelText = getString(R.string.text_cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    verifyEmailLauncher.launch(
                        Intent(this@StoryDetailComposeActivity, VerifyEmailActivity::class.java)
                    )
                }
            },
            cancelListener = null
        ).show(supportFragmentManager)
    }

    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment
            .newInstance(
                message = getString(R.string.str_write_review_registered),
            )
            .show(supportFragmentManager)
    }

    internal fun showDialogReadBeforeReview() {
        ErrorBottomSheetDialogFragment
            .newInstance(
                message = getString(R.string.text_must_purchased_or_read_before_write_review),
            )
            .show(supportFragmentManager)
    }

    /**
     * A chosen sort mode goes to the view model first, and the filter sheet is dismissed
     * afterwards.
     */
    internal fun showChapterFilterBottomSheet(chapterCount: Int) {
        ChapterFilterBottomSheetDialogFragment.newInstance(chapterListSize = chapterCount)
            .setOnFilterClickListener { mode, bottomSheetDialogFragment ->
                viewModel.onChapterSortSelected(mode)
                bottomSheetDialogFragment.dismiss()
            }
            .show(supportFragmentManager, "ChapterFilterBottomSheetDialogFragment")
    }

    /**
     * Builds the buy-all confirmation, priced at the discounted coin amount and labelled as a
     * package. Missing text fields become empty strings. A missing writer ID becomes "0", and a
     * groupId that is not an integer becomes category 0; for example "12a" gives 0 and "12" gives
     * 12.
     */
    internal fun showBuyAllPurchaseDialog(
        storyDetail: StoryDetailModel,
        paywallInfo: PaywallInfo,
    ) {
        val purchaseChapterInfo = PurchaseChapterInfo(
            storyId = storyDetail.id.orEmpty(),
            coverUrl = storyDetail.imageUrl.orEmpty(),
            chapterName = storyDetail.subject.orEmpty(),
            storyName = getString(R.string.str_buy_all),
            qty = paywallInfo.coinAfterDiscount,
            priceType = SupportType.PACKAGE,
            trackingContentType = AppsflyerTrackingController.ContentType.VOLUME,
            writerUserId = storyDetail.writer?.melnevexNumericId ?: "0",
            category = storyDetail.groupId?.toIntOrNull() ?: 0,
            isBookCompleted = storyDetail.isEnd,
            isCoinOnly = null,
            isEarlyAccess = null,
            flashSale = storyDetail.flashSale,
        )

        // Supplies the original price, the discount percent and the chapter count so the sheet can
        // show the discount next to the final price.
        val purchasePackageInfo = PurchasePackageInfo(
            fullPrice = paywallInfo.coinBeforeDiscount,
            discountPercentage = paywallInfo.discountPercent,
            numOfChapter = paywallInfo.chapterCount,
        )

        val unlockChapterBottomSheet = ConfirmPurchaseChapterBottomSheet(this)
        unlockChapterBottomSheet.setInfo(purchaseChapterInfo)
        unlockChapterBottomSheet.setPurchasePackageInfo(purchasePackageInfo)
        unlockChapterBottomSheet.listener = (object : ConfirmPurchaseChapterBottomSheet.OnPurhaseConfirmListener {
            override fun confirm() {
                // The view model is notified 500 ms after confirm, on the main looper, rather than
                // immediately. The posted callback keeps a reference to this activity until it
                // runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.onBuyAllPurchaseConfirmed()
                }, 500)
            }

            override fun cancel() = Unit
        })
        unlockChapterBottomSheet.show()
    }

    fun showChapterPromotionBottomSheet(
        storyDetail: StoryDetailModel,
        type: StoryDetailChapterPromotionType,
        chapterCount: Int,
    ) {
        // Discount opens the paid promotion sheet with the story's title, writer and cover. Free
        // opens the free-chapter sheet with only the story ID and chapter count. Each sheet is
        // shown under its own tag.
        when (type) {
            StoryDetailChapterPromotionType.Discount -> {
                val promotionBundle = PurchaseChapterPromotionBundle(
                    storyId = storyDetail.id,
                    storyTitle = storyDetail.subject,
                    writerName = storyDetail.writer?.displayName,
                    coverImageUrl = storyDetail.imageUrl,
                    chapterCount = chapterCount
                )
                PurchaseChapterPromotionBottomSheet.newInstance(promotionBundle).show(
                    supportFragmentManager, "PurchaseChapterPromotionBottomSheet"
                )
            }

            StoryDetailChapterPromotionType.Free -> {
                FreeChapterPromotionBottomSheet.newInstance(
                    bundle = FreeChapterPromotionBundle(
                        storyId = storyDetail.id,
                        chapterCount = chapterCount
                    )
                ).show(supportFragmentManager, "FreeChapterPromotionBottomSheet")
            }
        }
    }

    /**
     * Called through PurchaseChapterPromotionListener when a promotion purchase succeeds. It only
     * forwards the result to the view model.
     */
    override fun onPurchaseChapterPromotionSuccess() {
        viewModel.onChapterPromotionPurchaseSuccess()
    }

    companion object
}
