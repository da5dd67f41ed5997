/*
 * Shows and manages the comments on one character. It reads the character from the fragment
 * arguments, loads its comment pages through BlogCommentViewModel, and submits and deletes
 * comments through CommentChapterViewModel. The base fragment drives the lifecycle by calling
 * initView, fetchAPI and observe, and it asks this class for the current id, the paging flow, the
 * send call and the reply screen. observe collects the submit and delete UI states: it shows a
 * translucent loading dialog while loading, refreshes the adapter on success, and otherwise opens
 * an error sheet. The writer member id collected from the view model is written back into the
 * character, so the option list can decide who may delete.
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
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.blog.BaseDefCommentFragment
import com.melnevex.tunwalai.android.flow.blog.BlogCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.CommentChapterViewModel
import com.melnevex.tunwalai.android.flow.comment.StoryReplyCommentFragment
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommentCharacterFragment : BaseDefCommentFragment() {

    private val blogCommentViewModel: BlogCommentViewModel by viewModel()
    private val commentChapterViewModel: CommentChapterViewModel by viewModel()
    private val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    /**
     * Read once from the arguments under key_comment_type and cast to the Character case. It stays
     * null when the fragment has no arguments.
     */
    private val characterComment: CommentType.Character? by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, "key_comment_type", CommentType::class.java) as CommentType.Character
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = CommentCharacterFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Falls back to an empty string when no character was passed.
     */
    override val mCurrentID: String
        get() = characterComment?.id ?: ""

    override fun initView() {
        super.initView()
        // Character comments can carry a sticker code, so the sticker button is enabled after the
        // base setup.
        binding.sendCommentView.showStickerButton(true)
    }

    override fun fetchAPI() {
        super.fetchAPI()
        // Seeds the view model with the writer id from the arguments, and the collector in observe
        // receives it back through writerMemberId.
        commentChapterViewModel.setWriterId(characterComment?.writerMemberId)
    }

    override fun observe() {
        super.observe()
        lifecycleScope.launch {
            commentChapterViewModel.writerMemberId.collect { writerMemberId ->
                if (characterComment == null || characterComment?.id.isNullOrEmpty()) return@collect
                // Changes the argument object in place, and generateOptionList later compares this
                // value with the signed-in member to allow deletion.
                characterComment?.writerMemberId = writerMemberId
            }
        }

        lifecycleScope.launch {
            // Each branch after Loading dismisses the dialog shown in the Loading branch, so
            // neither success nor failure leaves it on screen.
            commentChapterViewModel.deleteCommentUIState.collect { uiState ->
                when (uiState) {
                    is UIState.Loading -> translucentLoadingDialog.show()
                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        if (uiState.data) {
                            Toast.makeText(requireContext(), R.string.txt_comment_deleted, Toast.LENGTH_SHORT).show()
                            // Reloads the paging data so the deleted comment drops out of the
                            // list.
                            mAdapter.refresh()
                        } else {
                            // A response with success false still arrives as a Success state, and
                            // its combined error message, or an empty string, is shown.
                            showError("")
                        }
                    }
                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(uiState.throwable.getHttpErrorMessage())
                    }
                    UIState.Idle -> {}
                }
            }
        }

        lifecycleScope.launch {
            commentChapterViewModel.submitCommentUIState.collect { uiState ->
                when (uiState) {
                    is UIState.Loading -> translucentLoadingDialog.show()
                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        if (uiState.data) {
                            // The input is cleared only after a successful submit, so a rejected
                            // message stays in the box.
                            binding.sendCommentView.clearSubmittedDraft()
                            mAdapter.refresh()
                        } else showError("")
                    }
                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(uiState.throwable.getHttpErrorMessage())
                    }
                    UIState.Idle -> {}
                }
            }
        }
    }

    private fun showError(errorMessage: String) {
        ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
            .show(childFragmentManager)
    }

    /**
     * A null id is sent to the character comment query as an empty string.
     */
    override fun getFetchCommentRequest(id: String?): Flow<PagingData<DefaultCommentTypeModel>> =
        blogCommentViewModel.getCharacterComment(id ?: "")

    override fun sendCommentAPI(draft: SubmittedCommentDraft) {
        // memberId is null when no one is signed in, and the character id is sent empty when no
        // character was passed.
        commentChapterViewModel.submitComment(
            melnevexId = UserStorage.melnevexIdOrNull,
            body = SubmitCommentRequestBody(
                message = draft.message,
                characterId = characterComment?.id.orEmpty(),
                stickerCode = draft.stickerCode
            )
        )
    }

    /**
     * Replies open the story reply screen and are keyed only by the comment id.
     */
    override fun getReplyCommentFragment(commentId: String): Fragment =
        StoryReplyCommentFragment.newInstance(commentId)

    override fun doOnIconMoreClick(view: View, model: DefaultCommentResponseModel) {
        val options = generateOptionList(model)

        OptionListBottomSheetDialogFragment.newInstance(options).apply {
            setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
                // Options are matched by their displayed text, so these strings must equal the
                // ones used in generateOptionList.
                override fun onClick(which: Int, value: String) {
                    when (value) {
                        getString(R.string.btn_report_comment) -> {
                            // The report toast is posted 500 ms later on the main looper, after
                            // the sheet has been dismissed below.
                            Handler(Looper.getMainLooper()).postDelayed({
                                this@CommentCharacterFragment.context?.let { Toast.makeText(it, R.string.setting_toast_report_comment, Toast.LENGTH_SHORT).show() }
                            }, 500)
                        }
                        getString(R.string.btn_delete_comment) -> {
                            showDialogConfirmDeleteComment(model.id)
                        }
                    }

                    // Runs for every option, including one that matches neither string.
                    dismiss()
                }
            })

        }.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * For example, another member's comment on a character you wrote gives report and delete. Your
     * own comment gives delete only. Someone else's comment on another writer's character gives
     * report only.
     */
    private fun generateOptionList(model: DefaultCommentResponseModel) = arrayListOf<OptionListItem>().apply {
        if (model.commenter?.id != UserStorage.memberIdOrNull) {
            this += OptionListItem(getString(R.string.btn_report_comment), R.drawable.ic_remove, com.melnevex.shared.models.R.color.colorDrawableTint)
        }

        // Deleting is offered only to the commenter or the character's writer
        if (model.commenter?.id != UserStorage.memberIdOrNull && characterComment?.writerMemberId != UserStorage.memberIdOrNull) return@apply

        this += OptionListItem(getString(R.string.btn_delete_comment), R.drawable.ic_delete, R.color.colorError)
    }

    /**
     * Deletion waits for the user to confirm, and the view model call then drives the
     * deleteCommentUIState collected in observe.
     */
    private fun showDialogConfirmDeleteComment(commentId: Int) {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.dialog_delete_comment_title),
            getString(R.string.dialog_delete_comment_message),
            getString(R.string.delete),
            getString(com.tapjoy.sdk.R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    commentChapterViewModel.deleteComment(commentId)
                }
            }).show(childFragmentManager)
    }
}
