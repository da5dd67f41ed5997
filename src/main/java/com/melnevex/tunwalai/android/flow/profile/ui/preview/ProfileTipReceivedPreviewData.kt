/*
 * Builds fixed, hand-written sample content for the profile "tips received" screen: one full
 * UiProfileTipReceivedScreen plus longer top users, top stories and top chapters lists. The
 * builder functions gift, summary, user, story and chapter fill every image URL with an empty
 * string and every fallback emoji with the same gift emoji, so callers pass only ranks, titles and
 * labels. Ranked entries hold summary items and also a gift list produced from those same
 * summaries by the one-argument gift overload. Nothing here is computed from real data: counts
 * such as "x1.9k" or "+14" are literal label strings.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.preview

import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipGiftItem
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipReceivedScreen
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipStoryCoverBadge
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipSummaryItem
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopChapter
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopUser

/**
 * Being an object, its properties are built once, in declaration order, the first time the object
 * is accessed.
 */
object ProfileTipReceivedPreviewData {

    /**
     * The constructor is called with positional arguments, so the order of the three ranked lists
     * and the three booleans after them must follow the constructor's parameter order. The gift
     * list has 16 entries with ids 1 to 16: the 13 enabled ones come first in descending id order,
     * and the three disabled ones (ids 12, 5, 2) come last with the label "0".
     */
    val screen = UiProfileTipReceivedScreen(
        listOf(
            gift(id = 16, title = "คฤหาสน์", quantityLabel = "x2"),
            gift(id = 15, title = "เครื่องบินเจ็ต", quantityLabel = "x1"),
            gift(id = 14, title = "เรือยอชต์", quantityLabel = "x3"),
            gift(id = 13, title = "ซูเปอร์คาร์", quantityLabel = "x3"),
            gift(id = 11, title = "เทียร่า", quantityLabel = "x5"),
            gift(id = 10, title = "แหวนเพชร", quantityLabel = "x500"),
            gift(id = 9, title = "แมวเหมียว", quantityLabel = "x999"),
            gift(id = 8, title = "หมาโฮ่ง", quantityLabel = "x1k"),
            gift(id = 7, title = "ช่อดอกไม้", quantityLabel = "x1.9k"),
            gift(id = 6, title = "ตุ๊กตา", quantityLabel = "x9.9k"),
            gift(id = 4, title = "มัทฉะ", quantityLabel = "x99.9k"),
            gift(id = 3, title = "กาแฟ", quantityLabel = "x999.9k"),
            gift(id = 1, title = "โดนัท", quantityLabel = "x1M"),
            gift(id = 12, title = "บิ๊กไบค์", quantityLabel = "0", isEnabled = false),
            gift(id = 5, title = "น้ำองุ่น", quantityLabel = "0", isEnabled = false),
            gift(id = 2, title = "ไอศกรีม", quantityLabel = "0", isEnabled = false),
        ),
        listOf(
            user(
                rankLabel = "1",
                displayName = "พีนัทบัตเตอร์",
                coinLabel = "1,000",
                isCurrentUser = true,
                items = listOf(
                    summary(id = 16, title = "คฤหาสน์", quantityLabel = "x2"),
                    summary(id = 15, title = "เครื่องบินเจ็ต", quantityLabel = "x50"),
                ),
                extraItemCountLabel = "+13",
            ),
            user(
                rankLabel = "2",
                displayName = "เยลลี่",
                coinLabel = "100",
                items = listOf(
                    summary(id = 13, title = "ซูเปอร์คาร์", quantityLabel = "x5"),
                    summary(id = 2, title = "ไอศกรีม", quantityLabel = "x10"),
                ),
            ),
            user(
                rankLabel = "3",
                displayName = "แยม",
                coinLabel = "100",
                items = listOf(
                    summary(id = 4, title = "มัทฉะ", quantityLabel = "x5"),
                    summary(id = 3, title = "กาแฟ", quantityLabel = "x10"),
                ),
            ),
            user(
                rankLabel = "4",
                displayName = "ดัสตาร์ดคาราเมล",
                coinLabel = "100",
                items = listOf(
                    summary(id = 3, title = "กาแฟ", quantityLabel = "x10"),
                    summary(id = 1, title = "โดนัท", quantityLabel = "x10"),
                ),
            ),
            user(
                rankLabel = "5",
                displayName = "เนย",
                coinLabel = "100",
                items = listOf(
                    summary(id = 4, title = "มัทฉะ", quantityLabel = "x1"),
                    summary(id = 3, title = "กาแฟ", quantityLabel = "x5"),
                ),
            ),
        ),
        true,
        listOf(
            story(
                rankLabel = "1",
                title = "วิเคราะห์ร้ายแฟร์(รัก)เลือดเกษตร ในวันที่...",
                items = listOf(
                    summary(id = 16, title = "คฤหาสน์", quantityLabel = "x250k"),
                    summary(id = 15, title = "เครื่องบินเจ็ต", quantityLabel = "x250k"),
                ),
                extraItemCountLabel = "+14",
                isEnd = true,
                topRightBadge = UiProfileTipStoryCoverBadge.Exclusive,
            ),
            story(
                rankLabel = "2",
                title = "MY FRIEND เพื่อนกันมันส์(ส์)ต้องลอง",
                items = listOf(
                    summary(id = 16, title = "คฤหาสน์", quantityLabel = "x250k"),
                    summary(id = 15, title = "เครื่องบินเจ็ต", quantityLabel = "x250k"),
                ),
                extraItemCountLabel = "+14",
            ),
            story(
                rankLabel = "3",
                title = "MY SECRETARY คุณเลขาครับ มาในวันนี้...",
                items = listOf(
                    summary(id = 16, title = "คฤหาสน์", quantityLabel = "x250k"),
                    summary(id = 15, title = "เครื่องบินเจ็ต", quantityLabel = "x250k"),
                ),
                extraItemCountLabel = "+14",
            ),
            story(
                rankLabel = "4",
                title = "My Brother น้องชายคนนี้เป็นของผม",
                items = listOf(
                    summary(id = 16, title = "คฤหาสน์", quantityLabel = "x250k"),
                    summary(id = 15, title = "เครื่องบินเจ็ต", quantityLabel = "x250k"),
                ),
                extraItemCountLabel = "+14",
            ),
            story(
                rankLabel = "5",
                title = "มนต์เคียงแคน",
                items = listOf(
                    summary(id = 16, title = "คฤหาสน์", quantityLabel = "x250k"),
                    summary(id = 15, title = "เครื่องบินเจ็ต", quantityLabel = "x250k"),
                ),
                extraItemCountLabel = "+14",
            ),
        ),
        true,
        listOf(
            chapter(
                rankLabel = "1",
                title = "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                storyTitle = "ชื่อเรื่องนิยายของตอนนี้",
                coinLabel = "1,000",
                items = listOf(summary(id = 16, title = "คฤหาสน์", quantityLabel = "x2")),
                extraItemCountLabel = "+15",
            ),
            chapter(
                rankLabel = "2",
                title = "บทที่ 50 จุดเริ่มต้นของจุดสูงสุด",
                storyTitle = "วิเคราะห์ร้ายแฟร์(รัก)เลือดเกษตร",
                coinLabel = "100",
                items = listOf(summary(id = 13, title = "ซูเปอร์คาร์", quantityLabel = "x5")),
                extraItemCountLabel = "+15",
            ),
            chapter(
                rankLabel = "3",
                title = "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                storyTitle = "มนต์เคียงแคน",
                coinLabel = "100",
                items = listOf(summary(id = 4, title = "มัทฉะ", quantityLabel = "x5")),
            ),
            chapter(
                rankLabel = "4",
                title = "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                storyTitle = "ชื่อเรื่องนิยายของตอนนี้",
                coinLabel = "100",
                items = listOf(summary(id = 4, title = "มัทฉะ", quantityLabel = "x2")),
            ),
            chapter(
                rankLabel = "5",
                title = "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
                storyTitle = "ชื่อเรื่องนิยายของตอนนี้",
                coinLabel = "100",
                items = listOf(summary(id = 3, title = "กาแฟ", quantityLabel = "x5")),
            ),
        ),
        true,
    )

