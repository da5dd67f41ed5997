/*
 * Defines five action sheet entries for story tools: calculator, statistics, tips, revenue and
 * import. Each is built with an integer, a text and an icon, and then given the color_neutral_900
 * colour through apply.
 */
package com.melnevex.tunwalai.android.flow.library.actionsheet.utils

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

class MyStoryMenuAction {

    val CALCULATOR = ActionSheetModel(
        1,
        textRes = R.string.goto_calculator,
        iconRes = R.drawable.ic_to_calculator
    ).apply {
        color = R.color.color_neutral_900
    }
    val STATISTIC = ActionSheetModel(
        2,
        textRes = R.string.goto_statistic,
        iconRes = R.drawable.ic_to_report
    ).apply {
        color = R.color.color_neutral_900
    }
    /**
     * TIP carries 5 although it is declared third, while REVENUE and IMPORT_JOY below take 3 and
     * 4, so the integers do not match declaration order.
     */
    val TIP = ActionSheetModel(
        5,
        textRes = R.string.title_suggestion,
        iconRes = R.drawable.ic_tip_bulb
    ).apply {
        color = R.color.color_neutral_900
    }
    val REVENUE = ActionSheetModel(
        3,
        textRes = R.string.goto_revenue,
        iconRes = R.drawable.ic_goto_revenue
    ).apply {
        color = R.color.color_neutral_900
    }
    val IMPORT_JOY = ActionSheetModel(
        4,
        textRes = R.string.goto_import_joy,
        iconRes = R.drawable.ic_goto_import_joy
    ).apply {
        color = R.color.color_neutral_900
    }


}
