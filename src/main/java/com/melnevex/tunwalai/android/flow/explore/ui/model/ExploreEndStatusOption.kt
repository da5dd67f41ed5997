package com.melnevex.tunwalai.android.flow.explore.ui.model

/**
 * End-status choices of the explore filter sheet; label is the row and summary text.
 */
enum class ExploreEndStatusOption(val label: String) {
    All("ทั้งหมด"),
    Ended("จบแล้ว"),
    Ongoing("ยังไม่จบ"),
}