    /**
     * Reads screen.topUsers, so it must stay declared below screen; Kotlin runs these initializers
     * top to bottom, and moving it above would read screen before it is set and fail during
     * initialization. The ranks 6..20 add 15 generated entries to the five from screen, giving 20
     * users ranked "1" to "20".
     */
    val topUsersAll = screen.topUsers + (6..20).map { rank ->
        user(
            rankLabel = rank.toString(),
            displayName = "ชื่อนักอ่านนักทิป",
            coinLabel = "100",
            items = listOf(summary(id = 3, title = "กาแฟ", quantityLabel = "x2")),
        )
    }

    /**
     * Same pattern as topUsersAll: the five stories from screen plus 15 generated ones for ranks 6
     * to 20. Each generated id comes from its rank, for example "story-6".
     */
    val topStoriesAll = screen.topStories + (6..20).map { rank ->
        story(
            rankLabel = rank.toString(),
            title = "เรื่องที่ได้รับทิปสูงสุด",
            items = listOf(
                summary(id = 16, title = "คฤหาสน์", quantityLabel = "x250k"),
                summary(id = 15, title = "เครื่องบินเจ็ต", quantityLabel = "x250k"),
            ),
            extraItemCountLabel = "+14",
        )
    }

    /**
     * Appends ranks 6 to 20 to screen.topChapters for 20 chapters in total. The generated chapters
     * differ only in their rank label and the ids that chapter() derives from it.
     */
    val topChaptersAll = screen.topChapters + (6..20).map { rank ->
        chapter(
            rankLabel = rank.toString(),
            title = "ตอนที่ 100 ชื่อตอนนิยายบรรยาย",
            storyTitle = "ชื่อเรื่องนิยายของตอนนี้",
            coinLabel = "100",
            items = listOf(summary(id = 3, title = "กาแฟ", quantityLabel = "x5")),
        )
    }

