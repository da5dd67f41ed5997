package com.melnevex.tunwalai.android.flow.ai_character_detail.tab

/**
 * The character detail screen's tabs, in display order; [label] is the text on the tab bar.
 */
enum class AiCharacterDetailTab(val label: String) {
    CHARACTER_INFO("ข้อมูลตัวละคร"),
    ROLE("บทบาท"),
    RELATED_STORY("เรื่องที่เกี่ยวข้อง"),
}
