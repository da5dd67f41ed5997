/*
 * Runs the Compose ebook detail screen and connects its view model to the intent, billing,
 * WorkManager and review flows. Each intent resolves to an ebook id that drives viewModel.load. A
 * payment result, from a parcelable extra or a payment URI, is handled before any regular reload.
 * Reading needs an unzipped folder under filesDir/<ebookId>. If the folder is missing, a
 * download-then-unzip chain is enqueued, and its observer opens the reader for the book held in
 * pendingReader. Purchase-status broadcasts toggle the loading dialog, while unclaimed store
 * purchases are saved to shared preferences before a claim worker is enqueued.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.workDataOf
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.enums.getExclusiveType
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.ebook.SampleEbookActivity
import com.melnevex.tunwalai.android.event.ChangeWishListEvent
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookPurchasedInfo
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailPrepareExistingClaimEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookReaderUiModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.EbookDetailAction
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentCompletionDialog
import com.melnevex.tunwalai.android.in_app.ClaimInAppEbookWorker
import com.melnevex.tunwalai.android.in_app.InAppStatus
import com.melnevex.tunwalai.android.offline.DownloadEbookWorker
import com.melnevex.tunwalai.android.offline.UnzipEbookWorker
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import java.io.File
import java.util.UUID
import kotlin.io.deleteRecursively
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import model.NovelMode
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen state lives in the activity-scoped viewModel, while review state comes from two
 * Koin-provided view models. The Compose surface receives the activity itself, so the public
 * methods below are its callbacks.
 */
class EbookDetailComposeActivity : BaseActivity() {