    /**
     * Builds a gift grid item from the caller's values. isEnabled defaults to true, so only the
     * disabled entries in screen have to pass false.
     */
    fun gift(
        id: Int,
        title: String,
        quantityLabel: String,
        isEnabled: Boolean = true,
    ): UiProfileTipGiftItem {
        // Named arguments keep this call independent of the parameter order of
        // UiProfileTipGiftItem.
        return UiProfileTipGiftItem(
            id = id,
            title = title,
            imageUrl = "",
            fallbackEmoji = "🎁",
            quantityLabel = quantityLabel,
            isEnabled = isEnabled,
        )
    }

    /**
     * Builds the compact gift entry shown inside a ranked user, story or chapter row. It has no
     * enabled flag; that is set only when gift(item) converts it.
     */
    fun summary(
        id: Int,
        title: String,
        quantityLabel: String,
    ): UiProfileTipSummaryItem {
        // Uses the same empty imageUrl and fallback emoji as gift(), so a summary converted by
        // gift(item) looks the same as a gift built directly.
        return UiProfileTipSummaryItem(
            id = id,
            title = title,
            imageUrl = "",
            fallbackEmoji = "🎁",
            quantityLabel = quantityLabel,
        )
    }

    /**
     * Builds a top-user row. Only the first user in screen passes isCurrentUser = true; every
     * other call, including each generated rank 6 to 20, uses the default false.
     */
    fun user(
        rankLabel: String,
        displayName: String,
        coinLabel: String,
        items: List<UiProfileTipSummaryItem>,
        extraItemCountLabel: String? = null,
        isCurrentUser: Boolean = false,
    ): UiProfileTipTopUser {
        // Positional call, so the argument order must match the UiProfileTipTopUser constructor.
        // The three empty strings are passed unchanged. The last argument converts each summary
        // into an enabled gift; with one argument, gift(it) resolves to the gift(item) overload,
        // not the four-parameter builder.
        return UiProfileTipTopUser(
            rankLabel,
            displayName,
            "",
            "",
            "",
            isCurrentUser,
            coinLabel,
            items,
            extraItemCountLabel,
            items.map { gift(it) },
        )
    }

    /**
     * Builds a top-story row. isEnd and topRightBadge are set only for rank 1 in screen; every
     * other story gets null for both.
     */
    fun story(
        rankLabel: String,
        title: String,
        items: List<UiProfileTipSummaryItem>,
        extraItemCountLabel: String? = null,
        isEnd: Boolean = false,
        topRightBadge: UiProfileTipStoryCoverBadge? = null,
    ): UiProfileTipTopStory {
        // The first argument is "story-" plus the rank label, so rank "3" gives "story-3". The
        // fifth argument is the fixed label text when isEnd is true and null otherwise. The two
        // false values and the empty string are passed as they are.
        return UiProfileTipTopStory(
            "story-$rankLabel",
            rankLabel,
            title,
            "",
            if (isEnd) "จบ" else null,
            topRightBadge,
            false,
            false,
            items,
            extraItemCountLabel,
            items.map { gift(it) },
        )
    }

    /**
     * Builds a top-chapter row. coinLabel is required here, unlike in story().
     */
    fun chapter(
        rankLabel: String,
        title: String,
        storyTitle: String,
        coinLabel: String,
        items: List<UiProfileTipSummaryItem>,
        extraItemCountLabel: String? = null,
    ): UiProfileTipTopChapter {
        // Both ids come from the chapter's own rank and not from storyTitle. Rank "2" gives
        // "chapter-2" and "story-2", the same string that story() gives its rank-2 entry.
        return UiProfileTipTopChapter(
            "chapter-$rankLabel",
            "story-$rankLabel",
            rankLabel,
            title,
            storyTitle,
            coinLabel,
            false,
            items,
            extraItemCountLabel,
            items.map { gift(it) },
        )
    }

    /**
     * Converts a summary into a gift item with the same id, title, image URL, emoji and quantity
     * label. isEnabled is always true, so every ranked row's gift list is fully enabled, even for
     * ids that are disabled in the screen's gift list, such as id 2 for the second user.
     */
    fun gift(item: UiProfileTipSummaryItem): UiProfileTipGiftItem {
        // Copies the item's own imageUrl and fallbackEmoji rather than literals, so a summary
        // built with other values would keep them.
        return UiProfileTipGiftItem(
            id = item.id,
            title = item.title,
            imageUrl = item.imageUrl,
            fallbackEmoji = item.fallbackEmoji,
            quantityLabel = item.quantityLabel,
            isEnabled = true,
        )
    }
}
