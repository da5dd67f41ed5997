package com.melnevex.tunwalai.android.flow.search_compose.model

/**
 * Period choices of the search sort sheet, in display order; label is the row text. Saved by name.
 */
enum class SearchSortPeriodOption(val label: String) {
    Daily("รายวัน"),
    Weekly("รายสัปดาห์"),
    Monthly("รายเดือน"),
    AllTime("ตลอดกาล"),
}
