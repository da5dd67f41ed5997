/*
 * Shows the replies under one chapter comment by extending the shared reply-comment fragment with
 * chapter-specific sending, a per-reply options menu and delete confirmation. A submitted draft's
 * message and sticker fields go to the view model's chapter reply call. Tapping a reply's more
 * icon builds options by comparing the current member id with the replier id. The chosen label
 * then leads either to a delayed toast or to a confirmation sheet that deletes through the view
 * model. The selection view model is taken from the parent fragment, so this fragment must be
 * hosted as a child fragment.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChapterReplyCommentFragment : DefaultReplyCommentFragment() {

    private val mViewModel: DefaultReplyCommentViewModel by viewModel()
    override val isOptimisticMutationEnabled: Boolean = true

    /**
     * Lazy because requireParentFragment throws until the fragment is attached. It first runs in
     * generateOptionList, and the instance is shared with the parent fragment.
     */
    private val selectionViewModel: CommentReplySelectionViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(CommentReplySelectionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets replies on this screen include a sticker as well as text.
        binding.sendCommentView.showStickerButton(true)
    }

    override suspend fun getSubmitCommentRequest(
        userID: String,
        commentID: String,
        name: String,
        draft: SubmittedCommentDraft
    ): Flow<Result<Unit>> {
        // The sticker code and URL travel with the message, so one request carries the whole
        // draft.
        return mViewModel.submitChapterReplyComment(
            userID,
            commentID,
            name,
            draft.message,
            draft.stickerCode,
            draft.stickerUrl
        )
    }

    override fun doOnIconMoreClick(view: View, data: PagedReplyResponseModel) {
        val optionList = generateOptionList(data)
        val optionListBottomSheetDialogFragment =
            OptionListBottomSheetDialogFragment.newInstance(optionList)
        optionListBottomSheetDialogFragment.setOnOptionItemClickListener(object :
            OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(which: Int, value: String) {
                // Choices are matched by their shown label. These labels come from the same string
                // resources that generateOptionList used, so both places must use the same
                // resource ids.
                when (value) {
                    optionListBottomSheetDialogFragment.getString(R.string.report_option_text) -> {
                        val toastMessageRes = R.string.report_option_redirect
                        val handler = Handler(Looper.getMainLooper())
                        // The toast appears 500 ms later on the main thread. The context check
                        // skips it if the fragment has been detached by then.
                        handler.postDelayed({
                            val ctx = context ?: return@postDelayed
                            Toast.makeText(ctx, toastMessageRes, Toast.LENGTH_SHORT)
                                .show()
                        }, 500)
                    }
                    optionListBottomSheetDialogFragment.getString(R.string.delete) -> {
                        showDialogConfirmDeleteComment(data.id)
                    }
                }
                // Runs for every click, even a label that matches neither branch.
                optionListBottomSheetDialogFragment.dismiss()
            }
        })
        optionListBottomSheetDialogFragment.show(
            childFragmentManager,
            "OptionListBottomSheetDialogFragment"
        )
    }

    fun generateOptionList(model: PagedReplyResponseModel): List<OptionListItem> {
        val list = ArrayList<OptionListItem>()
        // Report is offered only for other members' replies. When no member id is stored, the
        // comparison is never equal, so report is shown.
        if (model.replierId.toString() != UserStorage.memberIdOrNull) {
            list.add(
                OptionListItem(
                    getString(R.string.report_option_text),
                    R.drawable.ic_warning,
                    R.color.colorDrawableTint
                )
            )
        }
        // The shared selection view model decides deletion rights, so the list can be empty when
        // neither option applies.
        if (selectionViewModel.canDelete(UserStorage.memberIdOrNull, model.replierId.toString())) {
            list.add(
                OptionListItem(
                    getString(R.string.delete),
                    R.drawable.ic_trash,
                    R.color.colorError
                )
            )
        }
        return list
    }

    private fun showDialogConfirmDeleteComment(replyId: Int) {
        val confirmBottomSheet = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.delete_comment_title),
            getString(R.string.delete_comment_confirm),
            getString(R.string.delete_confirm),
            getString(R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // The deletion request is sent only after the user confirms in the sheet.
                    mViewModel.deleteReplyComment(replyId, true)
                }
            })
        confirmBottomSheet.show(childFragmentManager)
    }

    companion object {

        fun newInstance(commentId: String): ChapterReplyCommentFragment {
            val fragment = ChapterReplyCommentFragment()
            val args = Bundle()
            // Keeping the id in the arguments bundle means it is restored when Android re-creates
            // the fragment.
            args.putString("KEY_COMMENT_ID", commentId)
            fragment.arguments = args
            return fragment
        }
    }
}
