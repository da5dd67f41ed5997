/*
 * Handles the options sheet that is shown for another user's review, where the only action handled
 * is reporting the review.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

class ReviewMoreClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val activity: AllReviewEBookActivity,
    private val info: ReviewInfoDisplayedModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        when (value) {
            // Matching is done on the label text, and the review id is passed as a string.
            fragment.getString(R.string.action_report) -> activity.showReportReviewDialog(info.id.toString())
        }
        // The sheet is dismissed whether or not the label matched.
        fragment.dismiss()
    }

}
