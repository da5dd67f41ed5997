/*
 * Shows replies to a story comment by filling in the story-specific hooks of
 * DefaultReplyCommentFragment. Replies, with an optional sticker, are submitted through the view
 * model. Each reply gets an options sheet offering report and delete. Report only shows a delayed
 * thank-you toast. Delete asks for confirmation in a second sheet before the view model removes
 * the reply. Delete permission comes from a selection view model scoped to the parent fragment, so
 * this fragment must be hosted as a child fragment.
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
import kotlin.Unit
import kotlin.lazy

class StoryReplyCommentFragment : DefaultReplyCommentFragment() {
    private val optimisticMutationEnabled: Boolean = true
    /**
     * Always reports true to the base class.
     */
    override val isOptimisticMutationEnabled : Boolean get() = optimisticMutationEnabled

    private val mViewModel : DefaultReplyCommentViewModel by viewModel()

    /**
     * Scoped to the parent so that it is shared with it. It is resolved lazily because
     * requireParentFragment throws until the fragment is attached to a parent.
     */
    private val selectionViewModel: CommentReplySelectionViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(CommentReplySelectionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sendCommentView.showStickerButton(true)
    }

    override suspend fun getSubmitCommentRequest(
        userID: String,
        commentID: String,
        name: String,
        draft: SubmittedCommentDraft
    ): Flow<Result<Unit>> {
        // Passes the draft's message and sticker fields straight through. The sticker values may
        // be whatever the draft holds.
        return mViewModel.submitStoryReplyComment(
            userID,
            commentID,
            name,
            draft.message,
            draft.stickerCode,
            draft.stickerUrl
        )
    }

    override fun doOnIconMoreClick(view: View, data: PagedReplyResponseModel) {
        val itemList = generateOptionList(data)
        val optionListBottomSheetFragment = OptionListBottomSheetDialogFragment.newInstance(itemList)
        val onOptionItemClickListener = object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(which: Int, value: String) {
                // Options are matched by their label text. These strings must stay identical to
                // the ones used in generateOptionList, or a tap does nothing but dismiss.
                when (value) {
                    optionListBottomSheetFragment.getString(R.string.title_option_list_item_report_comment) -> {
                        // The toast is posted 500 ms later on the main looper. No report request
                        // is sent from here.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            // The fragment may have detached during the delay. In that case
                            // context is null and the toast is skipped.
                            val ctx = context ?: return@postDelayed
                            Toast.makeText(
                                ctx,
                                R.string.toast_thank_for_reporting,
                                Toast.LENGTH_SHORT
                            ).show()
                        }, 500)
                    }
                    optionListBottomSheetFragment.getString(R.string.title_option_list_item_delete_comment) -> {
                        // Deletion waits for the confirmation sheet. It is not done directly.
                        showDialogConfirmDeleteComment(data.id)
                    }
                }
                // The sheet is dismissed after any tap, whether or not a label matched.
                optionListBottomSheetFragment.dismiss()
            }
        }

        optionListBottomSheetFragment.setOnOptionItemClickListener(onOptionItemClickListener)
        optionListBottomSheetFragment.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    private fun generateOptionList(model: PagedReplyResponseModel): List<OptionListItem> {
        val list = mutableListOf<OptionListItem>()
        // Report is offered only for other members' replies. When no member id is stored, the
        // comparison never matches, so report is shown.
        if (model.replierId.toString() != UserStorage.memberIdOrNull) {
            list.add(OptionListItem(
                getString(R.string.title_option_list_item_report_comment),
                R.drawable.ic_report_24dp,
                com.melnevex.shared.models.R.color.colorDrawableTint
            ))
        }

        // Both options can appear together. If neither applies, the sheet opens with an empty
        // list.
        if (selectionViewModel.canDelete(UserStorage.memberIdOrNull, model.replierId.toString())) {
            list.add(
                OptionListItem(
                    getString(R.string.title_option_list_item_delete_comment),
                    R.drawable.ic_delete_24dp,
                    R.color.ook_red
                )
            )
        }
        return list
    }

    fun showDialogConfirmDeleteComment(replyId: Int) {
        val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
            title = getString(R.string.alert_title_delete_comment_reply),
            description = getString(R.string.alert_desc_delete_comment_reply),
            buttonConfirmText = getString(R.string.button_confirm_delete),
            buttonCancelText = getString(R.string.cancel),
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener{
                override fun callback() {
                    // Runs only when the user confirms. Cancelling leaves the reply untouched.
                    mViewModel.deleteReplyComment(replyId, true)
                }
            }
        )
        confirmOptionBottomSheet.show(childFragmentManager)
    }

    companion object {
        fun newInstance(commentId: String): StoryReplyCommentFragment {
            return StoryReplyCommentFragment().apply {
                arguments = Bundle().apply {
                    // The id is stored under the literal key "KEY_COMMENT_ID". Code that reads it
                    // must use that exact key.
                    putString("KEY_COMMENT_ID", commentId)
                }
            }
        }
    }
}
