package com.melnevex.tunwalai.android.flow.explore.ui.model

/**
 * Support choices of the explore filter sheet; label is the row and summary text.
 */
enum class ExploreSupportStatusOption(val label: String) {
    All("ทั้งหมด"),
    Supported("ติดเหรียญ"),
    Free("อ่านฟรี"),
}
