package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

/**
 * The tabs of the ebook detail screen, in the order the tab bar lists them; [title] is the label
 * shown on the tab.
 */
enum class EbookDetailTab(val title: String) {
    Intro("เรื่องย่อ"),
    Detail("รายละเอียด"),
    Review("รีวิว"),
    Series("ซีรีส์"),
}
