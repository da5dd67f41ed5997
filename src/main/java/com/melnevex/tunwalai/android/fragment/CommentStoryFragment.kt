/*
 * Shows the comment list for one story chapter on top of a shared comment fragment, and adds a
 * pinned comment, writer-only pin and unpin actions, delete, and a report toast. The arguments
 * carry a CommentType.Story whose id and writer flag drive every request. fetchAPI sets the writer
 * id and asks for the pinned comment. The pinned-state collector then inserts or removes the
 * pinned adapter at the head of the concat adapter, and only after that calls getComments, so the
 * paged list always loads after the header is settled. A successful pin or unpin calls fetchAPI
 * again, which restarts that sequence; a successful delete or submit passes the view model's
 * optimistic total to the submit listener.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.blog.BaseDefCommentFragment
import com.melnevex.tunwalai.android.flow.comment.StoryReplyCommentFragment
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.flow.comment.ui.showCommentErrorToast
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.melnevex.tunwalai.android.flow.comment.CommentStoryViewModel

/**
 * Plugs story-specific requests, options and dialogs into the hooks of BaseDefCommentFragment.
 */
class CommentStoryFragment : BaseDefCommentFragment() {

    internal val commentStoryViewModel: CommentStoryViewModel by viewModel()
    internal var lastSubmittedCommentText: String = ""
    /**
     * Null only when arguments are null. A bundle without the key, or with another CommentType
     * subtype, makes the cast throw, so newInstance callers must put a CommentType.Story under
     * key_comment_type.
     */
    private val story: CommentType.Story? by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, "key_comment_type", CommentType::class.java) as CommentType.Story
        }
    }
    /**
     * True only when the story exists and its fromWriter flag is true. This gates the pin and
     * unpin entries in generateOptionList.
     */
    private val isWriterMode: Boolean by lazy {
        story?.fromWriter == true
    }

    /**
     * Falls back to an empty string when there is no story. It is the story id passed to the
     * pinned lookup, pin and unpin calls.
     */
    override val mCurrentID: String by lazy {
        story?.id ?: ""
    }

    internal val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    override fun initView() {
        super.initView()
        // Runs after super.initView so the base binding is ready. The sticker button is enabled
        // only for this fragment.
        with(binding) {
            sendCommentView.showStickerButton(true)
            headerComment.setText(R.string.story)
            imageViewCommentClose.setImageResource(R.drawable.ic_arrow_left_circle)
        }

        // Both adapters hide their own overflow button.
        mAdapter.setShowOverflowButton(false)
        pinCommentAdapter.showOverflowButton = false
    }

    /**
     * Scrolls to the top first, then stores the new count for that comment in the view model.
     */
    override fun onReplyUpdated(commentId: Int, replyCount: Int) {
        scrollCommentToTop()
        commentStoryViewModel.setReplyCount(commentId, replyCount)
    }

    override fun fetchAPI() {
        // The writer id is set before the pinned lookup, so the writer collector in observe can
        // tag adapters. The comment list is not fetched here; the pinned-state collector starts
        // it.
        commentStoryViewModel.setWriterId(story?.writerMemberId)
        lifecycleScope.launch {
            commentStoryViewModel.getPinnedComment(mCurrentID)
        }
    }

    override fun observe() {
        super.observe()
        lifecycleScope.launch {
            // selectionViewModel receives every value, including null. The adapters are only
            // updated on non-null values, so they keep the last writer id they were given.
            commentStoryViewModel.writerMemberId.collect { writer ->
                selectionViewModel.setWriterId(writer)
                if (writer != null) {
                    mAdapter.setWriterId(writer)
                    pinCommentAdapter.setWriterId(writer)
                }
            }
        }

        lifecycleScope.launch {
            // Every outcome except Loading ends in getComments. Loading empties the paged list and
            // hides the pinned header, so the screen shows only the progress bar until a result
            // arrives.
            commentStoryViewModel.pinnedComment.collect { pinnedCommentUIState ->
                when (pinnedCommentUIState) {
                    is UIState.Data -> {
                        with(binding) {
                            progressbarLoading.gone()
                            pinCommentAdapter.setData(pinnedCommentUIState.data)
                            mAdapter.setPinnedCommentId(pinnedCommentUIState.data.id)
                            // The contains check stops a second copy of the header from being
                            // added when fetchAPI runs again after a pin change. Index 0 keeps it
                            // above the paged list.
                            if (!concatAdapter.adapters.contains(pinCommentAdapter)) {
                                concatAdapter.addAdapter(0, pinCommentAdapter)
                            }
                        }
                        getComments()
                    }

                    is UIState.Error -> {
                        with(binding) {
                            progressbarLoading.gone()
                            // -1 marks "no pinned comment", the same sentinel the pin option
                            // checks against.
                            mAdapter.setPinnedCommentId(-1)
                            if (concatAdapter.adapters.contains(pinCommentAdapter)) {
                                concatAdapter.removeAdapter(pinCommentAdapter)
                            }
                        }
                        getComments()
                    }

                    is UIState.Idle -> {
                        with(binding) {
                            progressbarLoading.gone()
                            mAdapter.setPinnedCommentId(-1)
                            // No contains check here; ConcatAdapter.removeAdapter returns false
                            // when the adapter is absent.
                            concatAdapter.removeAdapter(pinCommentAdapter)
                        }
                        getComments()
                    }

                    is UIState.Loading -> {
                        with(binding) {
                            progressbarLoading.visible()
                            // Clears the old list, so a refresh after pinning does not show stale
                            // ordering while the new pinned state loads.
                            mAdapter.submitData(PagingData.empty())
                            if (concatAdapter.adapters.contains(pinCommentAdapter)) {
                                concatAdapter.removeAdapter(pinCommentAdapter)
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            commentStoryViewModel.doPinCommentUIState.collect {
                when (it) {
                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.comment_pinned_message)
                        )
                        // Reloads the pinned comment and, through the collector above, the whole
                        // list.
                        fetchAPI()
                    }

                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(it.throwable.getHttpErrorMessage())
                    }

                    is UIState.Idle -> {

                    }

                    is UIState.Loading -> {
                        // Data and Error dismiss this dialog; Idle leaves it as it is.
                        translucentLoadingDialog.show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            commentStoryViewModel.doUnPinCommentUIState.collect {
                when (it) {
                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.comment_unpinned_message)
                        )
                        // Same refresh path as pinning: Loading, then the pinned result, then
                        // getComments.
                        fetchAPI()
                    }

                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(it.throwable.getHttpErrorMessage())
                    }

                    is UIState.Idle -> {
                    }

                    is UIState.Loading -> {
                        translucentLoadingDialog.show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            commentStoryViewModel.deleteCommentUIState.collect {
                when (it) {
                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.toast_comment_deleted_message)
                        )
                        // The host gets the view model's optimistic total, not a count read from
                        // the server response.
                        submitCommentListener?.onSubmitComment(commentStoryViewModel.getOptimisticTotal())
                    }

                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(it.throwable.getHttpErrorMessage())
                    }

                    is UIState.Idle,
                    is UIState.Loading,
                        -> {
                    }
                }
            }
        }

        lifecycleScope.launch {
            commentStoryViewModel.submitCommentUIState.collect {
                when (it) {
                    is UIState.Data -> {
                        // Success only reports the optimistic total; errors show a toast through
                        // showError.
                        submitCommentListener?.onSubmitComment(commentStoryViewModel.getOptimisticTotal())
                    }

                    is UIState.Error -> {
                        showError(it.throwable.getHttpErrorMessage())
                    }

                    is UIState.Idle,
                    is UIState.Loading,
                        -> {
                    }
                }
            }
        }
    }

    internal fun showError(errorMessage: String) {
        // requireContext throws if the fragment is detached when a state arrives.
        requireContext().showCommentErrorToast(errorMessage)
    }

    override fun getFetchCommentRequest(id: String?): Flow<PagingData<DefaultCommentTypeModel>> {
        // A null id becomes an empty string before it reaches the view model.
        return commentStoryViewModel.getStoryComments(id ?: "")
    }

    override fun sendCommentAPI(draft: SubmittedCommentDraft) {
        // Stored before the request is sent, so it holds the text of the latest attempt whether or
        // not it succeeds.
        lastSubmittedCommentText = draft.message
        commentStoryViewModel.submitStoryChapterComment(
            UserStorage.getMelnevexIdOrNull(),
            SubmitCommentRequestBody(
                message = draft.message,
                storyId = story?.id ?: "",
                stickerCode = draft.stickerCode,
            ),
            true,
            draft.stickerUrl,
        )
    }

    override fun getReplyCommentFragment(commentId: String): Fragment {
        return StoryReplyCommentFragment.newInstance(commentId)
    }

    override fun doOnIconMoreClick(view: View, model: DefaultCommentResponseModel) {
        // Each label is built with the fragment's getString and later matched with the dialog's
        // getString on the same resources. An option is therefore chosen by its localized text,
        // not by its position.
        val optionList = generateOptionList(model)
        val optionListDialog = OptionListBottomSheetDialogFragment.newInstance(optionList)
        optionListDialog.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {

            override fun onClick(which: Int, value: String) {
                when (value) {
                    optionListDialog.getString(R.string.report) -> {
                        // Reporting only posts a success toast after 500 ms on the main looper;
                        // this handler sends no request.
                        val mHandler = Handler(Looper.getMainLooper())
                        mHandler.postDelayed({
                            val ctx = context ?: return@postDelayed
                            Toast.makeText(
                                ctx,
                                R.string.report_success,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }, 500)
                    }

                    optionListDialog.getString(R.string.pin_to_top) -> {
                        // If a different comment is already pinned, the user confirms replacing
                        // it. Both dialogs end in the same pinComment call.
                        if (commentStoryViewModel.pinnedCommentId.value != -1) {
                            showDialogConfirmChangePinnedComment(model.id)
                        } else {
                            showDialogConfirmPinComment(model.id)
                        }
                    }

                    optionListDialog.getString(R.string.unpin_from_top) -> {
                        // Unpinning runs at once, without a confirmation dialog.
                        commentStoryViewModel.unpinComment(mCurrentID, model.id)
                    }

                    optionListDialog.getString(R.string.delete) -> {
                        showDialogConfirmDeleteComment(model.id)
                    }
                }

                // The dialog is dismissed after any tap, including a label that matches no branch.
                optionListDialog.dismiss()
            }
        })

        optionListDialog.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * The order is always report, then pin or unpin, then delete. For example, the writer opening
     * their own comment that is pinned gets unpin, and also delete if canDelete allows it. A
     * non-writer opening someone else's comment gets report, plus delete only if canDelete allows
     * it. The list can be empty.
     */
    private fun generateOptionList(model: DefaultCommentResponseModel): List<OptionListItem> {
        val optionList = arrayListOf<OptionListItem>()

        // Compares nullable ids. If both the commenter id and the signed-in member id are null,
        // they are equal and report is left out.
        if (model.commenter?.id != UserStorage.getMemberIdOrNull()) {
            optionList.add(
                OptionListItem(
                    getString(R.string.report),
                    R.drawable.ic_report,
                    com.melnevex.shared.models.R.color.colorDrawableTint,
                ),
            )
        }

        if (isWriterMode) {
            // pinnedCommentId holds -1 when nothing is pinned, so any real comment id shows
            // pin_to_top in that case.
            if (model.id == commentStoryViewModel.pinnedCommentId.value) {
                optionList.add(
                    OptionListItem(
                        getString(R.string.unpin_from_top),
                        R.drawable.ic_pin_top,
                        com.melnevex.shared.models.R.color.colorDrawableTint
                    )
                )
            } else {
                optionList.add(
                    OptionListItem(
                        getString(R.string.pin_to_top),
                        R.drawable.ic_pin_top,
                        com.melnevex.shared.models.R.color.colorDrawableTint
                    )
                )
            }
        }

        // The rule is up to selectionViewModel, which also received the writer id in observe.
        if (selectionViewModel.canDelete(
                currentMemberId = UserStorage.getMemberIdOrNull(),
                commentMemberId = model.commenter?.id
            )
        ) {
            optionList.add(
                OptionListItem(
                    getString(R.string.delete),
                    R.drawable.ic_delete_comment,
                    R.color.red,
                ),
            )
        }

        return optionList
    }

    /**
     * The delete runs only after the user confirms. Its result arrives through
     * deleteCommentUIState in observe.
     */
    internal fun showDialogConfirmDeleteComment(commentId: Int) {
        val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.confirm_delete_comment_header),
            description = getString(R.string.confirm_delete_comment_desc),
            buttonConfirmText = getString(R.string.confirm),
            buttonCancelText = getString(com.tapjoy.sdk.R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    commentStoryViewModel.deleteComment(commentId, optimistic = true)
                }
            },
        )
        confirmOptionBottomSheet.show(childFragmentManager)
    }

    /**
     * Used when nothing is pinned yet. Confirming calls pinComment, and the result goes through
     * doPinCommentUIState.
     */
    fun showDialogConfirmPinComment(commentId: Int) {
        val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.confirm_pin_comment_header),
            description = getString(R.string.confirm_pin_comment_desc),
            buttonConfirmText = getString(R.string.confirm),
            buttonCancelText = getString(com.tapjoy.sdk.R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    commentStoryViewModel.pinComment(mCurrentID, commentId)
                }
            },
        )
        confirmOptionBottomSheet.show(childFragmentManager)
    }

    /**
     * Differs from showDialogConfirmPinComment only in its message text; confirming makes the same
     * pinComment call, which moves the pin to this comment.
     */
    fun showDialogConfirmChangePinnedComment(commentId: Int) {
        val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.confirm_pin_comment_header),
            description = getString(R.string.confirm_change_pinned_comment_desc),
            buttonConfirmText = getString(R.string.confirm),
            buttonCancelText = getString(com.tapjoy.sdk.R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    commentStoryViewModel.pinComment(mCurrentID, commentId)
                }
            },
        )
        confirmOptionBottomSheet.show(childFragmentManager)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): CommentStoryFragment {
            val fragment = CommentStoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
