package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

/**
 * The pages of the tip section, in the order the tab row and the pager show them.
 */
enum class ComicDetailTipTab {
    AllTips,
    TopUsers,
    TopChapters,
}
