/*
 * Shows a notice about a new chapter in a dialog that subclasses BottomSheetDialog directly. The
 * binding is inflated and set as content during construction, and all three buttons route to this
 * class's onClick. Callers call setInfo to fill the title and detail text, choose button labels by
 * whether a bookmark exists, underline the back label and store the callbacks. onClick dispatches
 * by view id: confirm and cancel run their callback and then dismiss, while the back button only
 * dismisses.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutNewChapterDialogBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

@StabilityInferred(parameters = 0)
class NewChapterNotificationBottomSheetDialog (context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme), View.OnClickListener {

    /**
     * Stored by setInfo; nothing in this class reads it.
     */
    var mStoryBookmark : StoryBookmarkModel? = null

    /**
     * First touched by setContentView in init, so inflation happens while the dialog is being
     * constructed.
     */
    val binding by lazy {
        LayoutNewChapterDialogBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding.btnCancel.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.buttonBackToStoryDetail.setOnClickListener(this)
    }

    /**
     * Formats storyTitle into a string resource. The builder adds no spans, so the result is plain
     * text wrapped as a SpannedString.
     */
    fun getTitle(storyTitle : String) : SpannedString {
        val string = context.getString(2132018892, storyTitle)

        val builder = SpannableStringBuilder(string)
        return SpannedString(builder)
    }

    fun getDetail(chapterTitle: String) : SpannedString {
        return SpannedString(chapterTitle)
    }

    fun setInfo(storyTitle: String, chapterTitle: String, storyBookmark: StoryBookmarkModel?, confirmListener: OnCallbackListener?, cancelListener : OnCallbackListener?) {
        binding.tvNewChapterTitle.text = getTitle(storyTitle)
        binding.tvNewChapterDetail.text = getDetail(chapterTitle)

        // A non-null bookmark shows the bookmark group with its chapter title and gives cancel a
        // different label than the no-bookmark case.
        if (storyBookmark != null) {
            //goto story
            binding.groupStoryBookmark.visible()
            binding.textViewBookmarkChapterTitle.text = context.getString(2132019547, storyBookmark.chapterTitle)
            binding.btnCancel.text = context.getString(2132019546)
        } else {
            binding.groupStoryBookmark.gone()
            binding.btnCancel.text = context.getString(2132019548)
        }
        binding.btnConfirm.text = context.getString(2132019549)

        // Underlines the current back-button label across its full length; for example, a
        // 12-character label gets a span from 0 to 12. Calling setInfo again re-wraps the same
        // text with the same range.
        val builder = SpannableStringBuilder()
        val underlineSpan = UnderlineSpan()
        var startPos = builder.length
        builder.append(binding.buttonBackToStoryDetail.text)
        var lastPos = builder.length
        builder.setSpan(
            underlineSpan,
            startPos,
            lastPos,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.buttonBackToStoryDetail.text = builder

        this.mStoryBookmark = storyBookmark
        // The callbacks are assigned last; until setInfo runs, both are null and confirm and
        // cancel only dismiss.
        this.onConfirmListener = confirmListener
        this.onCancelListener = cancelListener
    }

    var onConfirmListener : OnCallbackListener? = null
    var onCancelListener: OnCallbackListener? = null

    override fun onClick(v: View?) {
        // For confirm and cancel, the callback fires before dismiss().
        when(v?.id) {
            R.id.btnConfirm -> {
                onConfirmListener?.callback()
                dismiss()
            }
            R.id.btnCancel -> {
                onCancelListener?.callback()
                dismiss()
            }
            // Closes the dialog without invoking any callback.
            R.id.buttonBackToStoryDetail -> {
                dismiss()
            }
        }
    }

    public interface OnCallbackListener {
        fun callback()
    }

}
