/*
 * Builds the tip ranking model from top tippers, per-item tip summaries and the item catalog, and
 * also builds the status shown when the user has already tipped or may not tip. map keeps at most
 * the first five users and merges summaries with the catalog before sorting. Every item row,
 * including each user's top item, goes through toUiTipRankingItem for the title fallback, emoji
 * and compact quantity label. Rank labels come from list position, so topUsers must already be in
 * rank order.
 */
package com.melnevex.tunwalai.android.flow.tip.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRanking
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingItem
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingStatus
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingUser
import com.melnevex.tunwalai.android.usecase.tip.model.ChapterTipOfMe
import com.melnevex.tunwalai.android.usecase.tip.model.TipItem
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser
import java.text.NumberFormat
import java.util.Locale

@StabilityInferred(parameters = 1)
class TipRankingToUiTipRankingMapper {

    fun map(
        topUsers: List<TipTopUser>,
        items: List<TipItemSummary>,
        catalogItems: List<TipItem>,
        currentUserKeyId: String?
    ): UiTipRanking {
        return UiTipRanking(
            topUsers = topUsers
                .take(5)
                .mapIndexed { index, user ->
                    user.toUiTipRankingUser(
                        index = index,
                        currentUserKeyId = currentUserKeyId
                    )
                },
            items = items.mergeItems(catalogItems).map { it.toUiTipRankingItem() }
        )
    }

    /**
     * Each catalog item appears once, taking its catalog title and image unless blank and the
     * quantity of the same-id summary, or 0. Summaries whose id is not in the catalog are appended
     * unchanged. If summaries repeat an id, associateBy keeps the last one.
     */
    private fun List<TipItemSummary>.mergeItems(catalogItems: List<TipItem>): List<TipItemSummary> {
        val summaryById = associateBy { it.id }
        val coinAmountById = catalogItems.associate { it.id to it.coinAmount }
        val catalogIds = catalogItems.mapTo(mutableSetOf()) { it.id }

        val mergedItems = catalogItems.map { item ->
            val summary = summaryById[item.id]
            TipItemSummary(
                id = item.id,
                title = item.title.ifBlank { summary?.title.orEmpty() },
                imageUrl = item.imageUrl.ifBlank { summary?.imageUrl.orEmpty() },
                quantity = summary?.quantity ?: 0
            )
        } + filterNot { it.id in catalogIds }

        // Items with any tips sort first, then by higher catalog coin amount, and ids absent from
        // the catalog count as 0. sortedWith is stable, so ties keep merge order.
        return mergedItems.sortedWith(
            compareByDescending<TipItemSummary> { it.quantity > 0 }
                .thenByDescending { coinAmountById[it.id] ?: 0 }
        )
    }

    fun mapExistingTipStatus(tip: ChapterTipOfMe): UiTipRankingStatus {
        // Without an attached item, a placeholder with blank title and image is used, so the
        // message has no item name and the row falls back to the default title and id-based emoji.
        val selectedItem = tip.tipItem ?: TipItemSummary(
            id = tip.tipItemId,
            title = "",
            imageUrl = "",
            quantity = tip.quantity
        )

        return UiTipRankingStatus(
            "คุณได้ให้ทิปเป็น${selectedItem.title} ${tip.quantity} ชิ้นไปแล้ว\nขอบคุณที่สนับสนุนนักเขียน",
            selectedItem
                .copy(quantity = tip.quantity)
                .toUiTipRankingItem()
        )
    }

    fun mapNotAllowedStatus(): UiTipRankingStatus {
        // Only the message and the not-allowed flag are passed; all other status fields keep their
        // defaults.
        return UiTipRankingStatus(
            "เฉพาะการปลดล็อกด้วยเหรียญเท่านั้น จึงจะสามารถให้ทิปได้",
            isNotAllowed = true
        )
    }

    private fun TipTopUser.toUiTipRankingUser(index: Int, currentUserKeyId: String?): UiTipRankingUser {
        val displayName = displayName.ifBlank { "นักอ่าน" }

        // A null or blank current key never matches any user. topItem is the first entry with a
        // positive quantity, or null if there is none.
        return UiTipRankingUser(
            rankLabel = (index + 1).toString(),
            displayName = displayName,
            avatarUrl = profileImageUrl,
            isCurrentUser = !currentUserKeyId.isNullOrBlank() && userKeyId == currentUserKeyId,
            coinLabel = coinAmount.formatNumber(),
            topItem = tipItems.firstOrNull { it.quantity > 0 }?.toUiTipRankingItem()
        )
    }

    private fun TipItemSummary.toUiTipRankingItem(): UiTipRankingItem {
        return UiTipRankingItem(
            id = id,
            title = title.ifBlank { "ของขวัญ" },
            imageUrl = imageUrl,
            fallbackEmoji = id.fallbackEmoji(),
            quantity = quantity,
            quantityLabel = quantity.formatQuantity()
        )
    }

    /**
     * Uses the same US grouping and negative clamp as formatCoin in the item mapper.
     */
    private fun Int.formatNumber(): String {
        return NumberFormat.getIntegerInstance(Locale.US).format(coerceAtLeast(0))
    }

    private fun Int.formatQuantity(): String {
        val value = coerceAtLeast(0)
        return when {
            value == 0 -> "0"
            value < 1_000 -> "x$value"
            // 999_950 is where one decimal of thousands would round to "1000.0k", so from there
            // millions are used: 1500 gives "x1.5k", 999_949 gives "x999.9k", and 999_950 gives
            // "x1.0M".
            value < 999_950 -> "x${value.toCompact(1_000, "k")}"
            else -> "x${value.toCompact(1_000_000, "M")}"
        }
    }

    private fun Int.toCompact(divisor: Int, suffix: String): String {
        val rounded = toFloat() / divisor
        // Exact multiples drop the decimal, so 3000 gives "3k" and 2_000_000 gives "2M". Otherwise
        // one rounded decimal is kept, so 12345 gives "12.3k".
        val formatted = if (this % divisor == 0) {
            rounded.toInt().toString()
        } else {
            String.format(Locale.US, "%.1f", rounded)
        }
        return "$formatted$suffix"
    }

    private fun Int.fallbackEmoji(): String {
        // Ids 1 to 16 map to fixed emojis; every other id uses the else branch.
        return when (this) {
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
    }

    companion object
}
