/*
 * Handles a tap in an option sheet opened for a review. The report option opens the dialog's
 * report flow for that review, and the sheet closes after any tap.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

class OtherMenuReviewClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val dialog: ReplyReviewDialog,
    private val info: ReviewInfoDisplayedModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        when (value) {
            // The tapped option is matched by its label text, so the label must equal this
            // resource string exactly. The position argument is not used.
            fragment.getString(R.string.common_report) -> {
                dialog.showReportReviewDialog(ReplyReviewDialog.ReportData.Review(info.id.toString()))
            }
        }
        // This sits outside the when, so the sheet also closes on a tap that matches no option.
        fragment.dismiss()
    }
}
