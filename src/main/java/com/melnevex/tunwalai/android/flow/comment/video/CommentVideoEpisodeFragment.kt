/*
 * Shows and manages the comment list for one video episode by filling in the hooks of
 * BaseDefCommentFragment. The episode comes from the fragment arguments, and its id drives paging,
 * sending and the options menu. fetchAPI hands the episode writer to CommentVideoViewModel, and
 * observe copies it back into the base fragment's writerId. Sending and deleting are started
 * through the view model, and their results come back through the state flows collected in
 * observe. Those flows drive a shared loading dialog, an error sheet and the base response
 * handlers.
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
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.blog.BaseDefCommentFragment
import com.melnevex.tunwalai.android.flow.comment.ChapterReplyCommentFragment
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class CommentVideoEpisodeFragment : BaseDefCommentFragment() {
    companion object {
        fun newInstance(bundle: Bundle?): CommentVideoEpisodeFragment {
            return CommentVideoEpisodeFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Read once, on first access, from the arguments under "key_comment_type". The value is null
     * when there are no arguments or no VideoEpisode under that key, and callers then fall back to
     * an empty id.
     */
    val episodeComment by lazy {
        arguments?.let { BundleCompat.getParcelable(it, "key_comment_type", CommentType.VideoEpisode::class.java) }
    }
    val commentVideoViewModel: CommentVideoViewModel by viewModel()
    /**
     * Overwritten with the draft text each time a comment is sent.
     */
    private var lastSubmittedCommentText: String = ""
    private val translucentLoadingDialog by translucentLoadingDialog()

    override val mCurrentID: String
        // An empty string stands in when the episode is missing.
        get() = episodeComment?.id ?: ""

    override fun initView() {
        super.initView()
        // Runs after the base setup, so the binding already exists when the sticker button is
        // enabled.
        binding.sendCommentView.showStickerButton(true)
    }

    override fun fetchAPI() {
        super.fetchAPI()
        // The writer id may be null. The view model republishes it on writerMemberId, which
        // observe collects.
        commentVideoViewModel.setWriterId(episodeComment?.writerMemberId)
    }

    override fun observe() {
        super.observe()
        // Each flow gets its own launch because collect suspends for as long as the flow stays
        // active. Collectors placed one after another in a single coroutine would never reach the
        // second flow.
        lifecycleScope.launch {
            commentVideoViewModel.writerMemberId.collect { writerId ->
                selectionViewModel.setWriterId(writerId)
                writerId?.let { mAdapter.setWriterId(it) }
            }
        }

        lifecycleScope.launch {
            // Loading shows the translucent dialog. Error and Data both dismiss it first, then
            // pass the message to the error sheet or the data to the base delete handler.
            commentVideoViewModel.deleteCommentUIState.collect { uiState ->
                when (uiState) {
                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(uiState.throwable.getHttpErrorMessage())
                    }

                    UIState.Idle -> Unit
                    UIState.Loading -> translucentLoadingDialog.show()
                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        deleteCommentResponse(uiState.data)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Uses the same dialog handling as delete, but a success goes to the base
            // commentResponse.
            commentVideoViewModel.submitCommentUIState.collect { uiState ->
                when (uiState) {
                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(uiState.throwable.getHttpErrorMessage())
                    }

                    UIState.Idle -> Unit
                    UIState.Loading -> translucentLoadingDialog.show()
                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        commentResponse(uiState.data)
                    }
                }
            }
        }
    }

    /**
     * The data tells whether the deleted comment was the pinned one. The host gets the optimistic
     * total after a confirmation snackbar.
     */
    private fun deleteCommentResponse(wasPinned: Boolean) {
        SnackbarUtils.showSnackBarWithIcon(binding.root, getString(R.string.toast_comment_deleted_message))
        submitCommentListener?.onSubmitComment(commentVideoViewModel.getOptimisticTotal())
        if (wasPinned) refreshComments()
    }

    /**
     * A submitted comment moves the list to the top and reports the optimistic total to the host.
     */
    private fun commentResponse(submitted: Boolean) {
        if (!submitted) return
        scrollCommentToTop()
        submitCommentListener?.onSubmitComment(commentVideoViewModel.getOptimisticTotal())
    }

    private fun showError(errorMessage: String) {
        val errorBottomSheetDialogFragment = ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
        errorBottomSheetDialogFragment.show(childFragmentManager)
    }

    override fun getFetchCommentRequest(id: String?): Flow<PagingData<DefaultCommentTypeModel>> {
        // A null id is sent as an empty string.
        return commentVideoViewModel.getVideoEpisodeComments(id.orEmpty())
    }

    override fun sendCommentAPI(draft: SubmittedCommentDraft) {
        lastSubmittedCommentText = draft.message
        // The member id may be null. optimistic is always true here, and the sticker URL
        // travels beside the body rather than inside it.
        commentVideoViewModel.submitComment(
            melnevexId = UserStorage.getMelnevexIdOrNull(),
            body = SubmitCommentRequestBody(
                message = draft.message,
                episodeId = episodeComment?.id.orEmpty(),
                stickerCode = draft.stickerCode,
            ),
            optimistic = true,
            stickerUrl = draft.stickerUrl,
        )
    }

    override fun onReplyUpdated(commentId: Int, replyCount: Int) {
        // Lets the view model update the reply count of the matching comment in the list.
        commentVideoViewModel.setReplyCount(commentId, replyCount)
    }

    override fun getReplyCommentFragment(commentId: String): Fragment {
        // Replies open in ChapterReplyCommentFragment with only the comment id.
        return ChapterReplyCommentFragment.newInstance(commentId = commentId)
    }

    override fun doOnIconMoreClick(view: View, model: DefaultCommentResponseModel) {
        val optionListItems = generateOptionList(model)
        val optionListBottomSheetDialogFragment = OptionListBottomSheetDialogFragment.newInstance(optionListItems)
        optionListBottomSheetDialogFragment.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(which: Int, value: String) {
                // Options are matched by their label text, so these strings must stay the same as
                // the labels built in generateOptionList. Choosing report only shows a toast,
                // posted on the main looper 500 ms later.
                if (value == optionListBottomSheetDialogFragment.getString(R.string.final_report_title)) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        context?.let { Toast.makeText(it, R.string.comment_reported_msg, Toast.LENGTH_SHORT).show() }
                    }, 500L)
                } else if (value == optionListBottomSheetDialogFragment.getString(R.string.comment_title_delete)) {
                    showDialogConfirmDeleteComment(model.id)
                }
                // The sheet is dismissed whichever option was chosen, including one that matches
                // neither label.
                optionListBottomSheetDialogFragment.dismiss()
            }
        })
        optionListBottomSheetDialogFragment.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    // Report is offered for other members' comments; delete for own comments or when the current member is the writer.
    fun generateOptionList(model: DefaultCommentResponseModel): MutableList<OptionListItem> {
        val optionListItems = mutableListOf<OptionListItem>()
        // Example: member 5 views a comment by member 7 on an episode written by member 5, and
        // both report and delete are listed. A comment by member 5 on member 9's episode lists
        // only delete. Two null ids count as equal, so the comment is treated as the member's own.
        if (model.commenter?.id != UserStorage.getMemberIdOrNull()) {
            optionListItems.add(OptionListItem(getString(R.string.final_report_title), R.drawable.ic_report, com.melnevex.shared.models.R.color.colorDrawableTint))
        }

        if (model.commenter?.id == UserStorage.getMemberIdOrNull() || episodeComment?.writerMemberId == UserStorage.getMemberIdOrNull()) {
            optionListItems.add(OptionListItem(getString(R.string.comment_title_delete), R.drawable.bg_trash, R.color.colorError))
        }

        return optionListItems
    }

    fun showDialogConfirmDeleteComment(commentId: Int) {
        // Nothing is deleted until the member confirms.
        val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.comment_confirm_delete_title),
            getString(R.string.comment_confirm_delete_message),
            getString(R.string.global_yes),
            getString(com.tapjoy.sdk.R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // The outcome arrives later through deleteCommentUIState, which is collected
                    // in observe.
                    commentVideoViewModel.deleteComment(commentId = commentId, optimistic = true)
                }
            },
        )
        confirmOptionBottomSheet.show(childFragmentManager)
    }

}
