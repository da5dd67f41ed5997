/*
 * Supplies fixed sample rows for previewing the dream chat list without any backend data.
 */
package com.melnevex.tunwalai.android.flow.my_story.dream_chat

object MyStoryDreamChatPreviewProvider {
    /**
     * The three rows cover a Public status, a Banned status, and one left at the default null
     * status. All use a null imageUrl, so they show the no-image layout, and their timestamps run
     * from newest to oldest.
     */
    val items: List<MyStoryDreamChatItemUiModel> = listOf(
        MyStoryDreamChatItemUiModel(
            id = "1",
            title = "H1",
            description = "วิศวกรผู้คลั่งไคล้ One Piece กับภารกิจตามหาขุมทรัพย์ในโคโนฮะ",
            imageUrl = null,
            updatedAtIso = "2026-03-06T08:12:00+07:00",
            coverStatus = MyStoryDreamChatCoverStatus.Public,
        ),
        MyStoryDreamChatItemUiModel(
            id = "2",
            title = "หนูอ้วน",
            description = "เด็กน้อยผู้เยียวยาใจด้วยความรัก และความน่ารักไม่มีสิ้นสุด",
            imageUrl = null,
            updatedAtIso = "2026-03-05T21:15:00+07:00",
            coverStatus = MyStoryDreamChatCoverStatus.Banned,
        ),
        MyStoryDreamChatItemUiModel(
            id = "3",
            title = "the boy",
            description = "เด็กชายผู้เดียวดายในเงามืด ที่รอคอยแสงสว่างจากความรัก",
            imageUrl = null,
            updatedAtIso = "2026-03-05T13:22:00+07:00",
        ),
    )
}
