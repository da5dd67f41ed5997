/*
 * Returns fixed sample replies for a comment highlight, chosen by highlight id, with Thai display
 * text and no profile images. The data is hard-coded, so each call for the same id gives equal
 * content.
 */
package com.melnevex.tunwalai.android.flow.comment

object CommentHighlightReplyMockFactory {
    /**
     * Only "highlight-2" and "highlight-3" are matched. "highlight-3" gives an empty list. Any
     * other id, including unknown ones, falls back to the two replies whose ids begin with
     * "highlight-1", so a reply's id prefix can differ from the requested highlightId.
     */
    fun replies(highlightId: String): List<CommentHighlightReplyItem> =
        when (highlightId) {
            "highlight-2" -> listOf(
                CommentHighlightReplyItem(
                    id = "highlight-2-reply-1",
                    userId = "10002",
                    userName = "ฟ้า",
                    profileImageUrl = null,
                    dateLabel = "2 วันที่แล้ว",
                    message = "ตอนนี้คือพีคจริง รออ่านต่อไม่ไหวแล้ว"
                )
            )

            "highlight-3" -> emptyList()
            else -> listOf(
                CommentHighlightReplyItem(
                    id = "highlight-1-reply-1",
                    userId = "10001",
                    userName = "น้ำ",
                    profileImageUrl = null,
                    dateLabel = "เมื่อสักครู่",
                    message = "เห็นด้วยมาก ประโยคนี้ทำใจบางสุดๆ"
                ),
                CommentHighlightReplyItem(
                    id = "highlight-1-reply-2",
                    userId = "10003",
                    userName = "บี",
                    profileImageUrl = null,
                    dateLabel = "1 วันที่แล้ว",
                    message = "อ่านแล้วต้องย้อนกลับไปอ่านซ้ำเลย"
                )
            )
        }
}
