package com.melnevex.tunwalai.android.flow.search_compose.model

/**
 * Bottom sheet the search screen shows, if any.
 */
enum class SearchBottomSheetType {
    Sort,
    Category,
    HouseCategory,
    Settings,
}
