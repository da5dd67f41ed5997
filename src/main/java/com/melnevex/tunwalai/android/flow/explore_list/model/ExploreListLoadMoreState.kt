package com.melnevex.tunwalai.android.flow.explore_list.model

/**
 * State of the explore list's next-page footer.
 */
enum class ExploreListLoadMoreState {
    Idle,
    Loading,
    Error,
    End,
}
