/*
 * Shows every review of one story in a single RecyclerView and handles the user's actions on them.
 * A ConcatAdapter chains a sorting header, an optional row for the user's own review, and a paged
 * list of all reviews with a network-state footer. onCreate reads the story id, wires the views
 * and starts the ViewModel observers, and only then requests data through initService. Write,
 * edit, delete, reply, report, like and sort actions go through bottom sheets and dialogs into
 * ReviewViewModel. Successful writes, deletes and refreshing replies call initService again, which
 * reloads both lists.
 */
package com.melnevex.tunwalai.android.flow.review

import kotlinx.coroutines.flow.map
import com.melnevex.tunwalai.android.common.UIState
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.VerifyEmailActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.databinding.ActivityAllReviewEbookBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewDialog
import com.melnevex.tunwalai.android.flow.review.report.ReportReviewBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheet
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.RadioListBottomSheetAdapter
import com.melnevex.tunwalai.android.kotlin.errorMessage
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Screen hosting the review list; which reviews are loaded and for whom depends on the intent
 * extras read lazily below.
 */
class AllReviewEBookActivity : BaseActivity() {

    /**
     * Screen name reported to tracking, taken from the shared screen-name enum.
     */
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.REVIEW_EBOOK.screenName

    internal lateinit var binding: ActivityAllReviewEbookBinding
    /**
     * Latest own review published by the ViewModel, or null when there is none or it has not
     * loaded yet. It decides between the edit-confirm and write flows and pre-fills the write
     * dialog.
     */
    internal var myReview: ReviewInfoDisplayedModel? = null
    /**
     * Stays empty until onCreate reads the extra; a missing extra also leaves it empty, and that
     * empty id is then sent with every request.
     */
    private var storyId: String = ""
    /**
     * Holds the coroutine collecting paged reviews so a new sort or reload can cancel it first;
     * otherwise two collectors would submit data to the same adapter.
     */
    private var allReviewJob: Job? = null
    /**
     * One loading dialog shared by paging refresh and by the profile, delete and report calls, so
     * any of them can dismiss what another showed.
     */
    internal val translucentLoadingDialog by translucentLoadingDialog()

    /**
     * Header sits at index 0 and the paged list follows; the own-review adapter is inserted at
     * index 1 later. Not isolating view types lets the child adapters share view-type ids.
     */
    internal val concatAdapter by lazy {
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        ConcatAdapter(
                config,
                allReviewHeaderAdapter,
                allReviewAdapter.withNetworkStateAdapter(false, false)
        )
    }

    /**
     * The header reports sort taps through onSortingClickListener.
     */
    internal val allReviewHeaderAdapter by lazy { AllReviewHeaderAdapter(onSortingClickListener) }

    /**
     * Built with only the owner flag; its click listener is attached later in initValue.
     */
    internal val allReviewAdapter by lazy {
        ReviewAdapter(isStoryOwner)
    }

    /**
     * Created on first access, which happens in observe when the first non-null own review
     * arrives.
     */
    internal val myReviewAdapter by lazy {
        MyReviewAdapter(isPurchased, myReviewAdapterListener)
    }

    /**
     * Defaults to false when the extra is absent or the intent is null.
     */
    internal val isPurchased by lazy {
        intent?.getBooleanExtra("isPurchased", false) ?: false
    }

    internal val isStoryOwner by lazy {
        intent?.getBooleanExtra("IS_STORY_OWNER", false) ?: false
    }

    /**
     * Falls back to Ebook when the extra is missing or is not a ReviewType. The same value goes to
     * the ViewModel, the write dialog and the reply dialog.
     */
    private val reviewType: ReviewType by lazy {
        (intent?.getSerializableExtra("EXTRA_REVIEW_TYPE") as? ReviewType)
                ?: ReviewType.Ebook
    }

    /**
     * Koin builds the ViewModel with reviewType as its parameter, so reviewType is resolved before
     * the ViewModel exists.
     */
    internal val mViewModel: ReviewViewModel by viewModel {
        parametersOf(reviewType)
    }

