/*
 * Turns tip-usecase results into the tip UI model shown on the comic detail screen. map builds the
 * whole model and sends every tip item, including those nested under users and chapters, through
 * mapItem. Coin amounts and item quantities both go through formatCompactNumber, which uses
 * toCompact for values of a thousand or more. The object holds no state, so its calls can happen
 * in any order.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.mapper

import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipChapterUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipItemUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.tip.ComicDetailTipUserUiModel
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser
import java.text.NumberFormat
import java.util.Locale

object ComicDetailTipUiModelMapper {

    fun map(
        tipItems: List<TipItemSummary>,
        topUsers: TipPage<TipTopUser>,
        topChapters: TipPage<TipTopChapter>,
        currentUserIds: Set<String>,
    ): ComicDetailTipUiModel {
        // Both top lists are cut to their first five entries, but the total counts come from the
        // untrimmed pages, so a total can exceed the number of rows shown.
        return ComicDetailTipUiModel(
            items = tipItems.map(::mapItem),
            topUsers = topUsers.items
                .take(5)
                .mapIndexed { index, item ->
                    ComicDetailTipUserUiModel(
                        rank = index + 1,
                        displayName = item.displayName.ifBlank { "นักอ่าน" },
                        avatarUrl = item.profileImageUrl,
                        coinAmountText = formatAmount(item.coinAmount),
                        isCurrentUser = item.userKeyId in currentUserIds,
                        items = item.tipItems.map(::mapItem),
                    )
                },
            topChapters = topChapters.items
                .take(5)
                .mapIndexed { index, item ->
                    ComicDetailTipChapterUiModel(
                        chapterId = item.id,
                        rank = index + 1,
                        title = item.title.ifBlank { "ชื่อตอน" },
                        coinAmountText = formatAmount(item.coinAmount),
                        items = item.tipItems.map(::mapItem),
                    )
                },
            topUsersTotalItems = topUsers.totalItems,
            topChaptersTotalItems = topChapters.totalItems,
        )
    }

    fun mapItem(item: TipItemSummary): ComicDetailTipItemUiModel {
        return ComicDetailTipItemUiModel(
            id = item.id.toString(),
            title = item.title.ifBlank { "ของขวัญ" },
            imageUrl = item.imageUrl,
            quantityText = formatQuantity(item.quantity),
            isReceived = item.quantity > 0,
        )
    }

    /**
     * Negative amounts are clamped to 0, so they display as "0".
     */
    fun formatAmount(amount: Int): String = formatCompactNumber(amount.coerceAtLeast(0))

    fun formatQuantity(quantity: Int): String = "x${formatCompactNumber(quantity.coerceAtLeast(0))}"

    // Shortens large values to "M"/"k" forms; smaller values keep US grouping.
    fun formatCompactNumber(value: Int): String {
        // The 999,950 cutoff keeps values that would round up to "1000.0k" in the M form: 999,950
        // gives 0.99995 and prints as "1.0M".
        return when {
            value >= 999_950 -> value.toCompact(divisor = 1_000_000, suffix = "M")
            value >= 1_000 -> value.toCompact(divisor = 1_000, suffix = "k")
            else -> NumberFormat.getIntegerInstance(Locale.US).format(value)
        }
    }

    fun Int.toCompact(
        divisor: Int,
        suffix: String,
    ): String {
        val scaled = this.toFloat() / divisor
        // Exact multiples drop the decimal (2,000 becomes "2k"), but near-multiples still keep it:
        // 1,020 becomes "1.0k" and 1,500 becomes "1.5k".
        val text = if (this % divisor == 0) {
            scaled.toInt().toString()
        } else {
            String.format(Locale.US, "%.1f", scaled)
        }
        return "$text$suffix"
    }
}
