/*
 * Supplies fixed sample data for a comment-highlight screen: a headline count, a summary row of
 * reaction tallies and three sample highlight items. Each function builds its lists from literals
 * on every call and shares no state, so they can be called in any order. Only the avatar colours
 * come from outside, as colour resource IDs on the shared models R class.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.R

object CommentHighlightMockFactory {

    /**
     * Returns a constant 12 that is not derived from highlights(), which returns three items, so
     * editing one leaves the other unchanged.
     */
    fun totalHighlightCount(): Int = 12

    /**
     * Returned in the order listed. The counts are literals, not totals of the per-item reactions:
     * 🐻 shows 24 here, while the items add up to 10 + 8 = 18.
     */
    fun summaryReactions(): List<CommentHighlightReaction> {
        return listOf(
            CommentHighlightReaction(iconText = "🐻", count = 24),
            CommentHighlightReaction(iconText = "❤️", count = 12),
            CommentHighlightReaction(iconText = "🔥", count = 8),
            CommentHighlightReaction(iconText = "🍰", count = 5)
        )
    }

    /**
     * Each item has its own id string, avatar colour resource and reaction list. replyCount runs
     * 3, 1, 0, so a zero-reply item is included.
     */
    fun highlights(): List<CommentHighlightItem> {
        return listOf(
            CommentHighlightItem(
                id = "highlight-1",
                avatarInitial = "ม",
                avatarColorRes = R.color.comment_avatar_red,
                userName = "มีนา",
                dateLabel = "2 วันที่แล้ว",
                quoteText = "เธอหันกลับมามองด้วยแววตาที่ไม่อาจอ่านได้ ก่อนจะเดินจากไปอย่างเงียบงัน",
                message = "ฉากนี้คือดีย์มากกก น้ำตาจะไหล 🥺",
                chapterLabel = "ตอนที่ 12",
                replyCount = 3,
                reactions = listOf(
                    CommentHighlightReaction(iconText = "❤️", count = 7),
                    CommentHighlightReaction(iconText = "🐻", count = 10)
                )
            ),
            CommentHighlightItem(
                id = "highlight-2",
                avatarInitial = "ก",
                avatarColorRes = R.color.comment_avatar_yellow,
                userName = "ก้อง",
                dateLabel = "3 วันที่แล้ว",
                quoteText = "ความลับที่ถูกเก็บงำมานานหลายปี กำลังจะถูกเปิดเผยในค่ำคืนนี้",
                message = "พล็อตเริ่มเดือดแล้วว!! 🔥",
                chapterLabel = "ตอนที่ 9",
                replyCount = 1,
                reactions = listOf(
                    CommentHighlightReaction(iconText = "🔥", count = 5),
                    CommentHighlightReaction(iconText = "🐻", count = 8)
                )
            ),
            CommentHighlightItem(
                id = "highlight-3",
                avatarInitial = "ล",
                avatarColorRes = R.color.comment_avatar_violet,
                userName = "ลิน",
                dateLabel = "1 สัปดาห์ที่แล้ว",
                quoteText = "ในวันที่ทุกอย่างพังทลาย เธอกลับเป็นคนเดียวที่ยื่นมือเข้ามา",
                message = "ประโยคนี้อบอุ่นมาก อยากให้เขาได้คุยกันดีๆ สักที",
                chapterLabel = "ตอนที่ 6",
                replyCount = 0,
                reactions = listOf(
                    CommentHighlightReaction(iconText = "❤️", count = 4),
                    CommentHighlightReaction(iconText = "🍰", count = 2)
                )
            )
        )
    }
}