    /**
     * Registered while the activity is constructed, as result launchers must be registered before
     * it starts. The result callback is empty, so the verify screen's outcome is not read here.
     */
    private val verifyEmailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Listener for the own-review row. It matches the list listener except for the spoiler toggle,
     * which flips the own review's flag in the ViewModel without an id.
     */
    private val myReviewAdapterListener = object : ReviewAdapter.OnReviewListener {
        override fun onUserClick(info: ReviewInfoDisplayedModel) {
            onUserClicked(info)
        }

        override fun onIconMoreClick(info: ReviewInfoDisplayedModel) {
            onReviewIconMoreClicked(info)
        }

        override fun onToggleContentHeight(position: Int, data: ReviewInfoDisplayedModel) {
            mViewModel.toggleMyReviewShowSpoiled()
        }

        override fun onReplyClick(info: ReviewInfoDisplayedModel) {
            openReplyReviewDialog(info)
        }

        override fun onLikeClick(info: ReviewInfoDisplayedModel, isLiked: Boolean) {
            toggleLikeClicked(info, isLiked)
        }
    }

    /**
     * Listener for the paged list; the spoiler toggle is applied to the tapped review by its id.
     */
    private val reviewAdapterListener = object : ReviewAdapter.OnReviewListener {
        override fun onUserClick(info: ReviewInfoDisplayedModel) {
            onUserClicked(info)
        }

        override fun onIconMoreClick(info: ReviewInfoDisplayedModel) {
            onReviewIconMoreClicked(info)
        }

        override fun onToggleContentHeight(position: Int, data: ReviewInfoDisplayedModel) {
            mViewModel.toggleSpoiled(data.id)
        }

        override fun onReplyClick(info: ReviewInfoDisplayedModel) {
            openReplyReviewDialog(info)
        }

        override fun onLikeClick(info: ReviewInfoDisplayedModel, isLiked: Boolean) {
            toggleLikeClicked(info, isLiked)
        }
    }

    /**
     * The tapped sorting is ignored; the sheet reads the current sorting from the ViewModel
     * instead.
     */
    private val onSortingClickListener = object : AllReviewHeaderAdapter.OnSortingClickListener {
        override fun onClick(sorting: ReviewSorting) {
            showSortingBottomSheet()
        }
    }

    /**
     * The binding must be inflated before setContentView, and storyId must be set before observe
     * and initService use it. initValue attaches concatAdapter to the list before observe can
     * insert the own-review adapter into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllReviewEbookBinding.inflate(layoutInflater)
        storyId = intent.getStringExtra("EXTRA_STORY_ID").orEmpty()
        setContentView(binding.root)
        initView()
        initValue()
        observe()
        initService()
    }

    /**
     * Runs at start and again after a delete, a successful write or a reply that asks for refresh.
     */
    internal fun initService() {
        // Every reload, including those after a delete, a write or a reply, requests the
        // sorting currently held by the ViewModel.
        getAllReviewEBook(mViewModel.getSorting())
        getMyReview()
    }

    /**
     * Cancelling the old job stops its collection before the new one starts. collect keeps running
     * for the life of the scope, and submitData replaces the adapter's pages with each new
     * PagingData.
     */
    private fun getAllReviewEBook(sorting: ReviewSorting) {
        allReviewJob?.cancel()
        allReviewJob = lifecycleScope.launch {
            mViewModel.getAllReview(storyId, sorting).collect { pagingData ->
                allReviewAdapter.submitData(pagingData)
            }
        }
    }

    /**
     * A missing profile or a missing flag both count as not verified.
     */
    fun checkVerifyEmail(): Boolean {
        val isVerifiedEmail = UserStorage.profile?.isVerifiedEmail
        return isVerifiedEmail != null && isVerifiedEmail
    }

