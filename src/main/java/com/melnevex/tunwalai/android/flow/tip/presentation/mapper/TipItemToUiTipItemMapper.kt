/*
 * Converts a domain tip item into its UI model. A blank title is replaced by a fixed Thai title,
 * and an emoji chosen by item id is supplied alongside the image URL. The coin amount is kept and
 * also rendered as a label.
 */
package com.melnevex.tunwalai.android.flow.tip.presentation.mapper

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipItem
import com.melnevex.tunwalai.android.usecase.tip.model.TipItem
import com.melnevex.tunwalai.android.utils.mapper.Mapper
import java.text.NumberFormat
import java.util.Locale

@StabilityInferred(parameters = 1)
class TipItemToUiTipItemMapper : Mapper<TipItem, UiTipItem> {

    override fun map(data: TipItem): UiTipItem {
        return UiTipItem(
            id = data.id,
            title = data.title.ifBlank { "ของขวัญ" },
            imageUrl = data.imageUrl,
            fallbackEmoji = data.id.fallbackEmoji(),
            coinAmount = data.coinAmount,
            coinLabel = formatCoin(data.coinAmount)
        )
    }

    /**
     * Negative amounts are clamped to 0 first, and Locale.US grouping is applied regardless of
     * device locale, so 12345 becomes "12,345" and -3 becomes "0".
     */
    fun formatCoin(amount: Int): String {
        return NumberFormat.getIntegerInstance(Locale.US).format(amount.coerceAtLeast(0))
    }

    private fun Int.fallbackEmoji(): String {
        // Ids 1 to 16 each get a fixed emoji; any other id, including 0 or negatives, falls to the
        // else branch.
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
            12 -> "🚲"
            13 -> "🏎️"
            14 -> "🛥️"
            15 -> "🛩️"
            16 -> "🏰"
            else -> "🎁"
        }
    }
}
