/*
 * Builds a comment composer that pairs a text field with an optional sticker picker and hands each
 * finished draft to a listener. The input mode (Idle, Keyboard or Sticker) lives in one state
 * flow. The toggle button, keyboard inset changes, sends and back presses all write to it, and
 * collectors started on attach turn it into sticker-list visibility and back-callback state. The
 * sticker list comes from an injected view model: Data fills the pager and rebuilds the tabs, and
 * Error shows a retry panel. init reads the attribute, wires the listeners and insets and starts
 * loading, but observation only begins in onViewAttachedToWindow.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.shared.models.comment.StickerItemModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.databinding.ViewSendCommentBinding
import com.melnevex.tunwalai.android.databinding.ViewServerErrorBinding
import com.melnevex.tunwalai.android.flow.comment.sticker.CommentStickerListener
import com.melnevex.tunwalai.android.flow.comment.sticker.CommentStickerViewModel
import com.melnevex.tunwalai.android.flow.comment.sticker.StickerPagerAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.viewScope
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.ktx.hideKeyboard
import com.melnevex.tunwalai.android.ktx.showKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnAttachStateChangeListener, KoinComponent {

    /**
     * Receives each draft that passes the blank check in the send handler.
     */
    interface OnSendCommentListener {
        fun onSendComment(draft: SubmittedCommentDraft)
    }

    private val binding: ViewSendCommentBinding =
        ViewSendCommentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Single source of the input mode. observe shows the sticker group only for Sticker and
     * enables the back callback for any mode other than Idle.
     */
    private var commentInputType = MutableStateFlow<CommentInputType>(CommentInputType.Idle)
    /**
     * Sticker picked in the pager and shown in the preview; null hides the preview. It is cleared
     * by the close button and after every send.
     */
    private val selectedSticker = MutableStateFlow<StickerItemModel?>(null)
    private val stickerPagerAdapter = StickerPagerAdapter(object : CommentStickerListener {
        override fun onStickerClick(view: View, stickerItemModel: StickerItemModel) {
            selectedSticker.update { stickerItemModel }
        }
    })
    /**
     * Null when the context is not a ComponentActivity, so back presses are then not handled here.
     * At construction the mode is Idle, so it starts disabled. A back press returns the mode to
     * Idle, which hides the sticker list.
     */
    private val onBackPressedCallback = (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
        enabled = this.commentInputType.value == CommentInputType.Sticker
    ) {
        commentInputType.update { CommentInputType.Idle }
    }

    private val commentStickerViewModel: CommentStickerViewModel by inject()

    /**
     * Null until the first Error emission inflates the stub; later errors only make it visible
     * again.
     */
    private var serverErrorView: View? = null
    private var mListener: OnSendCommentListener? = null
    /**
     * Sticker of the latest send, kept so restoreDraft can select it again; only
     * clearSubmittedDraft resets it.
     */
    private var lastSubmittedSticker: StickerItemModel? = null
    /**
     * Set by the toggle button when it hides a showing keyboard, and consumed by the next insets
     * callback that reports the keyboard hidden.
     */
    private var shouldSkipUpdate = false
    /**
     * Kept so the previous mediator can be detached before the next Data emission attaches a new
     * one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    fun showStickerButton(showSticker: Boolean) {
        binding.buttonToggleSticker.visibility = when (showSticker) {
            true -> VISIBLE
            false -> GONE
        }
    }

    private fun initInstance() {
        // Loading starts at construction, while its state is only collected after attach.
        commentStickerViewModel.getStickerList()
        binding.viewPagerSticker.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPagerSticker.adapter = stickerPagerAdapter

        // Runs once, on the first inflate from the Error branch. The retry click happens after
        // inflate has returned, so serverErrorView is already assigned when retry hides it and
        // reloads.
        binding.serverErrorView.setOnInflateListener(object : ViewStub.OnInflateListener {
            override fun onInflate(stub: ViewStub?, inflated: View?) {
                val serverErrorViewBinding = ViewServerErrorBinding.bind(inflated!!)
                serverErrorViewBinding.textViewDescription.text =
                    context.getString(R.string.internal_server_error)
                serverErrorViewBinding.buttonRetry.setOnClickListener {
                    serverErrorView?.gone()
                    commentStickerViewModel.getStickerList()
                }
            }
        })


        bindListener()
        insetController()
    }

    private fun insetController() {
        // Listens on the window's decor view, so it sees keyboard changes for the whole window. A
        // shown keyboard forces Keyboard mode and hides the sticker group at once. A hidden
        // keyboard resets the mode to Idle unless the skip flag is set.
        ViewCompat.setOnApplyWindowInsetsListener((context as Activity).window.decorView) { _, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            if (imeVisible) {
                binding.groupStickerList.visibility = GONE
                commentInputType.update { CommentInputType.Keyboard }
            } else {
                // Skip the reset once when the keyboard was hidden to show the sticker list
                if (shouldSkipUpdate) {
                    // Cleared here, so only the one hide that follows the toggle is skipped.
                    shouldSkipUpdate = false
                    return@setOnApplyWindowInsetsListener insets
                }

                commentInputType.update { CommentInputType.Idle }
            }

            // Insets are returned unconsumed on every path.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    private fun observe() {
        viewScope.launch {
            commentInputType.collect {
                val isStickerInputVisible = it == CommentInputType.Sticker
                binding.buttonToggleSticker.isActivated = (it == CommentInputType.Sticker)

                binding.groupStickerList.visibility = when (isStickerInputVisible) {
                    true -> VISIBLE
                    false -> GONE
                }

                // Back is intercepted in Keyboard and Sticker modes and returns the mode to Idle.
                onBackPressedCallback?.isEnabled = (it != CommentInputType.Idle)
            }
        }

        viewScope.launch {
            commentStickerViewModel.stickerListUIState.collect {
                // The progress bar is visible only while Loading.
                binding.progressBarSticker.isVisible = (it is UIState.Loading)

                when (it) {
                    is UIState.Data -> {
                        stickerPagerAdapter.submitList(it.data)
                        // A new mediator is attached on every Data emission, which rebuilds the
                        // tabs from the current list. The previous one is detached first.
                        tabLayoutMediator?.detach()
                        // Each tab gets the custom layout and the image of the sticker at the same
                        // pager position. Glide's submit().get() blocks, so it runs on
                        // Dispatchers.IO, and the icon is set after withContext returns.
                        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPagerSticker) { tab, position ->
                            viewScope.launch {
                                tab.setCustomView(R.layout.item_sticker_tab)
                                val drawable = withContext(Dispatchers.IO) {
                                    Glide.with(context).load(it.data[position].imageUrl)
                                        .submit()
                                        .get()
                                }
                                tab.icon = drawable
                            }
                        }.also { it.attach() }
                    }

                    is UIState.Error -> {
                        if (serverErrorView == null) {
                            // A ViewStub can inflate only once, so the inflated view is kept and
                            // reused.
                            serverErrorView = binding.serverErrorView.inflate()
                        } else {
                            serverErrorView?.visible()
                        }
                    }

                    // No action; Loading is already reflected by the progress bar above.
                    UIState.Idle,
                    UIState.Loading -> Unit
                }
            }
        }

        viewScope.launch {
            selectedSticker.collect {
                if (it != null) {
                    Glide.with(context).load(it.imageUrl)
                        .into(binding.imageViewPreviewSticker)
                    binding.layoutPreviewSticker.visible()
                    binding.topDivider.visible()
                } else {
                    // The drawable is cleared along with hiding, so the preview never keeps
                    // showing a sticker that was removed.
                    binding.imageViewPreviewSticker.setImageDrawable(null)
                    binding.layoutPreviewSticker.gone()
                    binding.topDivider.gone()
                }
            }
        }
    }

    private fun bindListener() {
        binding.buttonToggleSticker.setOnClickListener {
            var newInputType: CommentInputType
            // Idle or Keyboard switches to Sticker and hides the keyboard; Sticker switches to
            // Keyboard and focuses the field. For example, with the keyboard open the flag becomes
            // true and the mode Sticker; the following hide callback then consumes the flag
            // instead of resetting to Idle.
            if (commentInputType.value != CommentInputType.Sticker) {
                // Set before hiding the keyboard, only when it is showing, so the insets callback
                // that follows skips its reset to Idle and the sticker list stays open.
                shouldSkipUpdate = ViewCompat.getRootWindowInsets(this)
                    ?.isVisible(WindowInsetsCompat.Type.ime()) == true
                this.hideKeyboard()
                newInputType = CommentInputType.Sticker
            } else {
                // Clears any flag left from an earlier toggle that no hide callback consumed, so
                // it cannot swallow a later reset.
                shouldSkipUpdate = false
                binding.editTextComment.requestFocus()
                this.showKeyboard()
                newInputType = CommentInputType.Keyboard
            }
            // Set after the keyboard calls; when the keyboard then appears, the insets callback
            // writes Keyboard again, the same value.
            commentInputType.value = newInputType
        }

        binding.buttonClosePreview.setOnClickListener {
            selectedSticker.update { null }
        }

        binding.textViewCommentSend.setOnClickListener {
            val message = binding.editTextComment.text.toString()
            val sticker = selectedSticker.value
            val stickerCode = sticker?.stickerCode

            // Sends nothing only when the text is blank and there is no sticker code. Text of "  "
            // with a sticker is sent untrimmed as "  ".
            if (message.isBlank() && (stickerCode.isNullOrBlank())) {
                return@setOnClickListener
            }

            // Saved before the selection is cleared below, so restoreDraft can bring the sticker
            // back.
            lastSubmittedSticker = sticker
            mListener?.onSendComment(
                SubmittedCommentDraft(
                    message = message,
                    stickerCode = stickerCode,
                    stickerUrl = sticker?.imageUrl
                )
            )

            // After the listener runs, the composer resets. Idle hides the sticker list and
            // disables the back callback.
            binding.editTextComment.text.clear()
            selectedSticker.update { null }
            commentInputType.update { CommentInputType.Idle }
        }

        // setEnabled also sets this background, so whichever runs last decides the border.
        binding.editTextComment.setOnFocusChangeListener { _, focused ->
            if (focused) {
                binding.layoutComment.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_comment_focus_on_border
                )
            } else {
                binding.layoutComment.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_comment_focus_off_border
                )
            }
        }
    }

    /**
     * Text is restored only into an empty field, so typed input is not overwritten. The sticker is
     * restored only when none is selected, and a null lastSubmittedSticker leaves it empty.
     */
    fun restoreDraft(message: String) {
        if (message.isNotBlank() && binding.editTextComment.text.isBlank()) {
            binding.editTextComment.setText(message)
            binding.editTextComment.setSelection(message.length)
        }

        if (selectedSticker.value == null) {
            selectedSticker.update { lastSubmittedSticker }
        }
    }

    /**
     * observe runs on every attach. The callback is removed and re-added so it is registered again
     * after a detach and is the latest-added callback, which the dispatcher tries first. It is
     * then enabled according to the current mode.
     */
    override fun onViewAttachedToWindow(v: View) {
        observe()
        onBackPressedCallback?.let {
            it.remove()
            (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(it)
        }
        onBackPressedCallback?.isEnabled = commentInputType.value != CommentInputType.Idle
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Disabled and removed from the dispatcher while detached, so a hidden view does not take
        // back presses and is not kept alive.
        onBackPressedCallback?.isEnabled = false
        onBackPressedCallback?.remove()
    }

    fun setOnSendCommentListener(listener: OnSendCommentListener) {
        this.mListener = listener
    }

    /**
     * After this, restoreDraft no longer reselects the last sent sticker.
     */
    fun clearSubmittedDraft() {
        lastSubmittedSticker = null
    }

    /**
     * Besides this view, only the text field, send button and sticker toggle are switched; the
     * hint and border also swap to match.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.editTextComment.isEnabled = enabled
        binding.textViewCommentSend.isEnabled = enabled
        binding.buttonToggleSticker.isEnabled = enabled

        if (!enabled) {
            binding.editTextComment.hint = context.getString(R.string.commenting_disabled)
            binding.layoutComment.setBackgroundResource(R.drawable.bg_comment_disable_border)
        } else {
            binding.editTextComment.hint = context.getString(R.string.write_comment)
            binding.layoutComment.setBackgroundResource(R.drawable.bg_comment_border)
        }
    }

    init {
        // Reads showStickerButton, defaulting to false. The finally block recycles the TypedArray
        // even if reading throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SendCommentView, 0, 0)

        try {
            var showStickerButton = typedArray.getBoolean(R.styleable.SendCommentView_showStickerButton, false)
            showStickerButton(showStickerButton)
        } finally {
            typedArray.recycle()
        }

        // init is declared last, so binding and all fields above are already initialized. The
        // attach listener is added afterwards, so observe first runs when the view is attached.
        initInstance()
        addOnAttachStateChangeListener(this)
    }
}