    /**
     * Starts four coroutines. Only the load-state collector is bound to repeatOnLifecycle; the
     * others run until lifecycleScope ends on destroy.
     */
    private fun observe() {
        lifecycleScope.launch {
            // Any state other than UIState.Data maps to null, so loading and error states clear
            // myReview too.
            mViewModel.getMyReviewUIState().map { state -> (state as? UIState.Data)?.data }.collect { review ->
                myReview = review
                // The own review sits between the header and the review list
                if (review != null && !concatAdapter.adapters.contains(myReviewAdapter)) {
                    // Index 1 places the own review right after the header. The contains check
                    // means repeated emissions never add the adapter twice.
                    concatAdapter.addAdapter(1, myReviewAdapter)
                }
                // A null review clears the row's review while the adapter stays in place at index 1.
                myReviewAdapter.submitData(review)
            }
        }

        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below CREATED and restarts if it
            // reaches CREATED again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                allReviewAdapter.loadStateFlow.collect { loadStates ->
                    if (loadStates.refresh is LoadState.Loading) {
                        translucentLoadingDialog.show()
                    } else {
                        translucentLoadingDialog.dismiss()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Keeps the header's sort label in step with the ViewModel, including changes made
            // from the sorting sheet.
            mViewModel.getSortingStateFlow().collect { sorting ->
                allReviewHeaderAdapter.setSorting(sorting)
            }
        }

        lifecycleScope.launch {
            // Like states are requested only for a signed-in user; without an id nothing is
            // fetched.
            val melnevexId = UserStorage.getMelnevexIdOrNull()
            if (melnevexId != null) {
                mViewModel.getUserLikeReviews(melnevexId, storyId)
            }
        }
    }

    /**
     * The pinned header's dropdown opens the same sorting sheet as the list header.
     */
    override fun initView() {
        binding.includedHeader.dropdownSorting.setOnClickListener {
            showSortingBottomSheet()
        }
    }

