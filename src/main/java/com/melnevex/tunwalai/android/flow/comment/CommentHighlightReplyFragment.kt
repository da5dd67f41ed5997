/*
 * Shows the reply thread under one highlight or paragraph comment, and lets the user post replies
 * and report or delete them. The fragment reads the parent id and type from its arguments and
 * looks the parent up in a selection view model it shares with its parent fragment. It places a
 * header adapter for that parent above the paged reply adapter. While the view is started it
 * collects four flows: replies, load state, submit results and delete results. A successful submit
 * clears the draft and refreshes the list.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ReplyCommentFragmentBinding
import com.melnevex.tunwalai.android.flow.comment.ui.showCommentErrorToast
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

class CommentHighlightReplyFragment : BaseFragment(R.layout.reply_comment_fragment) {

  private val binding by FragmentViewBindingDelegate(ReplyCommentFragmentBinding::bind)

  /**
   * Read once, on first access. A missing argument becomes an empty string, and onViewCreated
   * treats that as invalid.
   */
  val parentId by lazy { arguments?.getString(KEY_PARENT_ID).orEmpty() }
  val parentType by lazy { arguments?.getString(KEY_PARENT_TYPE).orEmpty() }
  /**
   * Scoped to the parent fragment, so this instance is shared with it. requireParentFragment
   * throws if this fragment is not nested inside another fragment.
   */
  private val selectionViewModel: CommentReplySelectionViewModel by lazy {
    ViewModelProvider(requireParentFragment())[CommentReplySelectionViewModel::class.java]
  }
  /**
   * The Koin view model is built with paragraphMutations from the shared selection model, so
   * creating it also creates the selection model.
   */
  val paragraphCommentViewModel: ParagraphCommentViewModel by viewModel {
    parametersOf(selectionViewModel.paragraphMutations)
  }
  val adapter: CommentHighlightReplyAdapter by lazy {
    CommentHighlightReplyAdapter { reply ->
      showReplyOptions(reply)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With no parent id there is no thread to show, so the fragment leaves before any view is
    // wired up or any flow is collected.
    if (parentId.isBlank()) {
      parentFragmentManager.popBackStack()
      return
    }

    binding.imageViewReplyCommentClose.setOnClickListener { parentFragmentManager.popBackStack() }
    binding.sendCommentView.showStickerButton(true)
    binding.recycleViewReplyComment.layoutManager =
      LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

    // An unknown type, or a parent missing from the shared model, gives a null chapterId, and
    // loadWriter then receives an empty string.
    val chapterId = when (parentType) {
      PARENT_TYPE_HIGHLIGHT -> selectionViewModel.getHighlight(parentId)?.chapterId
      PARENT_TYPE_PARAGRAPH_COMMENT -> selectionViewModel.getParagraphComment(parentId)?.chapterId
      else -> null
    }
    paragraphCommentViewModel.loadWriter(chapterId.orEmpty(), selectionViewModel.writerMemberId)

    // If the parent cannot be found, the list holds only the replies and has no header row.
    val parentAdapter = when (parentType) {
      PARENT_TYPE_HIGHLIGHT -> selectionViewModel.getHighlight(parentId)
        ?.let(::CommentHighlightReplyParentAdapter)
      PARENT_TYPE_PARAGRAPH_COMMENT -> selectionViewModel.getParagraphComment(parentId)
        ?.let(::ParagraphCommentReplyParentAdapter)
      else -> null
    }
    binding.recycleViewReplyComment.adapter =
      if (parentAdapter != null) ConcatAdapter(parentAdapter, adapter) else adapter

    binding.sendCommentView.setOnSendCommentListener(object : SendCommentView.OnSendCommentListener {
      override fun onSendComment(draft: SubmittedCommentDraft) {
        // A draft is ignored only when it has neither text nor a sticker; a sticker alone is
        // enough to send.
        if (draft.message.isBlank() && draft.stickerCode.isNullOrBlank()) return
        // Without a signed-in id, the send is dropped with no message to the user.
        val submitterId = UserStorage.melnevexIdOrNull ?: return
        val writerDisplayName = UserStorage.displayName.orEmpty().ifBlank { "-" }
        // The parent id is passed as commentId for both parent types.
        paragraphCommentViewModel.submitParagraphCommentReply(
          melnevexNumericId = submitterId,
          commentId = parentId,
          displayName = writerDisplayName,
          draft = draft,
        )
      }
    })

    collectReplies()
  }

  fun collectReplies() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Each inner coroutine is cancelled when the view stops and launched again on start, so
      // every flow is collected afresh after returning.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          paragraphCommentViewModel.getReplies(parentId).collectLatest { pagingData ->
            adapter.submitData(pagingData)
          }
        }
        launch {
          // The spinner shows only for a refresh while the list is empty. A refresh after a submit
          // keeps the existing rows visible with no spinner.
          adapter.loadStateFlow.collectLatest { loadStates ->
            binding.progressbarLoading.visibility =
              if (loadStates.refresh is LoadState.Loading && adapter.itemCount == 0) View.VISIBLE else View.GONE
          }
        }
        launch {
          paragraphCommentViewModel.submitReplyState.collectLatest { state ->
            when (state) {
              is UIState.Loading,
              UIState.Idle,
              -> Unit
              is UIState.Data -> {
                // The draft is cleared only on success; on error it stays, so the user can send it
                // again.
                binding.sendCommentView.clearSubmittedDraft()
                // Reloads the pages so the new reply appears.
                adapter.refresh()
              }
              is UIState.Error -> requireContext().showCommentErrorToast(state.throwable.httpErrorMessage)
            }
          }
        }
        launch {
          // A successful delete triggers nothing here, and the list is not refreshed by this
          // fragment; only errors produce a toast.
          paragraphCommentViewModel.deleteReplyState.collectLatest { state ->
            when (state) {
              is UIState.Loading,
              UIState.Idle,
              -> Unit
              is UIState.Data -> Unit
              is UIState.Error -> requireContext().showCommentErrorToast(state.throwable.httpErrorMessage)
            }
          }
        }
      }
    }
  }

  fun showReplyOptions(reply: CommentHighlightReplyItem) {
    // Whether the current member may delete this reply is decided by the shared selection model.
    val canDelete = selectionViewModel.canDelete(UserStorage.memberIdOrNull, reply.userId)
    val options = mutableListOf<OptionListItem>()
    // Report is offered only for replies whose author differs from the current member id. With a
    // null member id, it appears unless the reply's userId is also null.
    if (reply.userId != UserStorage.memberIdOrNull) {
      options.add(OptionListItem(getString(R.string.report), R.drawable.ic_flag, R.color.colorDrawableTint))
    }
    if (canDelete) {
      options.add(OptionListItem(getString(R.string.delete), R.drawable.ic_trash_can, R.color.red))
    }

    OptionListBottomSheetDialogFragment.newInstance(options).apply {
      setOnOptionItemClickListener(object : OptionListBottomSheetAdapter.OnOptionItemClickListener {
        override fun onClick(which: Int, value: String) {
          // The chosen option is recognised by its label text, so this check must use the same
          // string resources that built the options. canDelete is checked again before deleting.
          if (value == getString(R.string.delete) && canDelete) {
            showDeleteReplyConfirmation(reply.id)
          } else if (value == getString(R.string.report)) {
            // Reporting only acknowledges the user with a delayed toast
            Handler(Looper.getMainLooper()).postDelayed({
              // The fragment may detach within the 500 ms delay; in that case context is null and
              // the toast is skipped.
              this@CommentHighlightReplyFragment.context?.let { Toast.makeText(it, R.string.comment_report_success_message, Toast.LENGTH_SHORT).show() }
            }, 500L)
          }
          // The sheet closes after any choice, including a label that matches neither option.
          dismiss()
        }
      })
      // Shown through the child fragment manager, so the sheet belongs to this fragment.
      show(this@CommentHighlightReplyFragment.childFragmentManager, "OptionListBottomSheetDialogFragment")
    }
  }

  fun showDeleteReplyConfirmation(replyId: String) {
    ConfirmOptionBottomSheet.newInstance(
      title = getString(R.string.delete_story_reply_title),
      description = getString(R.string.delete_story_reply_message),
      buttonConfirmText = getString(R.string.base_def_comment_fragment_string_7f14024b),
      buttonCancelText = getString(R.string.cancel),
      confirmListener = object : ConfirmOptionBottomSheet.OnCallbackListener {
        override fun callback() {
          // Confirming does nothing when no one is signed in.
          val submitterId = UserStorage.melnevexIdOrNull ?: return
          paragraphCommentViewModel.deleteParagraphCommentReply(submitterId, replyId, parentId)
        }
      },
    ).show(childFragmentManager)
  }

  companion object {
    private const val KEY_PARENT_ID = "KEY_PARENT_ID"
    private const val KEY_PARENT_TYPE = "KEY_PARENT_TYPE"
    private const val PARENT_TYPE_HIGHLIGHT = "highlight"
    private const val PARENT_TYPE_PARAGRAPH_COMMENT = "paragraph_comment"

    fun newHighlightInstance(highlightId: String): CommentHighlightReplyFragment {
      return newInstance(highlightId, PARENT_TYPE_HIGHLIGHT)
    }

    fun newParagraphInstance(commentId: String): CommentHighlightReplyFragment {
      return newInstance(commentId, PARENT_TYPE_PARAGRAPH_COMMENT)
    }

    /**
     * Stores both values as arguments. A parentType other than the two constants gives no header
     * row and an empty chapter id.
     */
    fun newInstance(
      parentId: String,
      parentType: String,
    ): CommentHighlightReplyFragment {
      return CommentHighlightReplyFragment().apply {
        arguments = Bundle().apply {
          putString(KEY_PARENT_ID, parentId)
          putString(KEY_PARENT_TYPE, parentType)
        }
      }
    }
  }
}
