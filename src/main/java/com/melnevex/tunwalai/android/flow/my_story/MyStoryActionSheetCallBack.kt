/*
 * Turns a tapped action-sheet row into navigation. The row model's id picks one of five targets:
 * the revenue-sharing calculator, the writer report, the revenue web view, the transaction import
 * screen, or a tips page in a custom tab. Every branch needs the fragment attached, because
 * requireContext throws otherwise.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Intent
import com.melnevex.tunwalai.android.activity.WriterReportV2Activity
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionActivity
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.revenue_sharing.CalculateRevenueSharingActivity
import com.melnevex.tunwalai.android.utils.Util

class MyStoryActionSheetCallBack(private val fragment: MyStoryFragment) : ActionSheetCallBack {
    override fun data(data: ActionSheetModel, position: Int) {
        // Ids outside 1 to 5 do nothing, and the position argument is never read.
        when (data.id) {
            1 -> {
                // This target opens through its own launch helper rather than a bare Intent.
                CalculateRevenueSharingActivity.launch(fragment.requireContext())
            }
            2 -> {
                fragment.startActivity(Intent(fragment.requireContext(), WriterReportV2Activity::class.java))
            }
            3 -> {
                fragment.startActivity(Intent(fragment.requireContext(), RevenueActivity::class.java))
            }
            4 -> {
                fragment.startActivity(Intent(fragment.requireContext(), ImportTransactionActivity::class.java))
            }
            5 -> {
                // The path and the base host are passed separately, and Util decides how they are
                // joined.
                Util.launchChromeCustomTabIfSupported(
                    fragment.requireContext(),
                    "/DashBoard/Tips",
                    "https://www.writer-hub.example"
                )
            }
        }
    }
}
