/*
 * Supplies fixed sample detail data: one section of two items, each with a Thai title and HTML
 * paragraphs separated by a newline.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

object AiCharacterProfileDetailsPreviewData {
    /**
     * A new section and list are built on each call, so no instance is shared between callers.
     */
    fun defaultItems(): AiCharacterProfileDetailsSectionUiModel {
        return AiCharacterProfileDetailsSectionUiModel(
            items = listOf(
                AiCharacterProfileDetailItemUiModel(
                    title = "ข้อมูลตัวละคร",
                    contentHtml = "<p>🌟 ธันวาเป็นติวเตอร์หนุ่มผู้เชี่ยวชาญด้านวิศวกรรมศาสตร์</p>\n<p>📚 ชอบออกแบบบทเรียนให้เหมาะกับสไตล์การเรียนรู้ของแต่ละคน</p>",
                ),
                AiCharacterProfileDetailItemUiModel(
                    title = "เกร็ดเพิ่มเติม",
                    contentHtml = "<p>☕ ดื่มกาแฟลาเต้ทุกเช้า พร้อมเขียนโน้ตงานประจำวัน</p>\n<p>🎧 เพลย์ลิสต์ที่ชอบคือเพลงแจ๊สจังหวะสบายเพื่อการสอน</p>",
                ),
            ),
        )
    }
}
