/*
 * Shows the replies to one comment in a paged list, optionally headed by the parent comment, and
 * lets the user post a new reply. On view creation, initInstance wires the close button, starts
 * feeding paged replies into the adapter and hooks the send view to the submit flow that
 * subclasses supply; observe then tracks delete state from the view model to show or hide a
 * loading dialog. Each submit result drives the loading dialog, clears or restores the draft, may
 * refresh the list, and publishes a fragment result with the reply count. The comment id comes
 * from arguments and the parent comment from a view model scoped to the parent fragment, so this
 * fragment must sit inside a parent fragment.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ReplyCommentFragmentBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.comment.ui.showCommentErrorToast
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.kotlin.getScreenDisplayMetric
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class DefaultReplyCommentFragment : BaseFragment(R.layout.reply_comment_fragment) {
    private val mViewModel: DefaultReplyCommentViewModel by viewModel()

    val binding: ReplyCommentFragmentBinding by FragmentViewBindingDelegate(ReplyCommentFragmentBinding::bind)

    // When enabled, a submitted reply neither shows the loading dialog nor refreshes the list
    open val isOptimisticMutationEnabled: Boolean = false
    /**
     * Holds the message of the draft being sent so an error can put it back into the send view;
     * reset to empty once the send succeeds.
     */
    private var lastSubmittedReplyText = ""
    val deleteLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()
    val submitLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()
    /**
     * Kept so getReplyComment can cancel the previous collection before starting another, leaving
     * only one collector feeding the adapter.
     */
    private var replyCollectionJob: Job? = null

    /**
     * A missing argument or key gives an empty string, which is still passed to the view model and
     * the submit request.
     */
    val commentId: String by lazy { arguments?.getString("KEY_COMMENT_ID") ?: "" }
    /**
     * Lazy, so the parent fragment's view model is first read when the adapter setup asks for it;
     * a null result means no header is shown.
     */
    val parentComment: ReplyParentCommentUiModel? by lazy {
        ViewModelProvider(requireParentFragment())[CommentReplySelectionViewModel::class.java]
            .getDefaultComment(commentId)
    }
    val parentCommentAdapter: ReplyParentCommentAdapter? by lazy {
        parentComment?.let(::ReplyParentCommentAdapter)
    }
    val mAdapter: DefaultReplyCommentAdapter by lazy {
        DefaultReplyCommentAdapter(
            // The adapter reports only the more-icon tap, with the icon's view; paging retries
            // go through the adapter itself.
            object : DefaultReplyCommentAdapter.OnReplyListener {
                override fun onIconMoreClick(view: View, data: PagedReplyResponseModel) {
                    this@DefaultReplyCommentFragment.doOnIconMoreClick(view, data)
                }
            }
        )
    }

    /**
     * Subclasses return the flow that sends the reply; onSendComment collects it and reacts to
     * Loading, Success and Error.
     */
    abstract suspend fun getSubmitCommentRequest(
        userID: String, commentID: String,
        name: String,
        draft: SubmittedCommentDraft
    ): Flow<Result<Unit>>

    /**
     * Builds a popup sized to its content and placed under the tapped icon; its menu item
     * dismisses the popup and, 500 ms later, shows a toast only if the fragment still has a
     * context.
     */
    open fun doOnIconMoreClick(view: View, data: PagedReplyResponseModel) {
        PopupWindow(requireContext()).run {
            val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.menu_delete, null, false)
            setContentView(contentView)
            isOutsideTouchable = true
            isClippingEnabled = true
            isFocusable = true
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_bg))
            contentView.findViewById<TextView>(R.id.menuIcon)?.setOnClickListener {
                dismiss()
                Handler(Looper.getMainLooper()).postDelayed({
                    val ctx = context ?: return@postDelayed
                    Toast.makeText(ctx, R.string.is_deleting, Toast.LENGTH_SHORT)
                        .show()
                }, 500)
            }
            val size = requireContext().getScreenDisplayMetric()
            // AT_MOST specs bounded by the screen let the menu report its wrap size; on a 1080 px
            // wide screen a 300 px menu measures 300.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.AT_MOST)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.AT_MOST)
            contentView.measure(widthMeasureSpec, heightMeasureSpec)
            width = contentView.measuredWidth
            height = contentView.measuredHeight
            // The array receives the icon's screen x and y; at density 2.0, 18 dp is 36 px, so an
            // icon at y 500 puts the popup at y 536.
            val intArray = IntArray(2)
            view.getLocationOnScreen(intArray)
            showAtLocation(
                binding.root, Gravity.NO_GRAVITY, intArray[0],
                (intArray[1] + Util.convertDpToPixel(18f, requireContext())).toInt()
            )

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before observe, so the list and send listener are set up before delete state is
        // collected.
        initInstance()
        observe()
    }

    private fun initInstance() {
        binding.imageViewReplyCommentClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        getReplyComment()
        binding.recycleViewReplyComment.layoutManager = LinearLayoutManager(requireContext())
        // Wraps the reply adapter with a load-state adapter, which is the one given to the list.
        val replyAdapter = mAdapter.withNetworkStateAdapter(false, false)
        // With a parent comment the header adapter comes first in a ConcatAdapter; otherwise only
        // the reply adapter is used.
        binding.recycleViewReplyComment.adapter = parentCommentAdapter
            ?.let { ConcatAdapter(it, replyAdapter) }
            ?: replyAdapter

        binding.sendCommentView.setOnSendCommentListener(object : SendCommentView.OnSendCommentListener {
            override fun onSendComment(draft: SubmittedCommentDraft) {
                // With no stored user id the send is silently ignored; a missing display name
                // falls back to "-".
                val userId = UserStorage.getMelnevexIdOrNull() ?: return
                val userName = UserStorage.getDisplayName() ?: "-"
                lastSubmittedReplyText = draft.message
                // Bound to the view lifecycle, so collection stops when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    getSubmitCommentRequest(userId, commentId, userName, draft)
                        .collect { result ->
                            when (result) {
                                is Result.Success -> {
                                    submitLoadingDialog.dismiss()
                                    lastSubmittedReplyText = ""
                                    binding.sendCommentView.clearSubmittedDraft()
                                    // In optimistic mode the list is left as is instead of
                                    // reloading from the server.
                                    if (!isOptimisticMutationEnabled) {
                                        refreshReplyComments()
                                    }
                                    // Lets listeners on "REQUEST_KEY_REPLY" update the count for
                                    // this comment, using the view model's optimisticTotal.
                                    parentFragmentManager.setFragmentResult(
                                        "REQUEST_KEY_REPLY",
                                        bundleOf(
                                            "KEY_COMMENT_ID" to commentId,
                                            "KEY_REPLY_COUNT" to mViewModel.optimisticTotal
                                        )
                                    )
                                }
                                is Result.Error -> {
                                    submitLoadingDialog.dismiss()
                                    // Puts the failed message back so the user does not lose the
                                    // text.
                                    binding.sendCommentView.restoreDraft(lastSubmittedReplyText)
                                    showError(result.throwable.getHttpErrorMessage())
                                }
                                Result.Loading -> {
                                    // Optimistic mode sends without blocking the screen.
                                    if (!isOptimisticMutationEnabled) submitLoadingDialog.show()
                                }
                            }
                        }
                }
            }
        })
    }

    fun getReplyComment() {
        replyCollectionJob?.cancel()
        replyCollectionJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when a newer PagingData arrives.
            mViewModel.getReplyComment(commentId).collectLatest { pagingData ->
                mAdapter.submitData(pagingData)
            }
        }
    }

    /**
     * Open so subclasses can add more collectors; each Loading shows the dialog and every Data or
     * Error dismisses it.
     */
    open fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.deleteReplyCommentUIState.collect { result ->
                when (result) {
                    is UIState.Error -> {
                        deleteLoadingDialog.dismiss()
                        showError(result.throwable.getHttpErrorMessage())
                    }
                    UIState.Loading -> deleteLoadingDialog.show()
                    is UIState.Data -> {
                        deleteLoadingDialog.dismiss()
                    }
                    // Idle means no delete is in progress, so nothing changes.
                    UIState.Idle -> Unit
                }

            }

        }
    }

    private fun showError(errorMessage: String) {
        requireContext().showCommentErrorToast(errorMessage)
    }

    /**
     * refresh reloads from the first page; position 0 is the parent header when one is shown.
     */
    fun refreshReplyComments() {
        mAdapter.refresh()
        binding.recycleViewReplyComment.scrollToPosition(0)
    }

    companion object

}
