/*
 * Supplies fixed sample content for rendering the tip-of-me screen without any data source. One
 * object builds a UiTipOfMeScreen of four UiTipOfMeEntry values, two of which carry a
 * UiTipOfMeReply while two set reply to null. Every entry holds display-ready strings rather than
 * raw values. The screen also sets isLoadingMore to true, so anything drawing this state receives
 * the entries with the loading-more flag raised.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.preview

import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeEntry
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeReply
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.model.UiTipOfMeScreen

/**
 * The object keeps no state, and every field of every entry is a literal, so repeated screen()
 * calls build lists with the same content in the same order. Labels such as createdAtLabel,
 * tipContextLabel and tipQuantityLabel arrive as finished text like "x10", so this data shows how
 * text lays out but runs no date or number formatting. A missing sender message is given as an
 * empty string, not null, so code reading these entries must treat blank text as absent. The
 * sender names in entries 2 and 3 are longer than in entries 1 and 4, giving varied name lengths
 * across the list.
 */
internal object TipOfMePreviewData {

    /**
     * Returns a new screen on each call. The four entries cover every pairing of sender message and
     * writer reply: 1 has both, 2 has a reply but an empty message, 3 has neither, and 4 has a
     * message but no reply. That makes 2 × 2 = 4 cases in one list. Entry ids are kept distinct
     * from each other.
     */
    fun screen(): UiTipOfMeScreen = UiTipOfMeScreen(
        entries = listOf(
            UiTipOfMeEntry(
                id = "preview-1",
                senderDisplayName = "ชื่อเราผู้ให้ทิป",
                senderAvatarUrl = "",
                senderMessage = "ข้อความเราที่ส่งไปพร้อมกับทิป ความยาว 3 บรรทัด",
                createdAtLabel = "3 วันที่แล้ว",
                tipContextLabel = "ทิปโดนัทให้ตอน: ชื่อตอนนิยาย",
                storyLabel = "เรื่อง: ชื่อเรื่อง",
                tipItemImageUrl = "",
                tipQuantityLabel = "x10",
                reply = UiTipOfMeReply(
                    writerDisplayName = "ชื่อนักเขียน",
                    writerAvatarUrl = "",
                    message = "ขอบคุณที่ให้ทิปนะ ความยาว 3 บรรทัดจากนักเขียน จบบทสนทนา ตอบกลับไม่ได้แล้ว",
                    createdAtLabel = "1 ก.ค. 2026 18:32 น.",
                ),
            ),
            UiTipOfMeEntry(
                id = "preview-2",
                senderDisplayName = "ชื่อเราผู้ให้ทิป แต่ไม่ส่งข้อความ",
                senderAvatarUrl = "",
                senderMessage = "",
                createdAtLabel = "3 วันที่แล้ว",
                tipContextLabel = "ทิปโดนัทให้ตอน: ชื่อตอนนิยาย",
                storyLabel = "เรื่อง: ชื่อเรื่อง",
                tipItemImageUrl = "",
                tipQuantityLabel = "x10",
                reply = UiTipOfMeReply(
                    writerDisplayName = "ชื่อนักเขียน",
                    writerAvatarUrl = "",
                    message = "ขอบคุณที่ให้ทิปนะ นักเขียนตอบมาแบบนี้ได้เหมือนกัน",
                    createdAtLabel = "1 ก.ค. 2026 18:32 น.",
                ),
            ),
            UiTipOfMeEntry(
                id = "preview-3",
                senderDisplayName = "ชื่อเราผู้ให้ทิป แต่ไม่ส่งข้อความ เท่านี้",
                senderAvatarUrl = "",
                senderMessage = "",
                createdAtLabel = "3 วันที่แล้ว",
                tipContextLabel = "ทิปโดนัทให้ตอน: ชื่อตอนนิยาย",
                storyLabel = "เรื่อง: ชื่อเรื่อง",
                tipItemImageUrl = "",
                tipQuantityLabel = "x10",
                reply = null,
            ),
            UiTipOfMeEntry(
                id = "preview-4",
                senderDisplayName = "ชื่อเราผู้ให้ทิป",
                senderAvatarUrl = "",
                senderMessage = "ข้อความเราที่ส่งไปพร้อมกับทิป นักเขียนยังไม่ตอบกลับ ความยาว 3 บรรทัด",
                createdAtLabel = "3 วันที่แล้ว",
                tipContextLabel = "ทิปโดนัทให้ตอน: ชื่อตอนนิยาย",
                storyLabel = "เรื่อง: ชื่อเรื่อง",
                tipItemImageUrl = "",
                tipQuantityLabel = "x10",
                reply = null,
            ),
        ),
        isLoadingMore = true,
    )
}