    val viewModel: EbookDetailComposeViewModel by viewModels()
    val ebookReviewStateViewModel: EbookDetailViewModel by viewModel()
    /**
     * The Koin factory receives ReviewType.Ebook as a parameter, so this instance always works
     * with ebook reviews.
     */
    private val reviewViewModel: ReviewViewModel by viewModel { parametersOf(ReviewType.Ebook) }
    internal val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()
    /**
     * The result callback is empty, so coming back from email verification triggers nothing here.
     * The launcher is registered at construction because registerForActivityResult must run before
     * the activity starts.
     */
    private val verifyEmailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Filled only from the "extra_section" extra in loadIntent. It stays at its last value when a
     * later intent carries no section.
     */
    internal val targetSection = mutableStateOf<String?>(null)
    /**
     * Created on first use, which happens in checkExistingPurchase.
     */
    val ebookBilling by lazy { TunwalaiEbookBillingImpl(this) }
    private val gson = Gson()
    /**
     * Set when a download is needed and cleared when the download fails or the unzip finishes. The
     * observer opens the reader only if this model's ebookId matches the observed book.
     */
    private var pendingReader: EbookReaderUiModel? = null
    /**
     * Set by checkExistingPurchase for a purchase that is neither pending nor queued. It is
     * consumed and cleared by prepareExistingPurchaseClaim.
     */
    private var unclaimedPurchase: Purchase? = null
    /**
     * Keeps the LiveData being observed so that a new observation or onDestroy can detach its
     * observers.
     */
    private var observedDownloadWork: LiveData<List<WorkInfo>>? = null
    /**
     * Captured when the activity is constructed; onResume compares it with the current id to
     * detect a login or logout that happened while the screen was away.
     */
    private var observedUserId = UserStorage.melnevexIdOrNull
    internal val loadingCoverImageUrl = mutableStateOf<String?>(null)

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts during the
     * activity's life. A missing intent or an unknown status falls through to the else branch and
     * does nothing.
     */
    private val purchaseStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.let { IntentCompat.getSerializableExtra(it, "EXTRA_PURCHASE_STATUS", InAppStatus::class.java) }) {
                InAppStatus.Loading -> translucentLoadingDialog.show()
                InAppStatus.Success -> {
                    translucentLoadingDialog.dismiss()
                    // The current ebook is force-reloaded after a successful purchase, and the
                    // completion dialog shows the title extra or "-" when the extra is absent.
                    currentEbookId()?.let { viewModel.load(it, force = true) }
                    EbookPaymentCompletionDialog.Builder(this@EbookDetailComposeActivity)
                        .message(intent?.getStringExtra("EXTRA_EBOOK_TITLE") ?: "-")
                        .show()
                }
                // Pending only hides the dialog and hands the state to the view model; nothing is
                // reloaded.
                InAppStatus.Pending -> {
                    translucentLoadingDialog.dismiss()
                    viewModel.onPurchasePending()
                }
                InAppStatus.Failed -> translucentLoadingDialog.dismiss()
                else -> Unit
            }
        }
    }

    override fun initView() = Unit

    override fun initValue() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leftover sample files are cleared each time the screen opens.
        File(filesDir, "ebook/sample").apply {
            if (exists()) deleteRecursively()
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from being delivered to this
        // receiver.
        ContextCompat.registerReceiver(
            this,
            purchaseStatusReceiver,
            IntentFilter("ACTION_PURCHASE_EBOOK_STATUS"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        // The callback is always enabled, so every back press goes to viewModel.onBackClick, which
        // decides what back does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackClick()
        })
        // On first creation both run, with the regular load first. loadIntent may call finish()
        // when no ebook id resolves.
        loadIntent(intent)
        handlePaymentIntent(intent)
        setContent {
            MaterialTheme { EbookDetailComposeSurface(this) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent must be set before anything else because currentEbookId reads the
        // activity's intent.
        setIntent(intent)
        // When the intent carried a payment result, it is consumed by that handling and the plain
        // forced reload is skipped.
        if (handlePaymentIntent(intent)) return
        loadIntent(intent, forceRefresh = true)
    }

    override fun onResume() {
        super.onResume()
        val currentUserId = UserStorage.melnevexIdOrNull
        // This runs only after the user id changed. A logged-in user with a known ebook gets their
        // review fetched again. A logout clears the review flag, and a login with no resolvable
        // ebook id only updates observedUserId.
        if (observedUserId != currentUserId) {
            observedUserId = currentUserId
            val ebookId = currentEbookId()
            if (currentUserId != null && ebookId != null) {
                ebookReviewStateViewModel.getMyReview(currentUserId, ebookId)
            } else if (currentUserId == null) {
                viewModel.onMyReviewChanged(hasReview = false)
            }
        }
        // The view model's onResume is called on every resume, whether or not the user changed.
        viewModel.onResume()
    }

    override fun onDestroy() {
        // Download observers are detached before the receiver is unregistered and the activity is
        // torn down.
        observedDownloadWork?.removeObservers(this)
        unregisterReceiver(purchaseStatusReceiver)
        super.onDestroy()
    }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.EBOOK_DETAIL.screenName

    override fun onStop() {
        // The wishlist event is posted only when the view model has a numeric id for the loaded
        // ebook. It carries the negation of isWishlistSelected().
        viewModel.currentEbookNumericId()?.let {
            EventBus.getDefault().post(
                ChangeWishListEvent(
                    it,
                    !viewModel.isWishlistSelected(),
                )
            )
        }
        super.onStop()
    }

    /**
     * The id is resolved again from the current intent on every call, so it follows setIntent in
     * onNewIntent.
     */
    fun currentEbookId(): String? = EbookDetailIntentResolver.resolveEbookId(intent)

    fun loadIntent(intent: Intent, forceRefresh: Boolean = false) {
        val explicitSection = intent.getStringExtra("extra_section")
        // The section extra is copied and then removed, so a later forced reload of the same
        // intent does not overwrite targetSection again.
        if (explicitSection != null) {
            targetSection.value = explicitSection
            intent.removeExtra("extra_section")
        }

        val ebookId = EbookDetailIntentResolver.resolveEbookId(intent)
        // A null or blank id shows a toast and closes the screen before anything is loaded.
        if (ebookId.isNullOrBlank()) {
            Toast.makeText(this, "ไม่พบรหัส Ebook", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        loadingCoverImageUrl.value = intent.getStringExtra("thumbnailImage")
        // The typed getSerializableExtra is only used on API 33 and above. Older versions cast the
        // result instead, which yields null when the extra has a different type.
        val amplitudeBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra_amplitude_bundle", AmplitudeBundle::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("extra_amplitude_bundle") as? AmplitudeBundle
        }
        // The source prefers an explicit "extra_event_source" over the amplitude bundle's source.
        // Direct purchase defaults to false when the extra is absent.
        viewModel.load(
            ebookId = ebookId,
            directPurchase = intent.getBooleanExtra("isPurchaseDirect", false),
            source = intent.getStringExtra("extra_event_source")
                ?: amplitudeBundle?.source?.source,
            recommend = intent.getStringExtra("extra_event_recommend"),
            profileSectionType = amplitudeBundle?.profileSectionType?.id,
            force = forceRefresh,
        )
        // The user's own review is fetched only for a logged-in user.
        UserStorage.melnevexIdOrNull?.let { melnevexId ->
            ebookReviewStateViewModel.getMyReview(melnevexId, ebookId)
        }
    }

    /**
     * Returns true whenever a payment result was found, whatever its status. The parcelable extra
     * is preferred; otherwise the intent's data URI is used when isPaymentUri accepts it.
     */
    fun handlePaymentIntent(intent: Intent): Boolean {
        val payment = IntentCompat.getParcelableExtra(
            intent,
            "com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT",
            EBookPaymentResult::class.java,
        ) ?: intent.data?.takeIf(EbookDetailIntentResolver::isPaymentUri)?.let { EBookPaymentResult.create(it) }
        if (payment == null) return false
        // Removing the extra keeps a later pass over this intent from finding that parcelable
        // result again.
        intent.removeExtra("com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT")
        val ebookId = EbookDetailIntentResolver.resolveEbookId(intent)
        when (payment.status) {
            EBookPaymentResult.Status.SUCCESS -> {
                // On success, the resolved id, which may be null, goes to the view model without a
                // reload here.
                viewModel.onPaymentSuccess(EbookDetailIntentResolver.resolveEbookId(intent))
            }
            EBookPaymentResult.Status.FAILED -> {
                // A failed payment reloads only when the intent points to a different ebook from
                // the one loaded. The failure dialog then shows payment.message in either case.
                if (ebookId != null && ebookId != viewModel.loadedEbookId()) {
                    loadIntent(intent, forceRefresh = true)
                }
                AlertDialog.Builder(this)
                    .setTitle("การสั่งซื้อล้มเหลว")
                    .setMessage(payment.message)
                    .setPositiveButton("ตกลง", null)
                    .show()
            }
            else -> {
                // Any other status uses the same different-ebook check and shows no dialog.
                if (ebookId != null && ebookId != viewModel.loadedEbookId()) {
                    loadIntent(intent, forceRefresh = true)
                }
            }
        }
        return true
    }

    fun openSample(reader: EbookReaderUiModel) {
        // The novel mode is looked up by user id, with an empty id when logged out. Only NOVEL_TAP
        // goes through ActivityNavigate; every other mode opens SampleEbookActivity.
        val novelMode = SharePrefNovelUtils.getNovelMode(this, UserStorage.melnevexId.orEmpty())
        if (novelMode == NovelMode.NOVEL_TAP) {
            ActivityNavigate.getInstance().navigateToSampleEbookNovelTabReader(
                this,
                "",
                reader.ebookId,
                reader.title,
                reader.coverImageUrl,
                reader.writerId,
                reader.categoryId,
                true,
                reader.storyId,
                null,
                reader.isAiGeneratedCover,
            )
        } else {
            Intent(this, SampleEbookActivity::class.java).apply {
                putExtra("ebook_id", reader.ebookId)
                putExtra("ebook_online_image_url", reader.coverImageUrl)
                putExtra("ebook_online_title_name", reader.title)
                putExtra("ebook_writer_id", reader.writerId)
                putExtra("ebook_category", reader.categoryId)
                putExtra("ebook_is_image_ai_generated", reader.isAiGeneratedCover)
                putExtra("first_open", true)
                putExtra("storyId", reader.storyId)
                startActivity(this)
            }
        }
    }

    /**
     * For an ebookId of "123", the folder checked is filesDir/123/ebook. If it is missing, the
     * reader is parked in pendingReader and the view model is asked to start the download.
     */
    fun readEbook(reader: EbookReaderUiModel) {
        // The unzipped book lives in a folder named after the zip file without its extension.
        val ebookPath = File(
            File(filesDir, reader.ebookId),
            "ebook.zip".substringBeforeLast('.'),
        )
        if (ebookPath.exists()) {
            openEbookReader(reader, ebookPath.absolutePath)
        } else {
            pendingReader = reader
            viewModel.onDownloadRequired()
        }
    }

    /**
     * The zip is written to filesDir/<ebookId>/ebook.zip. Both requests share the ebook id and
     * "tag_download_ebook" tags, but only the unzip carries "tag_unzip_ebook", which is how the
     * observer finds the unzip result.
     */
    fun enqueueEbookDownload(url: String, reader: EbookReaderUiModel) {
        val outputFile = File(
            File(filesDir, reader.ebookId),
            "ebook.zip",
        )
        val downloadWork = OneTimeWorkRequestBuilder<DownloadEbookWorker>()
            .setInputData(
                workDataOf(
                    "input_url" to url,
                    "input_download_path" to outputFile.absolutePath,
                )
            )
            .addTag(reader.ebookId)
            .addTag("tag_download_ebook")
            .build()
        // No input data is set on the unzip request. In a WorkManager chain it receives the
        // download's output data as its input.
        val unzipWork = OneTimeWorkRequestBuilder<UnzipEbookWorker>()
            .addTag(reader.ebookId)
            .addTag("tag_download_ebook")
            .addTag("tag_unzip_ebook")
            .build()
        // pendingReader is set and the observer attached before enqueueing, so no state update can
        // arrive before the activity is ready for it.
        pendingReader = reader
        // This observer watches the download and the unzip together, by their ids, so work left
        // from an earlier attempt at this book is not mistaken for this one.
        observeEbookDownload(reader.ebookId, listOf(downloadWork.id, unzipWork.id))
        // Because of then(), the unzip runs only after the download succeeds. If the download
        // fails, WorkManager marks the unzip failed as well.
        WorkManager.getInstance(this)
            .beginWith(downloadWork)
            .then(unzipWork)
            .enqueue()
        translucentLoadingDialog.show()
    }

    /**
     * Any earlier download observation is detached first, so only the latest chain can open the
     * reader or dismiss the dialog.
     */
    fun observeEbookDownload(ebookId: String, workIds: List<UUID>) {
        observedDownloadWork?.removeObservers(this)
        // The list holds only the requests just enqueued, not older work tagged with this ebook id.
        val liveData = WorkManager.getInstance(this).getWorkInfosLiveData(WorkQuery.fromIds(workIds))
        observedDownloadWork = liveData
        liveData.observe(this) { infoList ->
            if (infoList.any { it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED }) {
                pendingReader = null
                translucentLoadingDialog.dismiss()
                Toast.makeText(this, "ดาวน์โหลด Ebook ไม่สำเร็จ กรุณาลองใหม่", Toast.LENGTH_SHORT).show()
                liveData.removeObservers(this)
                observedDownloadWork = null
                return@observe
            }
            // Updates that arrive before the unzip succeeds, such as a running or enqueued state,
            // return early and keep observing.
            val finishedUnzip = infoList.firstOrNull { workInfo ->
                "tag_unzip_ebook" in workInfo.tags && workInfo.state == WorkInfo.State.SUCCEEDED
            } ?: return@observe
            // A missing pending reader, or one for a different book, is ignored without detaching
            // the observer.
            val reader = pendingReader ?: return@observe
            if (reader.ebookId != ebookId) return@observe
            pendingReader = null
            translucentLoadingDialog.dismiss()
            liveData.removeObservers(this)
            observedDownloadWork = null
            // The path comes from the unzip output "zip_file_path" and becomes an empty string
            // when that key is absent.
            openEbookReader(
                reader,
                finishedUnzip.outputData.getString("zip_file_path").orEmpty(),
            )
            // Finished work is pruned only once both requests are done. pruneWork clears all
            // finished work in WorkManager, not just these requests.
            if (infoList.all { it.state.isFinished }) {
                WorkManager.getInstance(this).pruneWork()
            }
        }
    }

    /**
     * The raw exclusive type value is converted with getExclusiveType before being handed to the
     * reader navigation.
     */
    fun openEbookReader(reader: EbookReaderUiModel, filePath: String) {
        ActivityNavigate.getInstance().onOpenEbookReaderActivity(
            this,
            filePath,
            reader.ebookId,
            reader.title,
            reader.coverImageUrl,
            reader.writerId,
            reader.categoryId,
            true,
            reader.storyId,
            getExclusiveType(reader.exclusiveTypeValue),
            reader.isAiGeneratedCover,
        )
    }

    /**
     * The GA purchase event is tracked only when the user confirms, right before the view model
     * starts the purchase.
     */
    fun showPurchaseConfirmation(title: String) {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.purchase_ticket_header),
            getString(R.string.ebook_purchase_message, title),
            getString(R.string.confirmation),
            getString(com.tapjoy.sdk.R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    trackGaEvent(GATrackingController.EVENT_NAME.PURCHASE_EBOOK)
                    viewModel.onPurchaseConfirmed()
                }
            },
            null,
        ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
    }

    /**
     * The checks run in this order: login, then a profile fetch, then registration age, then
     * verified email. A logged-out user only sees the login sheet.
     */
    fun doFlowWriteReview() {
        if (UserStorage.melnevexIdOrNull == null) {
            showLoginBottomSheet()
            return
        }
        lifecycleScope.launch {
            translucentLoadingDialog.show()
            // The loading dialog stays up until the first non-Loading profile result arrives. An
            // error result shows its message or a fallback text and stops the flow.
            val profileResult = reviewViewModel.getProfileInfo().first { it !is Result.Loading }
            translucentLoadingDialog.dismiss()

            if (profileResult is Result.Error) {
                Toast.makeText(
                    this@EbookDetailComposeActivity,
                    profileResult.throwable.message ?: "ไม่สามารถตรวจสอบข้อมูลผู้ใช้ได้",
                    Toast.LENGTH_SHORT,
                ).show()
                return@launch
            }

            // A null profile counts as 0 and therefore gets the insufficient-registration dialog.
            // The age check runs before the email check.
            if ((UserStorage.profile?.checkRegisteredDate() ?: 0L) < 3L) {
                showDialogInsufficientRegisteredTime()
            } else if (UserStorage.profile?.isVerifiedEmail == true) {
                // Only a UIState.Data value in the state flow counts as an existing review. Any
                // other state, such as loading, opens the new-review dialog.
                val myReview = (ebookReviewStateViewModel.myReviewStateFlow.value as? UIState.Data)?.data
                if (myReview == null) {
                    showDialogReviewEBook()
                } else {
                    showConfirmEditReviewDialog(myReview)
                }
            } else {
                showConfirmVerifyEmailDialog()
            }
        }
    }

    /**
     * Returns silently when no ebook id resolves. When editing, the existing review is converted
     * with toReviewInfoModel(-1); a new review passes null.
     */
    private fun showDialogReviewEBook(myReview: ReviewInfoResponseModel? = null) {
        val ebookId = currentEbookId() ?: return
        val fragment = WriteReviewEBookDialog(
            ebookId,
            object : WriteReviewEBookDialog.OnReviewListener {
                // After a successful review, the user's review is fetched again and the ebook is
                // force-reloaded so the detail shows the change.
                override fun onReviewSuccess(message: String) {
                    UserStorage.melnevexIdOrNull?.let { ebookReviewStateViewModel.getMyReview(it, ebookId) }
                    viewModel.load(ebookId, force = true)
                    SnackbarUtils.showSnackBarWithIcon(window.decorView, message)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment.newInstance(
                        getString(R.string.title_something_went_wrong),
                        errorInfo.message,
                    ).show(supportFragmentManager)
                }
            },
            myReview?.toReviewInfoModel(-1),
            ReviewType.Ebook,
        )
        fragment.show(supportFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * Confirming reopens the review dialog prefilled with the existing review.
     */
    private fun showConfirmEditReviewDialog(myReview: ReviewInfoResponseModel) {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.title_edit_review),
            getString(R.string.desc_edit_review),
            getString(R.string.confirmation),
            getString(R.string.txt_cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() = showDialogReviewEBook(myReview)
            },
            null,
        ).show(supportFragmentManager)
    }

    private fun showConfirmVerifyEmailDialog() {
        // Confirming launches VerifyEmailActivity through verifyEmailLauncher, whose result is
        // ignored.
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.title_need_verify_email),
            getString(R.string.desc_need_verify_email_for_rating),
            getString(R.string.txt_verify),
            getString(R.string.txt_cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    verifyEmailLauncher.launch(Intent(this@EbookDetailComposeActivity, VerifyEmailActivity::class.java))
                }
            },
            null,
        ).show(supportFragmentManager)
    }

    private fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment.newInstance(message = getString(R.string.message_insufficient_registered_time))
            .show(supportFragmentManager)
    }

    internal fun showLoginBottomSheet() {
        // The listener receives both the sheet and this activity.
        LoginBottomSheet().apply {
            setListener(EbookDetailComposeLoginListener(this, this@EbookDetailComposeActivity))
        }.show(supportFragmentManager, "LoginBottomSheet")
    }

    fun showPintoInfo() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://reader.example/about")))
    }

    /**
     * The sheet offers only the report action; the callback receives the ebook id so it knows
     * which book the report concerns.
     */
    fun showMoreActions(ebookId: String) {
        val actions = mutableListOf<ActionSheetModel>(EbookDetailAction().REPORT)
        ActionSheet(this, actions)
            .setColorData(ContextCompat.getColor(this, com.melnevex.shared.models.R.color.colorBlackDayNight))
            .createNoHeaderCancel(EbookDetailComposeMoreActionsCallback(ebookId, this))
    }

    /**
     * onExistingPurchaseChecked receives true when no purchase exists or an unclaimed one is now
     * held, and false when the purchase is pending or already queued for a claim.
     */
    fun checkExistingPurchase(productId: String) {
        lifecycleScope.launch {
            val existingPurchase = ebookBilling.getPurchase(productId)
            when {
                existingPurchase == null -> {
                    viewModel.onExistingPurchaseUnavailable()
                    viewModel.onExistingPurchaseChecked(true)
                }
                existingPurchase.purchaseState == Purchase.PurchaseState.PENDING -> {
                    viewModel.onPurchasePending()
                    viewModel.onExistingPurchaseChecked(false)
                }
                else -> {
                    // A non-blank preference under "purchase_ebook_" plus the account id is the
                    // record prepareExistingPurchaseClaim writes. A purchase that has one is
                    // treated as pending instead of being offered again.
                    val purchaseKey = existingPurchase.accountIdentifiers?.obfuscatedAccountId.orEmpty()
                    val queued = SharePrefUtil.getStringPreference(
                        this@EbookDetailComposeActivity,
                        "purchase_ebook_$purchaseKey",
                    ).orEmpty()
                    if (queued.isNotBlank()) {
                        viewModel.onPurchasePending()
                        viewModel.onExistingPurchaseChecked(false)
                    } else {
                        unclaimedPurchase = existingPurchase
                        viewModel.onUnclaimedPurchaseAvailable()
                        viewModel.onExistingPurchaseChecked(true)
                    }
                }
            }
        }
    }

    /**
     * checkExistingPurchase must have stored an unclaimed purchase first; otherwise this shows a
     * toast and returns.
     */
    fun prepareExistingPurchaseClaim(event: EbookDetailPrepareExistingClaimEvent) {
        val purchase = unclaimedPurchase
        if (purchase == null) {
            Toast.makeText(this, "ไม่พบรายการสั่งซื้อเดิม", Toast.LENGTH_SHORT).show()
            return
        }
        val purchaseKey = purchase.accountIdentifiers?.obfuscatedAccountId.orEmpty()
        val productDetail = event.detail
        val ebookData = EbookPurchasedInfo(
            melnevexId = UserStorage.melnevexIdOrNull.orEmpty(),
            ebookOrderId = event.orderId,
            ebookId = productDetail.id.toString(),
            ebookTitle = productDetail.title,
            ebookPriceInfo = event.price,
            storyId = productDetail.storyId.takeIf { it > 0 }?.toString().orEmpty(),
            writerUserId = productDetail.authorId.toString(),
            contentType = productDetail.contentType ?: "novel",
            category = productDetail.groupId,
            isPromotion = FlashSaleUtils.checkDurationEBook(
                startDateTime = productDetail.flashSale?.startDateTime.orEmpty(),
                durationDay = productDetail.flashSale?.durationDay ?: 0,
            ),
        )
        // The record is saved under the same key that checkExistingPurchase reads, before the
        // claim worker is enqueued.
        SharePrefUtil.saveStringPreference(
            this,
            "purchase_ebook_$purchaseKey",
            gson.toJson(ebookData),
        )
        ClaimInAppEbookWorker.enqueuePurchase(this, gson.toJson(purchase))
        // Clearing the purchase makes a repeated call show the not-found toast instead of queuing
        // the claim twice.
        unclaimedPurchase = null
    }

    /**
     * The event's category and name are passed to the shared GA controller with this activity as
     * context.
     */
    fun trackGaEvent(eventName: GATrackingController.EVENT_NAME) {
        GATrackingController.getInstant().tagEventAnalytics(this, eventName.categoryName, eventName.eventName)
    }

    companion object
}
