/*
 * Handles a choice made in the option bottom sheet for one highlight comment. The chosen option's
 * text is matched against string resources read from the dialog. One option starts a delete
 * confirmation for the comment's id and paragraph, but only when deletion is allowed. Another
 * shows a short toast, and the sheet is dismissed whatever was chosen.
 */
package com.melnevex.tunwalai.android.flow.blog

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.melnevex.tunwalai.android.flow.comment.CommentHighlightItem
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

private class HighlightOptionListener(
    private val dialog: OptionListBottomSheetDialogFragment,
    private val canDelete: Boolean,
    private val commentFragment: BaseDefCommentFragment,
    private val comment: CommentHighlightItem,
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {
    override fun onClick(
        which: Int,
        value: String,
    ) {
        when {
            // When canDelete is false, this option falls through to the next check and then only
            // dismisses the sheet.
            value == dialog.getString(2132017795) && canDelete -> {
                commentFragment.showDeleteHighlightConfirmation(
                    comment.id,
                    comment.paragraphId,
                )
            }

            value == dialog.getString(2132019752) -> {
                val handler = Handler(Looper.getMainLooper())
                // Show the toast after the bottom sheet has been dismissed
                handler.postDelayed({
                    // The context is read only when the delayed task runs, so if the dialog is
                    // detached by then it is null and no toast appears.
                    dialog.context?.let { context ->
                        Toast
                            .makeText(
                                context,
                                2132019763,
                                Toast.LENGTH_SHORT,
                            ).show()
                    }
                }, 500)
            }
        }
        // Dismissal runs for every value, including unmatched ones, and before the delayed toast
        // fires.
        dialog.dismiss()
    }
}
