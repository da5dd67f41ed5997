/*
 * Shows the replies to one comment as a paged list, lets the user post a reply, and offers report
 * or delete options for each reply. The parent comment id comes from the fragment arguments and is
 * read lazily, so instances should come from newInstance. Every send call and every delete event
 * ends in mAdapter.refresh(), which reloads the paged list from the view model. A tap on a reply's
 * more icon opens an option sheet, which leads either to a delayed toast or to a confirmation
 * sheet that calls the view model's delete.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.databinding.ReplyCommentFragmentBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.comment.SendCommentView
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.UserStorage
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListReplyCommentFragment : BaseFragment(R.layout.reply_comment_fragment) {
    private val binding by FragmentViewBindingDelegate(ReplyCommentFragmentBinding::bind)
    val tunlistReplyCommentViewModel: TunListReplyCommentViewModel by viewModel()
    private val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()
    /**
     * Falls back to an empty string when the fragment has no arguments, and the view model then
     * receives that empty id.
     */
    private val commentId: String by lazy {
        arguments?.getString("KEY_COMMENT_ID") ?: ""
    }
    private val submitLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()
    /**
     * Set from the draft's message before the send coroutine starts.
     */
    private var lastSubmittedReplyText = ""

    /**
     * Created lazily on first use; the more-icon handler is passed as a function reference so the
     * adapter can call back into this fragment.
     */
    val mAdapter by lazy {
        TunListReplyCommentAdapter(object : TunListReplyCommentAdapter.OnReplyListener {
            override fun onIconMoreClick(view: View, data: PagedReplyResponseModel) = doOnIconMoreClick(view, data)
        })
    }

    companion object {
        fun newInstance(commentId: String): TunListReplyCommentFragment {
            val fragment = TunListReplyCommentFragment()
            val args = Bundle()
            args.putString("KEY_COMMENT_ID", commentId)
            fragment.arguments = args
            return fragment
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        initInstance()
    }

    /**
     * Any emission of the delete UI state reloads the list, whatever its value; collection runs in
     * lifecycleScope and ends when that scope is cancelled.
     */
    fun observe() {
        lifecycleScope.launch {
            tunlistReplyCommentViewModel.deleteReplyCommentUIState.collect {
                mAdapter.refresh()
            }
        }
    }

    private fun initInstance() {
        binding.sendCommentView.showStickerButton(true)
        binding.imageViewReplyCommentClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        getReplyComment()

        binding.recycleViewReplyComment.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Wraps the adapter with load-state rows, passing both flags as false.
        binding.recycleViewReplyComment.adapter = mAdapter.withNetworkStateAdapter(false, false)
        binding.sendCommentView.setOnSendCommentListener(object : SendCommentView.OnSendCommentListener {
            override fun onSendComment(draft: SubmittedCommentDraft) {
                // Sending does nothing when UserStorage has no Melnevex id, and a missing display
                // name is sent as "-".
                val memberId = UserStorage.getMelnevexIdOrNull() ?: return
                val displayName = UserStorage.getDisplayName() ?: "-"

                lastSubmittedReplyText = draft.message

                // The refresh comes after the send call inside the same coroutine, so the reload
                // is requested only once that call returns.
                lifecycleScope.launch {
                    tunlistReplyCommentViewModel.submitReplyComment(
                        melnevexId = memberId,
                        commentId = commentId,
                        displayName = displayName,
                        message = draft.message,
                        stickerId = draft.stickerCode,
                        stickerUrl = draft.stickerUrl,
                    ).collect {}
                    mAdapter.refresh()
                }
            }
        })
    }

    private fun getReplyComment() {
        lifecycleScope.launch {
            // Each PagingData emitted for this comment id replaces the adapter's current pages.
            tunlistReplyCommentViewModel.getReplyComment(commentId).collect { pagingData ->
                mAdapter.submitData(pagingData)
            }
        }
    }

    private fun showError(errorMessage: String) {
        val fragment = ErrorBottomSheetDialogFragment.newInstance(message = errorMessage)
        fragment.show(childFragmentManager)
    }

    fun doOnIconMoreClick(view: View, data: PagedReplyResponseModel) {
        var optionList = generateOptionList(data)
        val modalBottomSheet = OptionListBottomSheetDialogFragment.newInstance(optionList)

        modalBottomSheet.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(which: Int, value: String) {

                // Options are matched by their label text, which uses the same string resources as
                // generateOptionList, so both must change together.
                when (value) {

                    modalBottomSheet.getString(R.string.report_this_comment) -> {
                        // No request is made here: a toast appears 500 ms later, by which time the
                        // sheet has been dismissed below.
                        Handler(Looper.getMainLooper()).postDelayed({
                            context?.let { Toast.makeText(it, R.string.report_active, Toast.LENGTH_SHORT).show() }
                        }, 500)
                    }
                    modalBottomSheet.getString(R.string.menu_item_delete) -> {
                        showDialogConfirmDeleteComment(data.id)
                    }

                }
                // The sheet is dismissed for every tap, including labels that match neither
                // branch.
                modalBottomSheet.dismiss()
            }
        })

        modalBottomSheet.show(childFragmentManager, "OptionListBottomSheetDialogFragment")

    }


    /**
     * This parameter shadows the fragment's string commentId and holds the reply's integer id
     * taken from data.id.
     */
    private fun showDialogConfirmDeleteComment(commentId: Int) {
        val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
                title = getString(R.string.delete_reply_comment_confirm_title)
                , description = getString(R.string.delete_reply_comment_confirm_message)
                , buttonConfirmText = getString(R.string.delete)
                , buttonCancelText = getString(com.tapjoy.sdk.R.string.cancel)
                , confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
            override fun callback() {
                // Only confirming deletes. The result comes back through
                // deleteReplyCommentUIState, which observe() turns into a refresh.
                tunlistReplyCommentViewModel.deleteReplyComment(commentId, true)
            }
        })
        confirmOptionBottomSheet.show(childFragmentManager)
    }

    /**
     * Builds the option list for a reply comment: report for other users' replies, delete for the user's own.
     */
    private fun generateOptionList(model: PagedReplyResponseModel): MutableList<OptionListItem> {
        val optionList = mutableListOf<OptionListItem>()
        // The two checks are exact opposites, so each reply gets exactly one option. For example,
        // replierId 42 with stored member id "42" gives only delete, while a different or null
        // stored id gives only report.
        if (model.replierId.toString() != UserStorage.getMemberIdOrNull()) {
            optionList.add(OptionListItem(getString(R.string.report_this_comment),
                    R.drawable._ic_comment_option_warning_8x,
                    com.melnevex.shared.models.R.color.colorDrawableTint))
        }
        if (model.replierId.toString() == UserStorage.getMemberIdOrNull()) {

            optionList.add(OptionListItem(getString(R.string.menu_item_delete),
                    R.drawable.ic_baseline_delete_8x,
                    R.color.error_200))
        }

        return optionList
    }


}
