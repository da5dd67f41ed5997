package com.melnevex.tunwalai.android.flow.explore.ui.model

/**
 * Bottom sheet the explore screen shows, if any.
 */
enum class ExploreBottomSheetType {
    Category,
    Filter,
}
