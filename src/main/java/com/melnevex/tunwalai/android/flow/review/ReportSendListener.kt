/*
 * Forwards a submitted report from the bottom sheet to the activity, which reports the review this
 * listener was built for.
 */
package com.melnevex.tunwalai.android.flow.review

import androidx.lifecycle.lifecycleScope
import com.melnevex.tunwalai.android.flow.review.report.ReportReviewBottomSheet
import kotlinx.coroutines.launch

class ReportSendListener(
    private val sheet: ReportReviewBottomSheet,
    private val activity: AllReviewEBookActivity,
    private val reviewId: String
) : ReportReviewBottomSheet.OnSendReportListener {

    override fun onSubmitReport(reportList: List<String>) {
        // The sheet's lifecycle scope cancels the call once the sheet is destroyed.
        sheet.lifecycleScope.launch {
            activity.doReportReview(sheet, reviewId, reportList)
        }
    }
}
