/*
 * Shows the comment list for one chapter, built on a shared base fragment that supplies the list,
 * reply screens and the send box. The chapter is read from a parcelable in the fragment arguments;
 * its id becomes mCurrentID and the chapterId of submitted comments. observe collects three
 * view-model streams: the writer id feeds the selection view model and adapter, while the delete
 * and submit states drive the loading bar, overflow buttons, error toasts and host callbacks. The
 * overflow menu builds report or delete options for each comment, and delete only reaches the view
 * model after a confirmation sheet.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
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
import com.melnevex.tunwalai.android.flow.blog.BaseDefCommentFragment
import com.melnevex.tunwalai.android.flow.comment.ChapterReplyCommentFragment
import com.melnevex.tunwalai.android.flow.comment.CommentChapterViewModel
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.flow.comment.ui.showCommentErrorToast
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionFeature
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommentChapterFragment : BaseDefCommentFragment() {
    /**
     * Read lazily once from the arguments under "key_comment_type". It is null when there are no
     * arguments or they hold no chapter; then every feature check below is false and ids fall back
     * to "".
     */
    private val chapterComment: CommentType.Chapter? by lazy {
        arguments?.let { bundle ->
            BundleCompat.getParcelable(
                bundle,
                "key_comment_type",
                CommentType.Chapter::class.java
            )
        }
    }

    private val commentChapterViewModel by viewModel<CommentChapterViewModel>()
    private var lastSubmittedCommentText: String = ""

    /**
     * All four conditions must hold: paragraph support explicitly true, the global
     * paragraph-comment switch on, and neither showHighlightTab nor allowReaction set to false. A
     * null flag counts as allowed, so supportsParagraphFeatures=true, showHighlightTab=null,
     * allowReaction=true gives true when the switch is on.
     */
    override fun isHighlightTabEnabled(): Boolean {
        val chapter = chapterComment
        return chapter?.supportsParagraphFeatures == true &&
            ParagraphReactionFeature.isCommentParagraphEnabled() &&
            chapter.showHighlightTab != false &&
            chapter.allowReaction != false
    }

    /**
     * Same rule as the tab without the global switch or showHighlightTab, so reactions can be
     * allowed while the tab stays hidden.
     */
    override val allowParagraphReaction: Boolean
        get() {
            val chapter = chapterComment
            return chapter?.supportsParagraphFeatures == true &&
                chapter.allowReaction != false
        }

    /**
     * Empty string when no chapter was passed in.
     */
    override val mCurrentID: String
        get() = chapterComment?.id ?: ""

    /**
     * Set by the host that opened this sheet over selected chapter text: it clears that selection
     * once a comment is sent, and reloads the host's image list.
     */
    var onDeselectSelectedChapterText: (() -> Unit)? = null
    /**
     * Called after a successful submit, right after onDeselectSelectedChapterText.
     */
    var onRequestLoadImageList: (() -> Unit)? = null

    override fun initView() {
        super.initView()
        // The sticker button is enabled here because sendCommentAPI forwards the draft's sticker
        // code and URL.
        binding.sendCommentView.showStickerButton(true)
    }

    override fun fetchAPI() {
        super.fetchAPI()
        // Sends the chapter's writer member id along with the chapter id. The adapter only learns
        // the writer through the writerMemberId flow collected in observe, not from this call.
        commentChapterViewModel.setWriterId(chapterComment?.writerMemberId, mCurrentID)
    }

    override fun observe() {
        super.observe()
        lifecycleScope.launch {
            // A null writer id still reaches the selection view model, but only a non-null one
            // updates the adapter.
            commentChapterViewModel.writerMemberId.collect { writerId ->
                selectionViewModel.setWriterId(writerId)
                writerId?.let { mAdapter.setWriterId(it) }
            }
        }
        lifecycleScope.launch {
            // While a delete is loading, the overflow buttons are hidden. On success the submit
            // listener receives the view model's optimistic total count.
            commentChapterViewModel.deleteCommentUIState.collect(
                DeleteCommentUIStateCollector(
                    requireContext = { requireContext() },
                    updateBindingVisibility = { isVisible -> binding.progressbarLoading.isVisible = isVisible },
                    updateAdapterStatus = { state -> mAdapter.setShowOverflowButton(state !is UIState.Loading) },
                    deleteSelectedComment = {
                        submitCommentListener?.onSubmitComment(commentChapterViewModel.getOptimisticTotal())
                    },
                    onErrorMessage = ::showError
                )
            )
        }
        lifecycleScope.launch {
            // On success the list scrolls to the top, the host's text selection is cleared, the
            // draft box is emptied, the text is remembered and the host's image list is reloaded,
            // in that order. A refresh request calls fetchAPI, which also resends the writer id.
            commentChapterViewModel.submitCommentUIState.collect(
                SubmitCommentUIStateCollector(
                    requireContext = { requireContext() },
                    updateBindingVisibility = { isVisible -> binding.progressbarLoading.isVisible = isVisible },
                    updateAdapterStatus = { state -> mAdapter.setShowOverflowButton(state !is UIState.Loading) },
                    onCommentSubmitted = { commentText ->
                        scrollCommentToTop()
                        onDeselectSelectedChapterText?.invoke()
                        binding.sendCommentView.clearSubmittedDraft()
                        lastSubmittedCommentText = commentText
                        onRequestLoadImageList?.invoke()
                    },
                    onCommentsRefreshRequested = ::fetchAPI,
                    onErrorMessage = ::showError,
                    submittedText = { lastSubmittedCommentText }
                )
            )
        }
    }

    private fun showError(errorMessage: String) {
        requireContext().showCommentErrorToast(errorMessage)
    }

    override fun getFetchCommentRequest(id: String?): Flow<PagingData<DefaultCommentTypeModel>> {
        // A missing id is requested as "".
        return commentChapterViewModel.getChapterComments(id ?: "")
    }

    override fun sendCommentAPI(draft: SubmittedCommentDraft) {
        // Stored before the request is made, so the submit collector's submittedText already sees
        // this message while the request is loading.
        lastSubmittedCommentText = draft.message
        // The sticker URL is passed beside the request body rather than inside it. Progress and
        // errors come back through submitCommentUIState.
        commentChapterViewModel.submitComment(
            melnevexId = UserStorage.getMelnevexIdOrNull(),
            body = SubmitCommentRequestBody(
                message = draft.message,
                chapterId = chapterComment?.id ?: "",
                stickerCode = draft.stickerCode
            ),
            optimistic = true,
            stickerUrl = draft.stickerUrl
        )
    }

    /**
     * Passes a reply-count change reported by a reply screen on to the view model, which owns the
     * list's counts.
     */
    override fun onReplyUpdated(commentId: Int, replyCount: Int) {
        commentChapterViewModel.updateReplyCount(commentId, replyCount)
    }

    override fun getReplyCommentFragment(commentId: String): Fragment =
        ChapterReplyCommentFragment.newInstance(commentId)

    override fun doOnIconMoreClick(view: View, model: DefaultCommentResponseModel) {
        val items = model.generateOptionList()
        val bottomSheetDialog = OptionListBottomSheetDialogFragment.newInstance(items)
        bottomSheetDialog.setOnOptionItemClickListener(object :
            OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(which: Int, value: String) {
                // Options are matched by their displayed label, so these strings must match the
                // ones used in generateOptionList. Report only shows a toast after 500 ms, and the
                // delayed block does nothing if the fragment has been detached by then.
                if (value == bottomSheetDialog.getString(R.string.option_list_report)) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        val ctx = context ?: return@postDelayed
                        Toast.makeText(
                            ctx,
                            R.string.submitted_report_comment,
                            Toast.LENGTH_SHORT
                        ).show()
                    }, 500)

                } else if (value == bottomSheetDialog.getString(R.string.option_list_delete)) {
                    showDialogConfirmDeleteComment(model.id)
                }
                // The sheet is dismissed after any choice, including a label that matches neither
                // option.
                bottomSheetDialog.dismiss()
            }
        })
        bottomSheetDialog.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    private fun DefaultCommentResponseModel.generateOptionList(): List<OptionListItem> {
        val optionList = mutableListOf<OptionListItem>()
        // Report is offered only for someone else's comment. If the commenter id is 7 and the
        // member id is 7, it is hidden; it is also hidden when both ids are null.
        if (commenter?.id != UserStorage.getMemberIdOrNull()) {
            optionList.add(
                OptionListItem(
                    getString(R.string.option_list_report),
                    R.drawable.ic_warning,
                    com.melnevex.shared.models.R.color.colorDrawableTint
                )
            )
        }
        // Whether delete appears is decided by selectionViewModel, so the list may be empty or
        // hold one or both options.
        if (selectionViewModel.canDelete(UserStorage.getMemberIdOrNull(), commenter?.id)) {
            optionList.add(OptionListItem(getString(R.string.option_list_delete), R.drawable.ic_garbage, R.color.red))
        }
        return optionList
    }

    fun showDialogConfirmDeleteComment(commentId: Int) {
        val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
                title = getString(R.string.delete_comment_dialog_title),
                description = getString(R.string.delete_comment_dialog_subtitle),
                buttonConfirmText = getString(R.string.approve),
                buttonCancelText = getString(R.string.cancel),
                confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                    override fun callback() {
                        // Runs only after the user confirms. Loading and results arrive through
                        // deleteCommentUIState, collected in observe.
                        commentChapterViewModel.deleteComment(commentId, true)
                    }
                })
        confirmOptionBottomSheet.show(childFragmentManager)
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): CommentChapterFragment {
            val fragment = CommentChapterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
