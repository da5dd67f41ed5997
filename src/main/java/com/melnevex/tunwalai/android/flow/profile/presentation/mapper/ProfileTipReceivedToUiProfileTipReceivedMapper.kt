/*
 * Builds UI models for the tips-received tab and its see-all screens from tip summaries and
 * ranking rows. map truncates each ranking to a preview and sets the see-more flags. The mapTop
 * methods keep every row. Every ranked row gets its rank from its list position, plus a short
 * summary of the items it received, a "+N" overflow label and the full gift list. The summary
 * covers received items only, while the gift list also includes items with zero quantity.
 * Quantities and coin amounts pass through the shared number formatters at the bottom.
 */
package com.melnevex.tunwalai.android.flow.profile.presentation.mapper

import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipGiftItem
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipReceivedScreen
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipStoryCoverBadge
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipSummaryItem
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopChapter
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopStory
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipTopUser
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipChaptersScreen
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipStoriesScreen
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTopTipUsersScreen
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopStory
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser
import java.text.NumberFormat
import java.util.Locale

/**
 * Turns a profile's tips (the items received and the top users, stories and chapters) into the
 * tips-received tab and its see-all screens. The tab shows [PREVIEW_SIZE] rows of each ranking; the
 * ranking requests ask for one more, and a longer answer means there are more to see.
 */
class ProfileTipReceivedToUiProfileTipReceivedMapper {

    /**
     * Ranks come from list order, so each ranking must arrive already sorted best first.
     */
    fun map(
        tipItems: List<TipItemSummary>,
        topUsers: List<TipTopUser>,
        topStories: List<TipTopStory>,
        topChapters: List<TipTopChapter>,
        currentUserIds: Set<String>,
    ): UiProfileTipReceivedScreen {
        // With 6 users, the tab shows 5 and hasMoreTopUsers is true; with exactly 5, it is false.
        return UiProfileTipReceivedScreen(
            tipItems = tipItems.sortedForDisplay().map { it.toGiftItem() },
            topUsers = topUsers.take(PREVIEW_SIZE).mapIndexed { index, user -> user.toUi(index, currentUserIds) },
            hasMoreTopUsers = topUsers.size > PREVIEW_SIZE,
            topStories = topStories.take(PREVIEW_SIZE).mapIndexed { index, story -> story.toUi(index) },
            hasMoreTopStories = topStories.size > PREVIEW_SIZE,
            topChapters = topChapters.take(PREVIEW_SIZE).mapIndexed { index, chapter -> chapter.toUi(index) },
            hasMoreTopChapters = topChapters.size > PREVIEW_SIZE,
        )
    }

    /**
     * No truncation here, and ranks start again at 1 from the first row.
     */
    fun mapTopTipUsers(rows: List<TipTopUser>, currentUserIds: Set<String>): UiProfileTopTipUsersScreen =
        UiProfileTopTipUsersScreen(rows.mapIndexed { index, user -> user.toUi(index, currentUserIds) })

    fun mapTopTipStories(rows: List<TipTopStory>): UiProfileTopTipStoriesScreen =
        UiProfileTopTipStoriesScreen(rows.mapIndexed { index, story -> story.toUi(index) })

    fun mapTopTipChapters(rows: List<TipTopChapter>): UiProfileTopTipChaptersScreen =
        UiProfileTopTipChaptersScreen(rows.mapIndexed { index, chapter -> chapter.toUi(index) })

    /**
     * A blank userKeyId never marks the viewer's row, even if the set holds a blank id.
     */
    private fun TipTopUser.toUi(index: Int, currentUserIds: Set<String>): UiProfileTipTopUser {
        // Computed once so that the summary and the "+N" label count the same list: 5 received
        // items show 2 and "+3"; zero-quantity items count in neither.
        val received = tipItems.receivedForDisplay()
        return UiProfileTipTopUser(
            rankLabel = (index + 1).toString(),
            displayName = displayName.ifBlank { "นักอ่าน" },
            avatarUrl = profileImageUrl,
            profileFrameUrl = profileAssets.profileFrameUrl,
            profileBadgeUrl = profileAssets.profileBadgeUrl,
            isCurrentUser = userKeyId.isNotBlank() && userKeyId in currentUserIds,
            coinLabel = coinAmount.formatNumber(),
            items = received.take(SUMMARY_SIZE).map { it.toSummaryItem() },
            extraItemCountLabel = received.extraCountLabel(),
            allItems = tipItems.sortedForDisplay().map { it.toGiftItem() },
        )
    }

    private fun TipTopStory.toUi(index: Int): UiProfileTipTopStory {
        val received = tipItems.receivedForDisplay()
        return UiProfileTipTopStory(
            storyId = id,
            rankLabel = (index + 1).toString(),
            title = title,
            coverImageUrl = coverImageUrl,
            statusBadgeText = if (isEnd) "จบ" else null,
            topRightBadge = when {
                // Only one badge shows; exclusive beats flash sale, and flash sale beats golden
                // writer.
                exclusiveType != 0 -> UiProfileTipStoryCoverBadge.Exclusive
                flashSale != null -> UiProfileTipStoryCoverBadge.LeadTime
                isGoldenWriter -> UiProfileTipStoryCoverBadge.GoldenWriter
                else -> null
            },
            isImageAiGenerated = isImageAiGenerated,
            isComic = isComic,
            items = received.take(SUMMARY_SIZE).map { it.toSummaryItem() },
            extraItemCountLabel = received.extraCountLabel(),
            allItems = tipItems.sortedForDisplay().map { it.toGiftItem() },
        )
    }

