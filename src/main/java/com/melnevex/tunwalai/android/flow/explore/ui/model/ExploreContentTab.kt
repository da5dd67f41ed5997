package com.melnevex.tunwalai.android.flow.explore.ui.model

/**
 * Content tabs of the explore screen, in display order; label is the tab text. Stored in
 * arguments by name.
 */
enum class ExploreContentTab(val label: String) {
    Novel("นิยาย"),
    Comic("การ์ตูน"),
    Ebook("อีบุ๊ก"),
}
