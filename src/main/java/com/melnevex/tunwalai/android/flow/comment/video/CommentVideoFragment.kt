/*
 * Shows the comment list for one video and lets the viewer act on single comments. It fills in the
 * base comment fragment's hooks (fetchAPI, observe, sendCommentAPI, getFetchCommentRequest) by
 * delegating to CommentVideoViewModel, with the video read lazily from the fragment arguments. The
 * writer can pin or unpin one comment. Pin and unpin results come back as UI state flows collected
 * in observe, and each success calls fetchAPI again to refresh the pinned comment. Each comment's
 * option sheet is built from who is viewing and which comment is pinned, and deleting or pinning
 * passes through a confirmation sheet first.
 */
package com.melnevex.tunwalai.android.flow.comment.video

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.blog.BaseDefCommentFragment
import com.melnevex.tunwalai.android.flow.comment.StoryReplyCommentFragment
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class CommentVideoFragment : BaseDefCommentFragment() {

    internal val commentVideoViewModel: CommentVideoViewModel by viewModel()

    internal val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Null arguments give a null video, which the values below turn into defaults. When arguments
     * are present they must hold a CommentType.Video under "key_comment_type", because the cast is
     * to a non-null Video type and anything else throws on first access.
     */
    val video by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, "key_comment_type", CommentType::class.java) as CommentType.Video
        }
    }

    /**
     * Defaults to false when there is no video. This flag adds the pin and unpin options and lets
     * the viewer delete any comment.
     */
    val isWriterMode by lazy {
        video?.fromWriter ?: false
    }

    /**
     * An empty string when there is no video. This id is the content id sent with the
     * pinned-comment fetch and with pin and unpin requests.
     */
    override val mCurrentID by lazy {
        video?.id ?: ""
    }

    /**
     * Runs the base setup first, then enables the sticker button on the send-comment view.
     */
    override fun initView() {
        super.initView()
        binding.sendCommentView.showStickerButton(true)
    }

    /**
     * Passes the new reply count to the view model, keyed by the comment's id.
     */
    override fun onReplyUpdated(commentId: Int, replyCount: Int) {
        commentVideoViewModel.setReplyCount(commentId, replyCount)
    }

    /**
     * Sets the writer id before requesting the pinned comment. The request runs in lifecycleScope,
     * so it is cancelled when the fragment's lifecycle ends. The pin and unpin collectors call
     * this again after a success, which refreshes pinnedCommentId.
     */
    override fun fetchAPI() {
        commentVideoViewModel.setWriterId(video?.writerMemberId)
        lifecycleScope.launch {
            commentVideoViewModel.getPinnedComment(mCurrentID)
        }
    }

    /**
     * Each flow is collected in its own coroutine, because collect suspends while its flow is
     * active. A second collect inside the same launch would not start until the first finished.
     */
    override fun observe() {
        super.observe()

        lifecycleScope.launch {
            commentVideoViewModel.writerMemberId.collect(writerMemberCollector(this@CommentVideoFragment))
        }

        lifecycleScope.launch {
            commentVideoViewModel.pinnedComment.collect(pinnedCommentCollector(this@CommentVideoFragment))
        }

        lifecycleScope.launch {
            // Loading shows the translucent dialog, and both Error and Data dismiss it. On Data a
            // snackbar confirms the pin, then fetchAPI reloads the pinned comment so the option
            // list offers unpin for it.
            commentVideoViewModel.doPinCommentUIState.collect {
                when (it) {
                    is UIState.Idle -> {}
                    is UIState.Loading -> {
                        translucentLoadingDialog.show()
                    }

                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(it.throwable.getHttpErrorMessage())
                    }

                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.comment_is_pinned_at_top_successfully)
                        )
                        fetchAPI()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Handles unpin exactly as the pin states above are handled, with the unpinned message
            // on success.
            commentVideoViewModel.doUnPinCommentUIState.collect {
                when (it) {
                    is UIState.Idle -> {}
                    is UIState.Loading -> {
                        translucentLoadingDialog.show()
                    }

                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(it.throwable.getHttpErrorMessage())
                    }

                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        SnackbarUtils.showSnackBarWithIcon(
                            binding.root,
                            getString(R.string.unpinned_comment_successfully)
                        )
                        fetchAPI()
                    }
                }
            }
        }

        lifecycleScope.launch {
            commentVideoViewModel.deleteCommentUIState.collect(deleteCommentCollector(this@CommentVideoFragment))
        }

        lifecycleScope.launch {
            commentVideoViewModel.submitCommentUIState.collect(submitCommentCollector(this@CommentVideoFragment))
        }
    }


    /**
     * Shows the already-formatted HTTP error text in a bottom sheet owned by this fragment's child
     * fragment manager.
     */
    internal fun showError(it: String) {
        val errorDialog = ErrorBottomSheetDialogFragment.newInstance(message = it)
        errorDialog.show(childFragmentManager)
    }

    /**
     * A null id becomes an empty string before the paged video comments are requested.
     */
    override fun getFetchCommentRequest(id: String?): Flow<PagingData<DefaultCommentTypeModel>> =
        commentVideoViewModel.getVideoComments(id ?: "")

    /**
     * Set before the submit call, so the text is recorded even if the request later fails.
     */
    var lastSubmittedCommentText: String = ""
    override fun sendCommentAPI(draft: SubmittedCommentDraft) {
        lastSubmittedCommentText = draft.message
        // The member id may be null, and the content id is an empty string when there is no video.
        // The sticker code goes in the request body, while the sticker URL is passed separately to
        // the view model.
        commentVideoViewModel.submitComment(
            melnevexId = UserStorage.getMelnevexIdOrNull(),
            body = SubmitCommentRequestBody(
                message = draft.message,
                videoId = video?.id ?: "",
                stickerCode = draft.stickerCode
            ),
            optimistic = true,
            stickerUrl = draft.stickerUrl
        )
    }

    /**
     * Replies for a video comment open in StoryReplyCommentFragment.
     */
    override fun getReplyCommentFragment(commentId: String): Fragment {
        return StoryReplyCommentFragment.newInstance(commentId)
    }

    /**
     * Builds the options for the tapped comment and shows them in a bottom sheet. A tap is matched
     * against label strings resolved through the sheet, so these labels must be the same strings
     * generateOptionList uses.
     */
    override fun doOnIconMoreClick(view: View, model: DefaultCommentResponseModel) {

        val mList = generateOptionList(model)
        val optionListBottomSheetFragment =
            OptionListBottomSheetDialogFragment.newInstance(mList)

        optionListBottomSheetFragment.setOnOptionItemClickListener(object :
            OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(which: Int, value: String) {
                when (value) {
                    optionListBottomSheetFragment.getString(R.string.report) -> {
                        // Posts the toast on the main looper 500 ms later, after the sheet has
                        // been dismissed below.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val ctx = context ?: return@postDelayed
                            Toast.makeText(
                                ctx,
                                R.string.report_fragment_comming_soon,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }, 500)
                    }

                    optionListBottomSheetFragment.getString(R.string.pin_at_top_comment) -> {
                        // A pinnedCommentId of -1 means nothing is pinned. For example, if comment
                        // 12 is pinned and the writer pins 30, the change-pinned confirmation
                        // appears. With -1, the plain pin confirmation appears.
                        if (commentVideoViewModel.pinnedCommentId.value != -1) {
                            showDialogConfirmChangePinnedComment(model.id)
                        } else {
                            showDialogConfirmPinComment(model.id)
                        }
                    }

                    optionListBottomSheetFragment.getString(R.string.unpins_content) -> {
                        commentVideoViewModel.unpinComment(mCurrentID, model.id)
                    }

                    optionListBottomSheetFragment.getString(R.string.delete) -> {
                        showDialogConfirmDeleteComment(model.id)
                    }
                }
                // Runs after every choice, including a label that matches no branch.
                optionListBottomSheetFragment.dismiss()
            }
        })
        optionListBottomSheetFragment.show(
            childFragmentManager,
            "OptionListBottomSheetDialogFragment"
        )

    }

    /**
     * The option order is report, then pin or unpin, then delete. For example, a reader on someone
     * else's comment sees only report, and a reader on their own comment sees only delete. The
     * writer on another member's pinned comment sees report, unpin and delete.
     */
    private fun generateOptionList(model: DefaultCommentResponseModel): MutableList<OptionListItem> {
        val mList = mutableListOf<OptionListItem>()
        // Kotlin's == treats two nulls as equal. So when both the commenter id and the stored
        // member id are null, the comment counts as the viewer's own and report is left out.
        if (model.commenter?.id != UserStorage.getMemberIdOrNull()) {
            mList.add(
                OptionListItem(
                    getString(R.string.report),
                    R.drawable.ic_flash_info,
                    com.melnevex.shared.models.R.color.colorDrawableTint
                )
            )
        }
        if (isWriterMode) {
            // Matches this comment's id against the pinned id held in the view model, which
            // fetchAPI refreshes.
            if (model.id == commentVideoViewModel.pinnedCommentId.value) {
                mList.add(
                    OptionListItem(
                        getString(R.string.unpins_content),
                        R.drawable.ic_pin_content,
                        com.melnevex.shared.models.R.color.colorDrawableTint
                    )
                )
            } else {
                mList.add(
                    OptionListItem(
                        getString(R.string.pin_at_top_comment),
                        R.drawable.ic_pin_content,
                        com.melnevex.shared.models.R.color.colorDrawableTint
                    )
                )
            }
        }
        // Readers may only delete their own comments; the writer may delete any.
        if (!isWriterMode && model.commenter?.id != UserStorage.getMemberIdOrNull()) {
            // Stops here so delete is never added for a reader looking at another member's
            // comment.
            return mList
        }
        mList.add(
            OptionListItem(
                getString(R.string.delete),
                R.drawable.ic_delete,
                R.color.colorDisable
            )
        )
        return mList
    }

    /**
     * The delete request runs only when the user confirms. Cancelling does nothing.
     */
    private fun showDialogConfirmDeleteComment(commentId: Int) {
        val confirmDeleteCommentBottomSheet = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.alert_comment_delete_header),
            description = getString(R.string.alert_comment_delete_detail),
            buttonConfirmText = getString(R.string.alert_comment_delete_ok_button),
            buttonCancelText = getString(com.tapjoy.sdk.R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    commentVideoViewModel.deleteComment(commentId, true)
                }
            })
        confirmDeleteCommentBottomSheet.show(childFragmentManager)
    }

    /**
     * Used when no comment is pinned. Its OK button reuses the delete dialog's OK-button string.
     */
    fun showDialogConfirmPinComment(commentId: Int) {
        val confirmPinCommentBottomSheet = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.alert_pin_comment_header),
            description = getString(R.string.alert_pin_comment_detail),
            buttonConfirmText = getString(R.string.alert_comment_delete_ok_button),
            buttonCancelText = getString(com.tapjoy.sdk.R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    commentVideoViewModel.pinComment(mCurrentID, commentId)
                }
            })
        confirmPinCommentBottomSheet.show(childFragmentManager)
    }

    /**
     * Makes the same pinComment call as the plain pin confirmation. Only the detail text differs,
     * because a comment is already pinned.
     */
    fun showDialogConfirmChangePinnedComment(commentId: Int) {
        val confirmChangePinnedCommentBottomSheet = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.alert_pin_comment_header),
            description = getString(R.string.alert_change_pinned_detail_comment),
            buttonConfirmText = getString(R.string.alert_comment_delete_ok_button),
            buttonCancelText = getString(com.tapjoy.sdk.R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    commentVideoViewModel.pinComment(mCurrentID, commentId)
                }
            })
        confirmChangePinnedCommentBottomSheet.show(childFragmentManager)
    }

    companion object {
        /**
         * The bundle becomes the arguments unchanged. It should carry the Video under
         * "key_comment_type" so the lazy video above can be read.
         */
        fun newInstance(bundle: Bundle?) =
            CommentVideoFragment().apply {
                arguments = bundle
            }
    }
}
