/*
 * Supplies the reader's extra actions (share, report, restart, go to top and go to first page),
 * numbered 0 to 4. Unlike the other action classes in this package, it sets descColor rather than
 * color inside apply.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.utils

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

class ReaderMoreAction {

    /**
     * SHARE takes 0 here but 2 in EbookDetailAction, while REPORT takes 1 in both, so these
     * integers are unique only within each class.
     */
    val SHARE = ActionSheetModel(
        0,
        textRes = R.string.share,
        iconRes = R.drawable.baseline_share_24
    ).apply {
        descColor = R.color.colorBlackDayNight
    }
    val REPORT = ActionSheetModel(
        1,
        textRes = com.melnevex.shared.models.R.string.dialog_report_hint,
        iconRes = R.drawable.baseline_warning_amber_24
    ).apply {
        descColor = R.color.colorBlackDayNight
    }
    val RESTARTREAD = ActionSheetModel(
        2,
        textRes = com.melnevex.shared.models.R.string.dialog_restart,
        iconRes = com.melnevex.shared.models.R.drawable.ic_restart
    ).apply {
        descColor = R.color.colorBlackDayNight
    }
    val GOTOP = ActionSheetModel(
        3,
        textRes = com.melnevex.shared.models.R.string.dialog_gotop,
        iconRes = com.melnevex.shared.models.R.drawable.ic_gotop
    ).apply {
        descColor = R.color.colorBlackDayNight
    }
    val GOFIRSTPAGE = ActionSheetModel(
        4,
        textRes = com.melnevex.shared.models.R.string.dialog_gofirstpage,
        iconRes = com.melnevex.shared.models.R.drawable.ic_join
    ).apply {
        descColor = R.color.colorBlackDayNight
    }

}
