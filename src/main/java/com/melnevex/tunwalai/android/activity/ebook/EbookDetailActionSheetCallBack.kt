/*
 * Handles taps in the ebook detail action sheet: id 1 opens a report bottom sheet for the current
 * ebook, id 2 shares a detail link built from its id, and any other id does nothing.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.bottomsheet.ReportBottomSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

class EbookDetailActionSheetCallBack(private val activity: EbookDetailActivityV2) :
    ActionSheetCallBack {
    override fun data(data: ActionSheetModel, position: Int) {
        when (data.id) {
            1 -> {
                // If ebookDetail is null, both the report id here and the link below contain the
                // text "null", because Kotlin renders a null value that way.
                ReportBottomSheet.newInstance(
                    this.activity.ebookDetail?.id.toString(),
                    null,
                    true
                ).show(this.activity.supportFragmentManager, "ReportBottomEbookSheet")
            }

            2 -> {
                val ebookUrl = "https://www.reading-site.example/ebook/detail?ebookId=${this.activity.ebookDetail?.id}"
                ShareUtils.shareText(this.activity, ebookUrl)
            }
        }
    }
}
