package com.melnevex.tunwalai.android.flow.explore.ui.model

/**
 * State of the explore list's next-page footer.
 */
enum class ExploreLoadMoreState {
    Idle,
    Loading,
    Error,
    End,
}