    /**
     * Built the same way as the user rows, except it has no current-user flag.
     */
    private fun TipTopChapter.toUi(index: Int): UiProfileTipTopChapter {
        val received = tipItems.receivedForDisplay()
        return UiProfileTipTopChapter(
            chapterId = id,
            storyId = storyId,
            rankLabel = (index + 1).toString(),
            title = title,
            storyTitle = storyTitle,
            coinLabel = coinAmount.formatNumber(),
            isComic = isComic,
            items = received.take(SUMMARY_SIZE).map { it.toSummaryItem() },
            extraItemCountLabel = received.extraCountLabel(),
            allItems = tipItems.sortedForDisplay().map { it.toGiftItem() },
        )
    }

    /** Items actually received, most first. */
    private fun List<TipItemSummary>.receivedForDisplay(): List<TipItemSummary> =
        filter { it.quantity > 0 }.sortedByDescending { it.quantity }

    /** Received items first (most first), then the ones not received yet; ties keep their order. */
    private fun List<TipItemSummary>.sortedForDisplay(): List<TipItemSummary> =
        sortedWith(compareByDescending<TipItemSummary> { it.quantity > 0 }.thenByDescending { it.quantity })

    /** "+N" for the received items a row has no room for, or null when all fit. */
    private fun List<TipItemSummary>.extraCountLabel(): String? =
        (size - SUMMARY_SIZE).takeIf { it > 0 }?.let { "+$it" }

    /**
     * Zero-quantity items stay in the full list but are disabled.
     */
    private fun TipItemSummary.toGiftItem(): UiProfileTipGiftItem = UiProfileTipGiftItem(
        id = id,
        title = title.ifBlank { "ของขวัญ" },
        imageUrl = imageUrl,
        fallbackEmoji = id.fallbackEmoji(),
        quantityLabel = quantity.formatQuantity(),
        isEnabled = quantity > 0,
    )

    /**
     * No isEnabled field, because summaries come only from received items.
     */
    private fun TipItemSummary.toSummaryItem(): UiProfileTipSummaryItem = UiProfileTipSummaryItem(
        id = id,
        title = title.ifBlank { "ของขวัญ" },
        imageUrl = imageUrl,
        fallbackEmoji = id.fallbackEmoji(),
        quantityLabel = quantity.formatQuantity(),
    )

    /**
     * Grouped with US separators, so 12345 becomes "12,345"; negative amounts show as "0".
     */
    private fun Int.formatNumber(): String =
        NumberFormat.getIntegerInstance(Locale.US).format(coerceAtLeast(0))

    /** "0" for none, "x42" below a thousand, then "x1.5k", "x2k", "x1M" and so on. */
    private fun Int.formatQuantity(): String {
        // Negative quantities display as none.
        val value = coerceAtLeast(0)
        return when {
            value == 0 -> "0"
            value < 1_000 -> "x$value"
            // 1500 becomes "x1.5k", 2000 becomes "x2k", and 999999 becomes "x999.9k".
            value < 1_000_000 -> "x${value.toCompact(1_000, "k")}"
            else -> "x${value.toCompact(1_000_000, "M")}"
        }
    }

    /**
     * Exact multiples drop the decimal: 3000 gives "3". A value just above a multiple keeps ".0":
     * 1050 gives floor(10.5)/10 = 1.0, so "1.0k".
     */
    private fun Int.toCompact(divisor: Int, suffix: String): String {
        val formatted = if (this % divisor == 0) {
            (this / divisor).toString()
        } else {
            // One decimal, rounded down so 999,999 never reads as 1000.0k.
            String.format(Locale.US, "%.1f", Math.floor(toDouble() / divisor * 10) / 10)
        }
        // The suffix is appended with no space.
        return "$formatted$suffix"
    }

    /** The emoji shown while an item's image loads or when it has none. */
    private fun Int.fallbackEmoji(): String = when (this) {
        // Ids 1 through 16 each have their own emoji; any other id, including 0 or a negative,
        // gets the default in the else branch.
        1 -> "🍩"
        2 -> "🍦"
        3 -> "☕"
        4 -> "🍵"
        5 -> "🍷"
        6 -> "🧸"
        7 -> "💐"
        8 -> "🐕"
        9 -> "🐈"
        10 -> "💍"
        11 -> "👑"
        12 -> "🏍"
        13 -> "🚗"
        14 -> "🛥"
        15 -> "🛩"
        16 -> "🏰"
        else -> "🎁"
    }

    companion object {
        /**
         * The number of rows per ranking on the tab; the requests ask for one more, to detect
         * overflow.
         */
        private const val PREVIEW_SIZE = 5
        /**
         * The number of received items shown inline on a ranked row before "+N" takes over.
         */
        private const val SUMMARY_SIZE = 2
    }
}
