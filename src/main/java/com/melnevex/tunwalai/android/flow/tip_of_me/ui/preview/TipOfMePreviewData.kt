package com.melnevex.tunwalai.android.flow.tip_of_me.ui.preview

import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeEntry
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeReply
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeScreen

/**
 * Fixed sample content for tip-of-me previews. Nothing here is loaded or computed, so previews
 * render the same list every time.
 */
internal object TipOfMePreviewData {

    /**
     * Returns a new screen on each call. The four entries cover every pairing of subtitle and
     * author reply: 1 has both, 2 has a reply but an empty subtitle, 3 has neither, and 4 has a
     * subtitle but no reply. That makes 2 × 2 = 4 cases in one list. Entry ids are kept distinct
     * from each other.
     */
    fun screen(): UiTipOfMeScreen = UiTipOfMeScreen(
        entries = listOf(
            UiTipOfMeEntry(
                id = "preview-1",
                title = "ชื่อเราผู้ให้ทิป",
                creatorId = "",
                subtitle = "ข้อความเราที่ส่งไปพร้อมกับทิป ความยาว 3 บรรทัด",
                month = "3 วันที่แล้ว",
                recipient = "ทิปโดนัทให้ตอน: ชื่อตอนนิยาย",
                message = "เรื่อง: ชื่อเรื่อง",
                donutsTag = "",
                donutsAmount = "x10",
                authorReply = UiTipOfMeReply(
                    name = "ชื่อนักเขียน",
                    avatarUrl = "",
                    message = "ขอบคุณที่ให้ทิปนะ ความยาว 3 บรรทัดจากนักเขียน จบบทสนทนา ตอบกลับไม่ได้แล้ว",
                    sentAt = "1 ก.ค. 2026 18:32 น.",
                ),
            ),
            UiTipOfMeEntry(
                id = "preview-2",
                title = "ชื่อเราผู้ให้ทิป แต่ไม่ส่งข้อความ",
                creatorId = "",
                subtitle = "",
                month = "3 วันที่แล้ว",
                recipient = "ทิปโดนัทให้ตอน: ชื่อตอนนิยาย",
                message = "เรื่อง: ชื่อเรื่อง",
                donutsTag = "",
                donutsAmount = "x10",
                authorReply = UiTipOfMeReply(
                    name = "ชื่อนักเขียน",
                    avatarUrl = "",
                    message = "ขอบคุณที่ให้ทิปนะ นักเขียนตอบมาแบบนี้ได้เหมือนกัน",
                    sentAt = "1 ก.ค. 2026 18:32 น.",
                ),
            ),
            UiTipOfMeEntry(
                id = "preview-3",
                title = "ชื่อเราผู้ให้ทิป แต่ไม่ส่งข้อความ เท่านี้",
                creatorId = "",
                subtitle = "",
                month = "3 วันที่แล้ว",
                recipient = "ทิปโดนัทให้ตอน: ชื่อตอนนิยาย",
                message = "เรื่อง: ชื่อเรื่อง",
                donutsTag = "",
                donutsAmount = "x10",
                authorReply = null,
            ),
            UiTipOfMeEntry(
                id = "preview-4",
                title = "ชื่อเราผู้ให้ทิป",
                creatorId = "",
                subtitle = "ข้อความเราที่ส่งไปพร้อมกับทิป นักเขียนยังไม่ตอบกลับ ความยาว 3 บรรทัด",
                month = "3 วันที่แล้ว",
                recipient = "ทิปโดนัทให้ตอน: ชื่อตอนนิยาย",
                message = "เรื่อง: ชื่อเรื่อง",
                donutsTag = "",
                donutsAmount = "x10",
                authorReply = null,
            ),
        ),
        showInputFixed = true,
    )
}
