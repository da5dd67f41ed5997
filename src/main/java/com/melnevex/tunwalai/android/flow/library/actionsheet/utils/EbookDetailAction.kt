/*
 * Builds two ready-made action sheet entries, report and share. Each gets an integer, a text and
 * an icon resource, and then a day-night black colour set through apply.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.utils

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

class EbookDetailAction {

    val REPORT = ActionSheetModel(
        1,
        textRes = R.string.dialog_report_hint,
        iconRes = R.drawable.baseline_warning_amber_24
    ).apply {
        color = R.color.colorBlackDayNight
    }
    val SHARE = ActionSheetModel(
        2,
        textRes = R.string.share,
        iconRes = R.drawable.baseline_share_24
    ).apply {
        color = R.color.colorBlackDayNight
    }

}