    override fun initValue() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerViewAllReview.apply {
            layoutManager = linearLayoutManager
            adapter = concatAdapter
            // With no animator, item changes such as like or spoiler toggles redraw without
            // animation.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Pin the sorting header once the list header has scrolled away
                    binding.includedHeader.root.visibility =
                            if (linearLayoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
                }
            })
        }

        // A verified email leads into the write or edit flow; otherwise the user is asked to
        // verify first.
        binding.buttonWriteReview.setOnClickListener {
            lifecycleScope.launch {
                if (checkVerifyEmail()) {
                    checkShowEditReviewDialog()
                } else {
                    showConfirmVerifyEmailDialog()
                }
            }
        }

        // Setting the listener here forces the lazy list adapter to be created during initValue.
        allReviewAdapter.setReviewListener(reviewAdapterListener)
    }

    /**
     * Positions 0 and 1 in the click handler match the order of this array, so reordering the
     * array needs the when branches changed too.
     */
    private fun showOwnedMoreMenu(info: ReviewInfoDisplayedModel) {
        val optionItemList = arrayOf(
                OptionListItem(getString(R.string.text_edit_my_review), R.drawable.ic_edit_o, com.melnevex.shared.models.R.color.colorBlackDayNight),
                OptionListItem(getString(R.string.text_delete_my_review), R.drawable.ic_bin, R.color.colorRedCancel)
        )
        val optionsDialogFragment = OptionListBottomSheetDialogFragment.newInstance(optionItemList.toList())
        optionsDialogFragment.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(position: Int, value: String) {
                optionsDialogFragment.dismiss()
                when (position) {
                    0 -> checkShowEditReviewDialog()
                    1 -> showConfirmDeleteReviewDialog(info)
                }
            }
        })
        optionsDialogFragment.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * getProfileInfo's loading emissions show the dialog. On Success an existing own review leads
     * to the edit confirmation, and no review opens the write dialog directly. Every Error shows
     * the insufficient-registration-time message, whatever its cause.
     */
    internal fun checkShowEditReviewDialog() {
        lifecycleScope.launch {
            mViewModel.getProfileInfo().collect { result ->
                when (result) {
                    is Result.Success -> {
                        translucentLoadingDialog.dismiss()
                        if (myReview != null) {
                            showConfirmEditReviewDialog()
                        } else {
                            showDialogReviewEBook()
                        }
                    }
                    is Result.Error -> {
                        translucentLoadingDialog.dismiss()
                        showDialogInsufficientRegisteredTime()
                    }
                    else -> {
                        translucentLoadingDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Confirming runs doDeleteReview with the review that was tapped.
     */
    internal fun showConfirmDeleteReviewDialog(info: ReviewInfoDisplayedModel) {
        ConfirmOptionBottomSheet.newInstance(
                getString(R.string.confirm_delete_my_review),
                getString(R.string.confirm_delete_text),
                getString(R.string.confirm_delete_title),
                getString(com.tapjoy.sdk.R.string.cancel),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        doDeleteReview(info)
                    }
                },
                null).show(supportFragmentManager)
    }

    /**
     * Returns without a request when no user id is stored. On Success both lists reload through
     * initService; on Error the throwable's message is shown.
     */
    private fun doDeleteReview(info: ReviewInfoDisplayedModel) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            mViewModel.deleteReview(melnevexId, info.id.toString())
                    .collect { result ->
                        when (result) {
                            is Result.Success -> {
                                translucentLoadingDialog.dismiss()
                                showSnackbarDeleteReviewSuccess()
                                initService()
                            }
                            is Result.Error -> {
                                translucentLoadingDialog.dismiss()
                                ErrorBottomSheetDialogFragment
                                        .newInstance(message = result.throwable.errorMessage)
                                        .show(supportFragmentManager)
                            }
                            else -> {
                                translucentLoadingDialog.show()
                            }
                        }
                    }
        }
    }

    /**
     * Confirming opens the email verification screen. Nothing is rechecked on return; the next tap
     * on the write button reads the stored profile again.
     */
    internal fun showConfirmVerifyEmailDialog() {
        ConfirmOptionBottomSheet.newInstance(
                getString(R.string.confirm_to_verify_email),
                getString(R.string.text_message_confirm_verify_email),
                getString(R.string.text_verify_email),
                getString(R.string.not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        verifyEmailLauncher.launch(Intent(this@AllReviewEBookActivity, VerifyEmailActivity::class.java))
                    }
                },
                null).show(supportFragmentManager)
    }

    /**
     * Confirming opens the write dialog, which receives the current myReview.
     */
    internal fun showConfirmEditReviewDialog() {
        ConfirmOptionBottomSheet.newInstance(
                getString(R.string.confirm_edit_my_review),
                getString(R.string.confirm_edit_text),
                getString(R.string.confirm_delete_title),
                getString(R.string.not_now),
                object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        showDialogReviewEBook()
                    }
                },
                null).show(supportFragmentManager)
    }

    internal fun showDialogInsufficientRegisteredTime() {
        ErrorBottomSheetDialogFragment.newInstance(message = getString(R.string.insufficient_registered_time)).show(supportFragmentManager)
    }

    internal fun showSnackbarDeleteReviewSuccess() {
        SnackbarUtils.showSnackBarWithIcon(
                binding.root,
                getString(R.string.review_delete_success)
        )
    }

    /**
     * Passes the current own review, converted, or null when there is none. Success reloads both
     * lists and shows the dialog's text; failure shows the error message from the dialog.
     */
    internal fun showDialogReviewEBook() {
        WriteReviewEBookDialog(
                storyId,
                object : WriteReviewEBookDialog.OnReviewListener {
                    override fun onReviewSuccess(successText: String) {
                        initService()
                        SnackbarUtils.showSnackBarWithIcon(binding.root, successText)
                    }

                    override fun onReviewFailed(errorInfo: ErrorInfo) {
                        ErrorBottomSheetDialogFragment.newInstance(
                                getString(R.string.text_can_not_review),
                                errorInfo.message)
                                .show(supportFragmentManager)
                    }
                },
                myReview?.asReviewInfoModel(),
                reviewType).show(supportFragmentManager, "RatingAndReviewDialog")
    }

    /**
     * Returns nothing itself: the ViewModel publishes the result into the UI state collected in
     * observe. When signed out it returns early, so the own-review row is never added.
     */
    private fun getMyReview() {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        // get user review
        mViewModel.getMyReview(melnevexId, storyId)
    }

    /**
     * The checked row is the current sorting's ordinal, and a chosen row position is turned back
     * into a sorting by ReviewSorting.get.
     */
    private fun showSortingBottomSheet() {
        val bottomSheet = RadioListBottomSheet.newInstance(
                RadioListBottomSheet.RadioListBottomSheetData(
                        getString(R.string.review_sorting),
                        ReviewSorting.getList(this)
                ),
                mViewModel.getSorting().ordinal
        )

        bottomSheet.setOnCheckedChangeListener(object : RadioListBottomSheetAdapter.OnCheckedChange {
            override fun onChange(position: Int) {
                // The ViewModel is updated first, so the header label and later initService
                // reloads use the new sorting; the list is then reloaded at once with it.
                val sorting = ReviewSorting.get(position)
                mViewModel.setSorting(sorting)
                getAllReviewEBook(sorting)
            }
        })

        bottomSheet.show(supportFragmentManager, "RadioListBottomSheet")
    }

    /**
     * Opens the reviewer's writer page using the member id as a string.
     */
    private fun onUserClicked(info: ReviewInfoDisplayedModel) {
        ActivityNavigate.getInstance().openWriterActivity(this, info.memberId.toString())
    }

    private fun onReviewIconMoreClicked(info: ReviewInfoDisplayedModel) {
        // Compares member ids as strings. A signed-out user has a null id, which never matches, so
        // they always get the report menu.
        if (info.memberId.toString() == UserStorage.getMemberIdOrNull()) {
            showOwnedMoreMenu(info)
            return
        }

        // Only one option exists, so the click handler ignores the position.
        val optionItemList = listOf(
                OptionListItem(getString(R.string.text_report_my_review), R.drawable.ic_flag, null)
        )

        val optionsDialogFragment = OptionListBottomSheetDialogFragment.newInstance(optionItemList)
        optionsDialogFragment.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(position: Int, value: String) {
                optionsDialogFragment.dismiss()
                showReportReviewDialog(info.id.toString())
            }
        })
        optionsDialogFragment.show(supportFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * Each submit starts doReportReview in the activity's scope; the sheet is passed along so it
     * can be closed after success.
     */
    internal fun showReportReviewDialog(reviewId: String) {
        val reportBottomSheet = ReportReviewBottomSheet.newInstance()
        reportBottomSheet.setOnSubmitReportListener(object : ReportReviewBottomSheet.OnSendReportListener {
            override fun onSubmitReport(reportList: List<String>) {
                lifecycleScope.launch {
                    doReportReview(reportBottomSheet, reviewId, reportList)
                }
            }
        })
        reportBottomSheet.show(supportFragmentManager, "ReportReviewBottomSheet")
    }

    /**
     * Suspends while collecting the report result. The sheet is dismissed only on Success; on
     * Error it stays open behind the error message. Returns at once when no user id is stored.
     */
    internal suspend fun doReportReview(reportSheet: ReportReviewBottomSheet, reviewId: String, reportList: List<String>) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        mViewModel.reportReview(melnevexId, reviewId, reportList).collect { result ->
            when (result) {
                is Result.Error -> {
                    translucentLoadingDialog.dismiss()
                    ErrorBottomSheetDialogFragment
                            .newInstance(message = result.throwable.errorMessage)
                            .show(supportFragmentManager)
                }
                is Result.Success -> {
                    translucentLoadingDialog.dismiss()
                    SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            reportSheet.getString(R.string.thank_for_your_report)
                    )
                    reportSheet.dismiss()
                }
                else -> {
                    translucentLoadingDialog.show()
                }
            }
        }
    }

    /**
     * The list reloads only when the dialog reports on dismiss that it should.
     */
    private fun openReplyReviewDialog(info: ReviewInfoDisplayedModel) {
        val dialog = ReplyReviewDialog.newInstance(
                info,
                storyId,
                isStoryOwner,
                reviewType
        )

        dialog.setDismissListener(object : ReplyReviewDialog.OnDismissListener {
            override fun onDismiss(shouldRefresh: Boolean) {
                if (shouldRefresh) {
                    initService()
                }
            }
        })
        dialog.show(supportFragmentManager, "ReplyReviewDialog")
    }

    /**
     * isLiked is the state to apply: true sends a like and false an unlike. Taps are ignored when
     * no user id is stored.
     */
    private fun toggleLikeClicked(info: ReviewInfoDisplayedModel, isLiked: Boolean) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return

        val reviewId = info.id.toString()
        if (isLiked) {
            mViewModel.likeReview(melnevexId, reviewId)
        } else {
            mViewModel.unlikeReview(melnevexId, reviewId)
        }
    }

    /**
     * Toolbar navigation also routes here, so both back paths clear the ViewModel's review state
     * before the activity finishes.
     */
    override fun onBackPressed() {
        mViewModel.clearReview()
        super.onBackPressed()
    }

    companion object
}
