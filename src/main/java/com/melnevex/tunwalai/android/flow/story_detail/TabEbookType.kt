package com.melnevex.tunwalai.android.flow.story_detail

/**
 * The e-book detail screen's tabs, in the order the screen lists them. [title] is both the label
 * shown and the key the tab bar finds a tab by, as in [TabStoryType].
 */
enum class TabEbookType(val title: String) {
    INTRO("แนะนำ"),
    DESC("รายละเอียด"),
    EBOOK("อีบุ๊ก"),
    REVIEW("รีวิว"),
}
