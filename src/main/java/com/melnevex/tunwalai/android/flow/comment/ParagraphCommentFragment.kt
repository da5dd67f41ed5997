/*
 * Shows the comment thread for one paragraph: the quoted paragraph text, an optional reaction row,
 * a paged comment list and a composer for new comments. Arguments written by newInstance are read
 * lazily. onViewCreated leaves at once if the chapter or paragraph id is blank; otherwise it seeds
 * the view model, wires the views and calls collectUi, which keeps every flow subscribed while the
 * view is started. A CommentReplySelectionViewModel scoped to the parent fragment is the shared
 * state: it supplies the writer id, highlights, delete permission and paragraphMutations, and it
 * receives the resolved writer id and the comment picked for reply.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ParagraphCommentFragmentBinding
import com.melnevex.tunwalai.android.flow.comment.presentation.mapper.HtmlTextToPlainTextMapper
import com.melnevex.tunwalai.android.flow.comment.ui.showCommentErrorToast
import com.melnevex.tunwalai.android.fragment.BaseContainerFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListItem
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ParagraphCommentFragment : BaseFragment(R.layout.paragraph_comment_fragment) {
    private val binding by FragmentViewBindingDelegate(ParagraphCommentFragmentBinding::bind)
    /**
     * A missing bundle or key becomes an empty string, which onViewCreated treats as a reason to
     * pop back.
     */
    private val chapterId: String by lazy { arguments?.getString(KEY_CHAPTER_ID).orEmpty() }
    private val paragraphId: String by lazy { arguments?.getString(KEY_PARAGRAPH_ID).orEmpty() }
    private val argumentParagraphText: String by lazy { arguments?.getString(KEY_PARAGRAPH_TEXT).orEmpty() }
    /**
     * Defaults to true when either the key or the whole bundle is absent.
     */
    private val allowReaction: Boolean by lazy { arguments?.getBoolean(KEY_ALLOW_REACTION, true) ?: true }
    /**
     * Because it is scoped to the parent fragment, every child of that parent gets the same
     * instance. requireParentFragment throws if this fragment has no parent.
     */
    private val selectionViewModel: CommentReplySelectionViewModel by lazy { ViewModelProvider(requireParentFragment())[CommentReplySelectionViewModel::class.java] }
    /**
     * The selection model's paragraphMutations is handed to Koin as a creation parameter, so the
     * selection model must resolve before this one.
     */
    private val viewModel: ParagraphCommentViewModel by viewModel { parametersOf(selectionViewModel.paragraphMutations) }
    /**
     * Reply taps go to navigateToReplyComment, and the more button goes to showCommentOptions.
     */
    private val adapter: ParagraphCommentAdapter by lazy {
        ParagraphCommentAdapter(
            onReplyClick = ::navigateToReplyComment,
            onMoreClick = ::showCommentOptions
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check runs before any view-model call. Returning here leaves the listeners unwired
        // and collectUi never started.
        if (chapterId.isBlank() || paragraphId.isBlank()) {
            parentFragmentManager.popBackStack()
            return
        }

        // The result arrives through writerMemberId, which collectUi copies back into the
        // selection model.
        viewModel.loadWriter(chapterId, selectionViewModel.writerMemberId)

        binding.imageViewParagraphCommentBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Returns null when no highlight exists for this paragraph; the fallback then yields an
        // empty quote.
        val quotedSelection = selectionViewModel.getHighlightByParagraphId(paragraphId)
        // Prefer the paragraph text passed in the arguments, falling back to the highlight's quote
        val resolvedText = HtmlTextToPlainTextMapper.map(argumentParagraphText.ifBlank { quotedSelection?.quoteText.orEmpty() })
        // Storing the text lets getParagraphText emit it later. Rendering it directly as well
        // shows it before the collectors start.
        viewModel.rememberParagraphText(paragraphId, resolvedText)
        renderParagraphText(resolvedText)

        // When reactions are disallowed, collectUi also skips the reaction flow, so the hidden row
        // is never bound.
        binding.layoutParagraphReactions.isVisible = allowReaction

        binding.recyclerViewParagraphComments.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewParagraphComments.adapter = adapter

        binding.sendCommentView.showStickerButton(true)
        binding.sendCommentView.setOnSendCommentListener(object : SendCommentView.OnSendCommentListener {
            override fun onSendComment(draft: SubmittedCommentDraft) {
                // A draft needs non-blank text or a sticker code. For example, message "  " with
                // no sticker is dropped, while an empty message with sticker "s1" is sent.
                if (draft.message.isBlank() && draft.stickerCode.isNullOrBlank()) return
                // With no signed-in id, the send is ignored without any message.
                val userId = UserStorage.getMelnevexIdOrNull() ?: return
                viewModel.submitParagraphComment(userId, chapterId, paragraphId, draft)
            }
        })

        collectUi()
    }

    private fun collectUi() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every child launch is cancelled when the view falls below STARTED and relaunched on
            // return, so each flow resubscribes after the screen comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.writerMemberId.collectLatest { writerMemberId ->
                        selectionViewModel.setWriterId(writerMemberId)
                    }
                }
                launch {
                    // The user id is re-read on each restart and becomes an empty string when
                    // nobody is signed in. collectLatest cancels a pending submitData when newer
                    // PagingData arrives.
                    viewModel.getParagraphComments(chapterId, paragraphId, UserStorage.getMelnevexIdOrNull().orEmpty())
                        .collectLatest(adapter::submitData)
                }
                launch {
                    viewModel.paragraphCommentTotal.collectLatest(::renderCommentCount)
                }
                launch {
                    viewModel.getParagraphText(paragraphId).collectLatest(::renderParagraphText)
                }
                if (allowReaction) {
                    launch {
                        viewModel.getReactions(paragraphId).collectLatest { reactions ->
                            binding.layoutParagraphReactions.bindCommentReactions(reactions)
                        }
                    }
                }
                launch {
                    // The spinner appears only for a refresh into an empty list. A refresh with 0
                    // items shows it; a refresh while 10 items are shown keeps it hidden.
                    adapter.loadStateFlow.collectLatest { states ->
                        binding.progressbarLoading.isVisible = states.refresh is LoadState.Loading && adapter.itemCount == 0
                    }
                }
                launch {
                    viewModel.submitCommentState.collectLatest { state ->
                        when (state) {
                            is UIState.Data -> {
                                // On success the composer is cleared, and the paged list is
                                // refreshed so it reloads from its source.
                                binding.sendCommentView.clearSubmittedDraft()
                                adapter.refresh()
                            }
                            is UIState.Error -> showSubmitCommentError(state.throwable.httpErrorMessage)
                            UIState.Idle -> Unit
                            UIState.Loading -> Unit
                        }
                    }
                }
                launch {
                    // Only failures surface here, as a toast; success and the in-progress states
                    // change nothing on screen.
                    viewModel.deleteCommentState.collectLatest { state ->
                        when (state) {
                            is UIState.Data -> Unit
                            is UIState.Error -> requireContext().showCommentErrorToast(state.throwable.httpErrorMessage)
                            UIState.Idle -> Unit
                            UIState.Loading -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun showCommentOptions(comment: ParagraphCommentItem) {
        // Delete permission is computed once, when the sheet opens, from the current member id and
        // the comment's author.
        val canDelete = selectionViewModel.canDelete(UserStorage.getMemberIdOrNull(), comment.userId)
        val optionList = ArrayList<OptionListItem>()
        // Report is offered only on other users' comments, so the sheet can hold zero, one or two
        // options.
        if (comment.userId != UserStorage.getMemberIdOrNull()) {
            optionList.add(OptionListItem(getString(R.string.profile_report), R.drawable.ic_report, com.melnevex.shared.models.R.color.colorDrawableTint))
        }
        if (canDelete) {
            optionList.add(OptionListItem(getString(R.string.common_delete), R.drawable.ic_delete, R.color.red_1))
        }
        val optionListBottomSheetDialogFragment = OptionListBottomSheetDialogFragment.newInstance(optionList)
        optionListBottomSheetDialogFragment.setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
            override fun onClick(position: Int, text: String) {
                // Clicks are matched by their label rather than position, because delete sits at
                // index 0 or 1 depending on whether report was added. Delete also re-checks
                // canDelete.
                when {
                    text == optionListBottomSheetDialogFragment.getString(R.string.common_delete) && canDelete -> showDeleteCommentConfirmation(comment.id)
                    // The toast is posted 500 ms later and uses this fragment's context, since the
                    // sheet is dismissed by then; it is skipped if that context is gone.
                    text == optionListBottomSheetDialogFragment.getString(R.string.profile_report) -> Handler(Looper.getMainLooper()).postDelayed({
                        context?.let { Toast.makeText(it, R.string.report_on_process, Toast.LENGTH_SHORT).show() }
                    }, 500)
                }
                // The sheet is dismissed after any click, including one that matches no branch.
                optionListBottomSheetDialogFragment.dismiss()
            }
        })
        optionListBottomSheetDialogFragment.show(childFragmentManager, "OptionListBottomSheetDialogFragment")
    }

    private fun showDeleteCommentConfirmation(commentId: String) {
        // The delete is sent only after the user confirms in this second sheet.
        val confirmOptionBottomSheet = ConfirmOptionBottomSheet.newInstance(
            getString(R.string.message_confirm_delete_topic_title),
            getString(R.string.message_confirm_delete_topic_subtitle),
            getString(R.string.common_confirm),
            getString(com.tapjoy.sdk.R.string.cancel),
            object : ConfirmOptionBottomSheet.OnCallbackListener {
                override fun callback() {
                    // The return aborts the delete when there is no signed-in id.
                    viewModel.deleteParagraphComment(UserStorage.getMelnevexIdOrNull() ?: return, commentId, paragraphId)
                }
            }
        )
        confirmOptionBottomSheet.show(childFragmentManager)
    }

    private fun renderCommentCount(total: Int) {
        // The count is formatted into the total_comment string resource.
        binding.textViewParagraphCommentTotal.text = getString(R.string.total_comment, total)
    }

    private fun renderParagraphText(text: String) {
        // The text is cleaned again here because the view-model flow also feeds this method. Blank
        // results hide the view instead of leaving empty space.
        val cleanedText = HtmlTextToPlainTextMapper.map(text)
        binding.textViewParagraph.text = cleanedText
        binding.textViewParagraph.isVisible = cleanedText.isNotBlank()
    }

    private fun showSubmitCommentError(message: String) {
        requireContext().showCommentErrorToast(message)
    }

    private fun navigateToReplyComment(comment: ParagraphCommentItem) {
        // Reply only works when the parent is a BaseContainerFragment; otherwise the tap does
        // nothing. Since this is the same owner as requireParentFragment, the same selection model
        // receives the chosen comment before the reply screen opens.
        val containerFragment = parentFragment as? BaseContainerFragment ?: return
        ViewModelProvider(containerFragment)[CommentReplySelectionViewModel::class.java].selectParagraphComment(comment)
        containerFragment.addFragmentWithAnimation(CommentHighlightReplyFragment.newParagraphInstance(comment.id))
    }

    companion object {
        private const val KEY_CHAPTER_ID = "KEY_CHAPTER_ID"
        private const val KEY_PARAGRAPH_ID = "KEY_PARAGRAPH_ID"
        private const val KEY_PARAGRAPH_TEXT = "KEY_PARAGRAPH_TEXT"
        private const val KEY_ALLOW_REACTION = "KEY_ALLOW_REACTION"

        /**
         * A blank paragraph text is not stored, so the lazy read yields an empty string and
         * onViewCreated falls back to the highlight's quote.
         */
        fun newInstance(chapterId: String, paragraphId: String, paragraphText: String, allowReaction: Boolean): ParagraphCommentFragment = ParagraphCommentFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CHAPTER_ID, chapterId)
                putString(KEY_PARAGRAPH_ID, paragraphId)
                if (!paragraphText.isBlank()) putString(KEY_PARAGRAPH_TEXT, paragraphText)
                putBoolean(KEY_ALLOW_REACTION, allowReaction)
            }
        }
    }
}
