/*
 * Sends the reasons picked in a report sheet to the reply dialog. The report data decides whether
 * the dialog reports a review or a reply. The sheet itself is passed along with the id and the
 * reason list.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.lifecycle.lifecycleScope

import com.melnevex.tunwalai.android.flow.review.report.ReportReviewBottomSheet

import kotlinx.coroutines.launch

class ReportSubmitListener(
    private val sheet: ReportReviewBottomSheet,
    private val reportData: ReplyReviewDialog.ReportData,
    private val dialog: ReplyReviewDialog
) : ReportReviewBottomSheet.OnSendReportListener {

    override fun onSubmitReport(reportList: List<String>) {
        // The coroutine runs in the sheet's lifecycleScope. It is therefore cancelled if the
        // sheet's lifecycle is destroyed before the work finishes.
        sheet.lifecycleScope.launch {
            // Review sends the review id, and ReplyReview sends the reply id. Each case calls its
            // own dialog method with the unchanged reason list.
            when (reportData) {
                is ReplyReviewDialog.ReportData.Review -> {
                    dialog.doReportReview(
                        sheet,
                        reportData.reviewId,
                        reportList
                    )
                }
                is ReplyReviewDialog.ReportData.ReplyReview -> {
                    dialog.doReportReplyReview(
                        sheet,
                        reportData.replyId,
                        reportList
                    )
                }
            }
        }
    }
}
