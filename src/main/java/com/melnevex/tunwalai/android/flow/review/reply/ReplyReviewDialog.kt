/*
 * Shows one review and its replies in a full-screen dialog, and lets the viewer add, edit, delete
 * or report replies and edit, delete or report the review itself. The review and the reply list
 * share one RecyclerView through a ConcatAdapter, with the review rows first and the replies after
 * them. Everything starts from the arguments set in newInstance. onCreate hands the review to
 * ReplyReviewViewModel, bindListener starts collecting the review together with the spoiler
 * toggle, and setupView wires the send box and loads the replies through initService. Successful
 * writes set shouldRefresh, which is passed to the dismiss listener so the caller can reload.
 * currentReply holds the reply being edited; while it is null, a send adds a new reply.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.base.BaseDialogFragment
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.DialogReplyReviewBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.review.ReviewAdapter
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.flow.review.report.ReportReviewBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReplyReviewDialog : BaseDialogFragment() {

    internal val binding by DialogFragmentViewBindingDelegate(DialogReplyReviewBinding::bind)

    /**
     * Both view models are built with reviewType as a parameter. The first access to either one
     * therefore also resolves the lazy reviewType argument.
     */
    internal val reviewViewModel: ReviewViewModel by viewModel { parametersOf(reviewType) }
    private val replyReviewViewModel: ReplyReviewViewModel by viewModel { parametersOf(reviewType) }

    /**
     * Falls back to an empty string when the argument is absent. It is only used by getMyReview.
     */
    private val storyId by lazy { arguments?.getString(KEY_STORY_ID).orEmpty() }
    /**
     * Falls back to false when the argument is missing, although newInstance defaults this flag to
     * true.
     */
    private val isStoryOwner by lazy { arguments?.getBoolean(KEY_IS_STORY_OWNER) ?: false }
    internal val reviewAdapter by lazy { ReviewAdapter(isStoryOwner, true) }
    /**
     * Falls back to Ebook when the argument is absent or is not a ReviewType.
     */
    private val reviewType by lazy { arguments?.getSerializable(KEY_REVIEW_TYPE) as? ReviewType ?: ReviewType.Ebook }
    private val isFromInbox by lazy { arguments?.getBoolean(KEY_INBOX) ?: false }

    /**
     * Compares the review author's id, rendered as a string, with the stored member id of the
     * signed-in user.
     */
    private val isOwned by lazy { reviewInfo?.memberId?.toString() == UserStorage.getMemberIdOrNull() }
    /**
     * Decides whether the reply input row is shown at all (see setupView). Only the review's
     * author or the story owner can reply.
     */
    private val canReply by lazy { isOwned || isStoryOwner }
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. The empty callback ignores whatever the verify-email screen
     * returns.
     */
    private val verifyEmailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * The reply adapter's click callbacks go through a listener object that receives this dialog.
     */
    internal val replyReviewAdapter: ReplyReviewAdapter by lazy {
        ReplyReviewAdapter(ReplyReviewListenerImpl(this))
    }
    /**
     * Rows from reviewAdapter come first, so the review always sits above its replies in the
     * single list.
     */
    private val displayedAdapter: ConcatAdapter by lazy {
        ConcatAdapter(
            reviewAdapter,
            replyReviewAdapter
        )
    }

    override val layoutResId: Int
        get() = R.layout.dialog_reply_review
    override val isFullScreenDialog: Boolean
        get() = true

    /**
     * Nullable. When it is missing, the id-based calls below fall back to an empty id string.
     */
    private val reviewInfo by lazy { arguments?.getParcelable<ReviewInfoDisplayedModel>(KEY_REVIEW_INFO) }

    val translucentLoadingDialog by translucentLoadingDialog()
    /**
     * Holds the running reply-list collection so initService can cancel it before starting a new
     * one. Without this, two collectors could feed the reply adapter at the same time.
     */
    private var replyReviewJob: Job? = null

    /**
     * A non-null value means the input box is in edit mode, and the next send updates this reply
     * instead of adding one.
     */
    internal var currentReply: ReplyReviewInfoModel? = null

    private var dismissListener: OnDismissListener? = null

    /**
     * Set to true after a reply is added, edited or deleted, or after the review is edited. It is
     * reported once, on dismiss.
     */
    private var shouldRefresh = false

    fun setDismissListener(dismissListener: OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupView, because the send button and initService read the review back
        // from replyReviewViewModel.reviewInfo and do nothing while it is null.
        reviewInfo?.let { replyReviewViewModel.setReviewInfo(it) }
    }

    override fun initialize() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is delivered after the dialog has been dismissed, so the caller knows whether
        // to reload its own list.
        dismissListener?.onDismiss(shouldRefresh)
    }

    override fun bindListener() {
        // Leaves edit mode: the reply reference is dropped, the text is cleared and the banner is
        // hidden, so the next send adds a new reply.
        binding.buttonCancelEditting.setOnClickListener {
            currentReply = null
            binding.editTextReplyReview.text.clear()
            binding.layoutStatusIsEditting.gone()
        }

        reviewAdapter.setReviewListener(object : ReviewAdapter.OnReviewListener {
            override fun onUserClick(info: ReviewInfoDisplayedModel) {
                onUserClicked(info.memberId.toString())
            }

            override fun onIconMoreClick(info: ReviewInfoDisplayedModel) {
                // The author of the review gets the edit/delete menu; anyone else gets the report
                // menu.
                if (info.memberId.toString() == UserStorage.getMemberIdOrNull()) {
                    showOwnedMoreMenuReview(info)
                } else {
                    showOtherMenuReview(info)
                }
            }

            override fun onToggleContentHeight(position: Int, data: ReviewInfoDisplayedModel) {
                // Flips the shared spoiler flag regardless of position or data. The combine in the
                // review collection below re-emits the review with the new flag.
                lifecycleScope.launch { isShowSpoiledContent.emit(!isShowSpoiledContent.value) }
            }

            override fun onLikeClick(info: ReviewInfoDisplayedModel, isLiked: Boolean) {
                // Does nothing when no user id is stored, so signed-out users cannot like.
                val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
                val reviewId = info.id.toString()
                if (isLiked) {
                    reviewViewModel.likeReview(melnevexId, reviewId)
                } else {
                    reviewViewModel.unlikeReview(melnevexId, reviewId)
                }
            }

            // Replying is done through the input box at the bottom, so this callback does nothing.
            override fun onReplyClick(info: ReviewInfoDisplayedModel) {
            }

        })

        // review info
        lifecycleScope.launch {
            // combine emits a new pair whenever either the review flow or the spoiler flag
            // changes. Because the flag starts at true, the first pair appears as soon as the
            // review does.
            reviewViewModel.getReviewDisplayedInfo(
                isOwned,
                reviewInfo?.id?.toString().orEmpty()
            ).combine(
                isShowSpoiledContent
            ) { info, isShow -> Pair(info, isShow) }.collect(ReviewPairCollector(this@ReplyReviewDialog))
        }
        // header
        if (isFromInbox) {
            // The review header is only fetched when the dialog was opened from the inbox.
            lifecycleScope.launch {
                reviewViewModel.getReviewHeader(reviewInfo?.id?.toString().orEmpty())
                    .collect(ReviewHeaderResultCollector(this@ReplyReviewDialog))
            }
        }
    }

    /**
     * Starts at true. Only its value is ever changed; the flow object itself is never replaced.
     */
    internal var isShowSpoiledContent = MutableStateFlow(true)

    override fun setupView() {
        // Turning off decor fitting makes the insets listener below responsible for keeping the
        // content clear of the system bars and the keyboard.
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        // handle ime show up
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // The bottom margin follows the keyboard while it is visible and the navigation bar
            // otherwise. For example, with a 48 px navigation bar and an 800 px keyboard showing,
            // the margin is 800; once the keyboard hides, it returns to 48.
            val bot = if (insets.isVisible(WindowInsetsCompat.Type.ime())) ime.bottom else systemBars.bottom
            val root = binding.root
            (root.layoutParams as ViewGroup.MarginLayoutParams)
                .also {
                    it.setMargins(
                        it.leftMargin,
                        systemBars.top,
                        it.rightMargin,
                        bot
                    )
                    // The modified params are assigned back so the root view lays itself out again
                    // with the new margins.
                    root.layoutParams = it
                }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = displayedAdapter
        // Without item animations, each reload of the reply list replaces rows without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.buttonSend.setOnClickListener {
            val userInput = binding.editTextReplyReview.text.toString()

            // Blank input is ignored, and the typed text stays in the box.
            if (userInput.isBlank()) return@setOnClickListener

            val text = Util.htmlInjection(userInput)
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@setOnClickListener
            // Reads the review from the view model rather than the argument, so nothing is sent
            // until onCreate has stored it.
            val reviewInfo = replyReviewViewModel.reviewInfo.value ?: return@setOnClickListener

            val send = if (currentReply != null) {
                // edit flow
                val replyId = currentReply?.id.toString()
                // In edit mode, if updateReply returns no flow, the text is sent as a new reply to
                // the review instead.
                replyReviewViewModel.updateReply(melnevexId, replyId, text)
                    ?: replyReviewViewModel.addReply(melnevexId, reviewInfo.id.toString(), text)
            } else {
                // add flow
                replyReviewViewModel.addReply(melnevexId, reviewInfo.id.toString(), text)
            }
            // Each press launches its own collector. Earlier sends keep running and are not
            // cancelled here.
            lifecycleScope.launch {
                send.collect(object : FlowCollector<Result<Boolean>> {
                    override suspend fun emit(value: Result<Boolean>) {
                        when (value) {
                            is Result.Error -> {
                                // On error, the message is shown in a bottom sheet and edit mode
                                // is left as it was.
                                ErrorBottomSheetDialogFragment.newInstance(message = value.throwable.errorMessage)
                                    .show(childFragmentManager)
                            }
                            is Result.Success -> {
                                // reload the reply list
                                initService()
                                // Lets the caller know on dismiss that the replies changed.
                                shouldRefresh = true
                                // A successful send ends edit mode, so the next send adds a reply.
                                currentReply =
                                    null
                                binding.layoutStatusIsEditting.gone()
                                hideKeyboard()
                            }
                            else -> {
                            }
                        }
                    }
                })
            }
            // The field is cleared as soon as the send starts, before any result arrives.
            binding.editTextReplyReview.text.clear()
        }
        // Hidden unless the viewer wrote the review or owns the story.
        binding.layoutReplyReview.isVisible = canReply
        // First load of the reply list. Later loads go through the same method after each change.
        initService()
    }

    internal fun initService() {
        // Stops the previous reply collection before starting a new one.
        replyReviewJob?.cancel()
        replyReviewJob = lifecycleScope.launch {
            // Without a stored review id, no reply list is requested.
            val reviewId = replyReviewViewModel.reviewInfo.value?.id?.toString() ?: return@launch
            replyReviewViewModel.getReplyReview(reviewId).collect(ReplyReviewPagingCollector(this@ReplyReviewDialog))
        }
    }

    private fun showOwnedMoreMenuReview(data: ReviewInfoDisplayedModel) {
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(
            listOf(
                OptionListItem(
                    title = getString(R.string.edit_review),
                    drawableRes = R.drawable.ic_write,
                    colorRes = com.melnevex.shared.models.R.color.colorBlackDayNight
                ),
                OptionListItem(title = getString(R.string.delete), drawableRes = R.drawable.ic_trash, colorRes = R.color.red)
            )
        )
        // Position 0 is "edit review" and position 1 is "delete", matching the order of the list
        // above. The delete flow is collected only to run it; its results are not shown.
        bottomSheet.setOnOptionItemClickListener { position, _ ->
            bottomSheet.dismiss()
            when (position) {
                0 -> doFlowEditReview()
                1 -> UserStorage.getMelnevexIdOrNull()?.let { id -> lifecycleScope.launch { reviewViewModel.deleteReview(id, data.id.toString()).collect {} } }
            }
        }
        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * Continues only on a Success result from the profile request, and may react again on each
     * later success. The verification check reads the profile stored in UserStorage, not the
     * result itself.
     */
    internal fun doFlowEditReview() {
        lifecycleScope.launch {
            reviewViewModel.getProfileInfo().collect { result ->
                if (result is Result.Success) {
                    if (checkVerifyEmail()) {
                        showConfirmEditReviewDialog()
                    } else {
                        showConfirmVerifyEmailDialog()
                    }
                }
            }
        }
    }

    private fun showOtherMenuReview(info: ReviewInfoDisplayedModel) {
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(
            listOf(
                OptionListItem(
                    title = getString(R.string.report_review),
                    drawableRes = R.drawable.ic_option,
                    colorRes = null
                )
            )
        )
        bottomSheet.setOnOptionItemClickListener { _, _ ->
            bottomSheet.dismiss()
            // Reports on the review are routed through the shared report sheet with the review's
            // id.
            showReportReviewDialog(ReportData.Review(info.id.toString()))
        }
        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * One report sheet serves both reviews and replies. The ReportData subtype picks which request
     * is sent when the user submits.
     */
    internal fun showReportReviewDialog(reportData: ReportData) {
        ReportReviewBottomSheet.newInstance()
            .let { sheet ->
                sheet.setOnSubmitReportListener { reportList ->
                    lifecycleScope.launch {
                        when (reportData) {
                            is ReportData.Review -> doReportReview(sheet, reportData.reviewId, reportList)
                            is ReportData.ReplyReview -> doReportReplyReview(sheet, reportData.replyId, reportList)
                        }
                    }
                }
                sheet.show(childFragmentManager, "ReportReviewBottomSheet")
            }
    }

    /**
     * Any status other than success or error (for example, an in-progress one) shows the loading
     * dialog. On success, both the loading dialog and the sheet close and a snackbar appears on
     * this dialog. On error, only the loading dialog closes and the sheet stays open for another
     * try.
     */
    internal suspend fun doReportReview(sheet: ReportReviewBottomSheet, reviewId: String, reportList: List<String>) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val result = reviewViewModel.reportReview(melnevexId, reviewId, reportList)
        result.collect { status ->
            when (status) {
                is Result.Success -> {
                    translucentLoadingDialog.dismiss()
                    SnackbarUtils.showSnackBarWithIcon(binding.root, sheet.getString(R.string.review_report_success))
                    sheet.dismiss()
                }
                is Result.Error -> {
                    translucentLoadingDialog.dismiss()
                }
                else -> translucentLoadingDialog.show()
            }
        }
    }

    /**
     * Same flow as doReportReview, except that on error a message is also shown on top of the
     * report sheet through the sheet's own child fragment manager.
     */
    internal suspend fun doReportReplyReview(sheet: ReportReviewBottomSheet, replyId: String, reportList: List<String>) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val result = replyReviewViewModel.reportReplyReview(melnevexId, replyId, reportList)
        result.collect { status ->
            when (status) {
                is Result.Success -> {
                    translucentLoadingDialog.dismiss()
                    SnackbarUtils.showSnackBarWithIcon(binding.root, sheet.getString(R.string.review_report_success))
                    sheet.dismiss()
                }
                is Result.Error -> {
                    translucentLoadingDialog.dismiss()
                    ErrorBottomSheetDialogFragment.newInstance(message = status.throwable.errorMessage)
                        .show(sheet.childFragmentManager)
                }
                else -> translucentLoadingDialog.show()
            }
        }
    }

    /**
     * Menu for the viewer's own reply. "Edit" only sets currentReply and shows the editing banner;
     * the next send then updates that reply. "Delete" asks for confirmation first.
     */
    internal fun showOwnedMoreMenuReply(data: ReplyReviewInfoModel) {
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(
            listOf(
                OptionListItem(
                    title = getString(R.string.edit_review),
                    drawableRes = R.drawable.ic_write,
                    colorRes = com.melnevex.shared.models.R.color.colorBlackDayNight
                ),
                OptionListItem(title = getString(R.string.delete), drawableRes = R.drawable.ic_trash, colorRes = R.color.red)
            )
        )
        bottomSheet.setOnOptionItemClickListener { position, _ ->
            bottomSheet.dismiss()
            when (position) {
                0 -> {
                    currentReply = data
                    binding.layoutStatusIsEditting.isVisible = true
                }
                1 -> showConfirmDeleteReviewDialog(data)
            }
        }
        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * The confirm button runs doDeleteReply; cancelling does nothing.
     */
    internal fun showConfirmDeleteReviewDialog(data: ReplyReviewInfoModel) {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.comfirm_delete_review),
            getString(R.string.comfirm_delete_review_detial),
            getString(2132017735),
            getString(com.tapjoy.sdk.R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    doDeleteReply(data)
                }
            },
            null
        ).show(childFragmentManager)
    }

    /**
     * Returns silently without a stored user id. On success it marks the dialog for refresh, shows
     * a snackbar and reloads the reply list; non-final statuses show the loading dialog.
     */
    private fun doDeleteReply(data: ReplyReviewInfoModel) {
        lifecycleScope.launch {
            val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return@launch
            replyReviewViewModel.deleteReply(melnevexId, data.id.toString()).collect { result ->
                when (result) {
                    is Result.Success -> {
                        translucentLoadingDialog.dismiss()
                        shouldRefresh = true
                        showSnackbarDeleteReviewSuccess()
                        initService()
                    }
                    is Result.Error -> translucentLoadingDialog.dismiss()
                    else -> translucentLoadingDialog.show()
                }
            }
        }
    }

    internal fun showSnackbarDeleteReviewSuccess() {
        SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.delete_review_success))
    }

    /**
     * Menu for replies written by others, offering only a report option.
     */
    fun showReplyMoreMenu(data: ReplyReviewInfoModel) {
        val bottomSheet = OptionListBottomSheetDialogFragment.newInstance(
            listOf(
                OptionListItem(
                    title = getString(R.string.report_review),
                    drawableRes = R.drawable.ic_option,
                    colorRes = null
                )
            )
        )
        bottomSheet.setOnOptionItemClickListener { _, _ ->
            bottomSheet.dismiss()
            showReportReviewDialog(ReportData.ReplyReview(data.id.toString()))
        }
        bottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * Hides the keyboard through the dialog window's insets controller. The insets listener then
     * moves the bottom margin back to the navigation bar height.
     */
    internal fun hideKeyboard() {
        dialog?.window?.let {
            val insetsController = WindowCompat.getInsetsController(it, binding.root)
            insetsController.hide(WindowInsetsCompat.Type.ime())
        }
    }

    internal fun checkVerifyEmail(): Boolean {
        val profile = UserStorage.getProfile()
        // Returns false when no profile is stored.
        return profile?.isVerifiedEmail ?: false
    }

    /**
     * Shown when editing a review is attempted without a verified email. Confirming opens the
     * verify-email screen, and its result is ignored.
     */
    internal fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.confirm_verify_email),
            getString(R.string.confirm_verify_email_detail),
            getString(R.string.change_email),
            getString(R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    verifyEmailLauncher.launch(
                        Intent(
                            requireContext(),
                            VerifyEmailActivity::class.java
                        )
                    )
                }
            },
            null
        ).show(childFragmentManager)
    }

    /**
     * Confirming opens the review editor through showDialogReviewEBook.
     */
    internal fun showConfirmEditReviewDialog() {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.comfirm_edit_review),
            getString(R.string.comfirm_edit_review_detail),
            getString(2132017735),
            getString(R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    showDialogReviewEBook()
                }
            },
            null
        ).show(childFragmentManager)
    }

    /**
     * Opens the review editor preloaded with this review. On success it reloads the replies, asks
     * the view model for the user's own review and liked reviews, and marks the dialog for
     * refresh; on failure it shows the error in a bottom sheet.
     */
    private fun showDialogReviewEBook() {
        WriteReviewEBookDialog(
            "",
            object : WriteReviewEBookDialog.OnReviewListener {
                override fun onReviewSuccess(successText: String) {
                    initService()
                    getMyReview()
                    shouldRefresh = true
                    SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                }

                override fun onReviewFailed(errorInfo: ErrorInfo) {
                    ErrorBottomSheetDialogFragment
                        .newInstance(
                            title = getString(R.string.are_you_not_review),
                            message = errorInfo.message
                        )
                        .show(childFragmentManager)
                }
            },
            reviewInfo?.asReviewInfoModel(),
            reviewType
        ).show(childFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * Both calls only start loads in the view model; their results are not collected here. Without
     * a stored user id, nothing is requested.
     */
    private fun getMyReview() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        reviewViewModel.getMyReview(melnevexId, storyId)
        reviewViewModel.getUserLikeReviews(melnevexId, storyId)
    }

    /**
     * Opens the profile screen of the member whose name or avatar was tapped.
     */
    internal fun onUserClicked(memberId: String) {
        ActivityNavigate.getInstance().openWriterActivity(requireContext(), memberId)
    }

    /**
     * Implemented by the caller to learn, on dismiss, whether anything changed.
     */
    interface OnDismissListener {
        fun onDismiss(shouldRefresh: Boolean)
    }

    /**
     * Identifies what a report targets, by review id or by reply id.
     */
    sealed class ReportData {
        data class Review(val reviewId: String) : ReportData()
        data class ReplyReview(val replyId: String) : ReportData()
    }

    companion object {
        private const val KEY_REVIEW_INFO = "KEY_REVIEW_INFO"
        private const val KEY_REVIEW_TYPE = "KEY_REVIEW_TYPE"
        private const val KEY_STORY_ID = "KEY_STORY_ID"
        private const val KEY_IS_STORY_OWNER = "KEY_IS_STORY_OWNER"
        private const val KEY_INBOX = "KEY_INBOX"

        /**
         * Stores every argument in a Bundle that the lazy fields read back. Note that isStoryOwner
         * defaults to true here, while the field reading it falls back to false when the argument
         * is absent.
         */
        fun newInstance(
            reviewInfo: ReviewInfoDisplayedModel?,
            storyId: String,
            isStoryOwner: Boolean = true,
            reviewType: ReviewType,
            fromInBox: Boolean = false
        ): ReplyReviewDialog {
            val bundle = Bundle()
            bundle.putParcelable(KEY_REVIEW_INFO, reviewInfo)
            bundle.putSerializable(KEY_REVIEW_TYPE, reviewType)
            bundle.putString(KEY_STORY_ID, storyId)
            bundle.putBoolean(KEY_IS_STORY_OWNER, isStoryOwner)
            bundle.putBoolean(KEY_INBOX, fromInBox)
            return ReplyReviewDialog().apply { arguments = bundle }
        }
    }
}
