package com.melnevex.tunwalai.android.flow.explore.ui.model

/**
 * Period choices of the explore filter sheet; label is the row and summary text.
 */
enum class ExplorePeriodOption(val label: String) {
    Daily("รายวัน"),
    Weekly("รายสัปดาห์"),
    Monthly("รายเดือน"),
    AllTime("ตลอดกาล"),
}
