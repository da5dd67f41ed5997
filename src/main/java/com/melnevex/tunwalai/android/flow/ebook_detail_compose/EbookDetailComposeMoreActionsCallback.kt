/*
 * Handles a pick from the ebook's more-actions sheet. Only the action with id 1 does anything: it
 * opens the report sheet for this ebook.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import com.melnevex.tunwalai.android.bottomsheet.ReportBottomSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

internal class EbookDetailComposeMoreActionsCallback(
    private val ebookId: String?,
    private val activity: EbookDetailComposeActivity,
) : ActionSheetCallBack {
    override fun data(data: ActionSheetModel, position: Int) {
        when (data.id) {
            // Report action
            1 -> {
                // ebookId is passed on as given, so a null id reaches newInstance unchanged. The
                // fixed tag names this sheet in the activity's fragment manager.
                ReportBottomSheet.newInstance(ebookId, null, true).show(
                    activity.supportFragmentManager,
                    "ReportBottomEbookSheet",
                )
            }
        }
    }
}
