/*
 * Handles a tap in an option sheet opened for a reply. The report option opens the dialog's report
 * flow with the reply id, and the sheet closes after any tap.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetAdapter
import com.melnevex.tunwalai.android.fragment.bottomsheet_dialog.OptionListBottomSheetDialogFragment

class ReplyMoreMenuClickListener(
    private val fragment: OptionListBottomSheetDialogFragment,
    private val dialog: ReplyReviewDialog,
    private val data: ReplyReviewInfoModel
) : OptionListBottomSheetAdapter.OnOptionItemClickListener {

    override fun onClick(which: Int, value: String) {
        when (value) {
            // Options are matched by their label text, not by the position argument.
            fragment.getString(R.string.common_report) -> {
                dialog.showReportReviewDialog(ReplyReviewDialog.ReportData.ReplyReview(data.id.toString()))
            }
        }
        // This is outside the when, so any tap closes the sheet.
        fragment.dismiss()
    }
}
