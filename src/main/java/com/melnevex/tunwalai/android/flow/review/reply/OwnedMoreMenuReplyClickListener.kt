/*
 * Handles a tap in an option sheet opened for a reply. Edit puts the reply dialog into an editing
 * state for that reply. Delete hands the reply to the dialog's confirmation step. The sheet closes
 * after any tap.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.visible

class OwnedMoreMenuReplyClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val dialog: ReplyReviewDialog,
    private val data: ReplyReviewInfoModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        when (value) {
            fragment.getString(R.string.common_edit) -> {
                dialog.apply {
                    // Records the reply being edited on the dialog. The editing status view is
                    // then shown, and the input is filled with the reply's message.
                    currentReply = data
                    binding.layoutStatusIsEditting.visible()
                    val text = data.message
                    binding.editTextReplyReview.setText(text)
                    binding.editTextReplyReview.requestFocus()
                    // Placing the selection at text.length puts the cursor after the last
                    // character. For example, a 5-character message gives position 5.
                    binding.editTextReplyReview.setSelection(text.length)
                }
            }
            fragment.getString(R.string.common_delete) -> {
                // Nothing is deleted here. The reply is only passed to the dialog's confirm
                // prompt.
                dialog.showConfirmDeleteReviewDialog(data)
            }
        }
        fragment.dismiss()
    }
}
