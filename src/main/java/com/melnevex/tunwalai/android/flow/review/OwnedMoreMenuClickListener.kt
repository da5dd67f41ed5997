/*
 * Handles the options sheet that is shown for the user's own review. Edit starts the profile check
 * before editing, and delete asks for confirmation for this review.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

class OwnedMoreMenuClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val activity: AllReviewEBookActivity,
    private val info: ReviewInfoDisplayedModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {


    override fun onClick(which: Int, value: String) {
        // The choice is matched on the option's label text, not on which, so these strings must
        // match the labels the sheet shows. Any other label does nothing.
        when (value) {
            fragment.getString(R.string.action_edit) -> activity.checkShowEditReviewDialog()
            fragment.getString(R.string.action_delete) -> activity.showConfirmDeleteReviewDialog(info)
        }
        // The sheet is dismissed after every click, including one on an unmatched label.
        fragment.dismiss()
    }

}
