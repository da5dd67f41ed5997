/*
 * Shows the paged comments of one tun list and lets the user post, report or delete them, and
 * keeps reply counts in step. onViewCreated starts the delete-state collector first and then
 * initInstance. initInstance wires the reply-count result listener, the send view and the
 * recycler, and then getTunListComments starts collecting the view model's list state into the
 * adapter. The adapter's more icon opens an option sheet built by generateOptionList. Delete goes
 * through a confirm sheet to the view model, and its outcome returns through deleteCommentUIState,
 * which observe handles.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.CommentFragmentBinding
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.comment.SendCommentView
import com.melnevex.tunwalai.android.flow.comment.SubmittedCommentDraft
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.TunListReplyCommentFragment
import com.melnevex.tunwalai.android.fragment.BaseContainerFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.MainCommentFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TunListCommentFragment : BaseFragment(R.layout.comment_fragment) {

    companion object {

        /**
         * The bundle keys must match the ones read back by the lazy tunlistId and isAllowComment
         * delegates below.
         */
        fun newInstance(tunlistId: String, isAllowComment: Boolean): TunListCommentFragment {
            return TunListCommentFragment().apply {
                val bundle = bundleOf(
                    "KEY_TUNLIST_ID" to tunlistId,
                    "KEY_TUNLIST_IS_ALLOW" to isAllowComment
                )
                arguments = bundle
            }
        }

    }

    private val binding by FragmentViewBindingDelegate(CommentFragmentBinding::bind)

    /**
     * A missing id becomes an empty string, which is still passed to getTunListComments.
     */
    private val tunlistId by lazy { arguments?.getString("KEY_TUNLIST_ID") ?: "" }

    /**
     * Bundle.getBoolean returns false when the key is absent, so the true fallback applies only
     * when the fragment has no arguments at all.
     */
    val isAllowComment by lazy { arguments?.getBoolean("KEY_TUNLIST_IS_ALLOW") ?: true }

    val tunListCommentViewModel: TunListCommentViewModel by viewModel()

    /**
     * Overwritten with the draft's message on every send, even when the send later fails.
     */
    private var lastSubmittedCommentText = ""

    private val translucentLoadingDialog by translucentLoadingDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // observe runs before initInstance, so the delete-state collector is already running
        // before any delete can start.
        observe()
        initInstance()
    }

    private fun observe() {
        // Collected in the view's lifecycleScope, so it runs until the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            tunListCommentViewModel.deleteCommentUIState.collect { state ->
                when(state) {
                    // Idle needs no UI, so nothing happens.
                    UIState.Idle -> {
                    }
                    UIState.Loading -> {
                        // Loading shows the loading dialog, and both Error and Data dismiss it, so
                        // every delete ends with the dialog hidden.
                        translucentLoadingDialog.show()
                    }
                    is UIState.Error -> {
                        translucentLoadingDialog.dismiss()
                        showError(getString(R.string.common_error_general_desc))
                    }
                    is UIState.Data -> {
                        translucentLoadingDialog.dismiss()
                        val message = getString(R.string.tunlist_delete_comment_success_message)
                        // The success dialog has no title and a confirm button that only closes
                        // it; the list is not reloaded here.
                        AlertDialog.Builder(requireContext())
                            .setMessage(message)
                            .setPositiveButton(getString(R.string.common_btn_agree_desc), null)
                            .show()
                    }
                }
            }
        }
    }

    private fun showError(errorMessage: String) {
        val errorBottomSheet = ErrorBottomSheetDialogFragment.newInstance(
            message = errorMessage
        )
        errorBottomSheet.show(childFragmentManager)
    }

    private fun initInstance() {
        // The reply screen reports back under this key. The comment id comes as a string and is
        // parsed to Int, so a missing or non-numeric id such as "abc" is dropped, while "42"
        // updates comment 42. A missing count reads as 0. The listener is tied to
        // viewLifecycleOwner, so it is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_REPLY",
            viewLifecycleOwner) { _, result ->
            val commentId = result.getString("KEY_COMMENT_ID")?.toIntOrNull()
            if (commentId != null) {
                val count = result.getInt("KEY_REPLY_COUNT")
                tunListCommentViewModel.updateReplyCount(commentId, count)
            }
        }
        // When comments are not allowed, the input stays visible but disabled.
        binding.sendCommentView.setEnabled(isAllowComment)
        binding.sendCommentView.showStickerButton(true)
        binding.imageViewCommentClose.setOnClickListener { requireActivity().onBackPressed() }
        binding.recycleViewComment.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The comment adapter is wrapped so that it can also show network-state rows.
        binding.recycleViewComment.adapter = tunListCommentAdapter.withNetworkStateAdapter(false, false)
        getTunListComments()

        binding.sendCommentView.setOnSendCommentListener(object : SendCommentView.OnSendCommentListener {
            override fun onSendComment(submittedCommentDraft: SubmittedCommentDraft) {
                // With no Melnevex id nothing is sent, and a missing display name is sent as "-".
                val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
                val displayName = UserStorage.getDisplayName() ?: "-"
                lastSubmittedCommentText = submittedCommentDraft.message

                // Launched in lifecycleScope, so the send is cancelled if the fragment is
                // destroyed.
                lifecycleScope.launch {
                    tunListCommentViewModel.submitTunListComment(
                        melnevexId = melnevexId,
                        tunlistId = tunlistId,
                        displayName = displayName,
                        message = submittedCommentDraft.message,
                        stickerId = submittedCommentDraft.stickerCode,
                        stickerUrl = submittedCommentDraft.stickerUrl
                    ).collect { result ->
                        // The pending comment already shows in the list; a failed send is rolled
                        // back by the view model and reported here.
                        if (result is Result.Error) {
                            showError(getString(R.string.common_error_general_desc))
                        }
                    }
                }

            }
        })
    }

    /**
     * Built on first use in initInstance. The listener forwards the more-icon tap to the
     * fragment's own method, and a reply tap opens the comment's replies.
     */
    val tunListCommentAdapter by lazy {
        TunListCommentAdapter(object : TunListCommentAdapter.OnCommentListener {
            override fun onReplyClick(data: PagedCommentResponseModel) {
                navigateToReplyCommentFragment(data.id.toString())
            }

            override fun onIconMoreClick(view: View, data: PagedCommentResponseModel) {
                this@TunListCommentFragment.doOnIconMoreClick(view, data)
            }
        })
    }

    fun doOnIconMoreClick(view: View, model: PagedCommentResponseModel) {
        val options = generateOptionList(model)
        val bottomSheetFragment = OptionListBottomSheetDialogFragment.newInstance(options)

        val onOptionItemClickListener = object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(position: Int, value: String) {
                // The chosen option is matched by its title text, so these string resources must
                // be the same ones generateOptionList uses for titles.
                if (value == bottomSheetFragment.getString(R.string.timeline_comment_report_comment_title)) {
                    // Posted 500 ms later on the main looper, so it runs after the dismiss call
                    // below.
                    Handler(Looper.getMainLooper()).postDelayed({
                        context?.let { Toast.makeText(it, R.string.timeline_comment_report_comment_success_message, Toast.LENGTH_SHORT).show() }
                    }, 500)

                } else if (value == bottomSheetFragment.getString(R.string.delete)) {
                    showDialogConfirmDeleteComment(model.id)
                }
                // The sheet closes whichever option was picked, including an unmatched one.
                bottomSheetFragment.dismiss()
            }

        }

        bottomSheetFragment.setOnOptionItemClickListener(onOptionItemClickListener)
        bottomSheetFragment.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    /**
     * Confirming calls deleteComment optimistically. The result comes back as a UIState through
     * the collector in observe, not through this method.
     */
    private fun showDialogConfirmDeleteComment(commentId: Int) {
        val title = getString(R.string.tunlist_delete_comment_dialog_confirm_message)
        val message = getString(R.string.tunlist_delete_comment_dialog_confirm_sub_message)
        val confirmButtonText = getString(R.string.confirm_delete)
        val cancelButtonText = getString(R.string.cancel)

        val dialog = ConfirmOptionBottomSheet.newInstance(
            title = title,
            description = message,
            buttonConfirmText = confirmButtonText,
            buttonCancelText = cancelButtonText,
            confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    tunListCommentViewModel.deleteComment(
                        commentId = commentId,
                        optimistic = true
                    )
                }
            }
        )

        dialog.show(childFragmentManager)
    }

    /**
     * The commenter id is compared as a string with the stored member id. For example, commenterId
     * 15 with member id "15" gives only Delete, while any other id gives only Report. With no
     * stored member id, every comment gets Report.
     */
    fun generateOptionList(model: PagedCommentResponseModel): MutableList<OptionListItem> {
        val optionItems = mutableListOf<OptionListItem>()

        val isReport = (model.commenterId.toString() != UserStorage.getMemberIdOrNull())
        if (isReport) {
            optionItems.add(
                OptionListItem(
                    title = getString(R.string.timeline_comment_report_comment_title),
                    drawableRes = R.drawable.ic_report_black_24dp,
                    colorRes = com.melnevex.shared.models.R.color.colorDrawableTint
                )
            )
        }

        if (model.commenterId.toString() == UserStorage.getMemberIdOrNull()) {
            optionItems.add(
                OptionListItem(
                    title = getString(R.string.delete),
                    drawableRes = R.drawable.ic_delete_black,
                    colorRes = R.color.colorRed
                )
            )
        }
        return optionItems
    }

    /**
     * Works only when the parent is a BaseContainerFragment; otherwise the call does nothing.
     */
    fun navigateToReplyCommentFragment(commentId: String) {
        (parentFragment as? BaseContainerFragment)?.replaceFragmentWithAnimation(getReplyCommentFragment(commentId), true)
    }

    private fun getReplyCommentFragment(commentId: String): Fragment {
        return TunListReplyCommentFragment.newInstance(commentId)
    }

    /**
     * Each call launches a new collector on a fresh flow from the view model.
     */
    fun getTunListComments() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each page set is handed to the adapter; its load states (loading, error, retry)
            // show through the network-state rows around the list, and the header row carries
            // the comment count, 0 when there are none.
            tunListCommentViewModel.getTunListComments(tunlistId = tunlistId).collectLatest { pagingData ->
                tunListCommentAdapter.submitData(pagingData)
            }
        }
    }

    /**
     * Set from outside through the setter below. Passing null clears it.
     */
    private var submitCommentListener: MainCommentFragment.OnSubmitComment? = null

    fun setOnSubmitCommentListener(submitCommentListener: MainCommentFragment.OnSubmitComment?) {
        this.submitCommentListener = submitCommentListener
    }
}
