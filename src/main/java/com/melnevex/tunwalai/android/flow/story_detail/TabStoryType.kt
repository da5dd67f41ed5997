package com.melnevex.tunwalai.android.flow.story_detail

/**
 * The detail screens' tabs. [title] is both the label shown and the key the tab bar finds a tab by.
 */
enum class TabStoryType(val title: String) {
    DESC("รายละเอียด"),
    CHAPTER("สารบัญ"),
    EBOOK("อีบุ๊ก"),
}
