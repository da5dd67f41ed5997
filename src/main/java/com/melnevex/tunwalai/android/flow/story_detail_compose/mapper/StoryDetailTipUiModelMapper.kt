/*
 * Turns tip item summaries and paged top-user and top-chapter results into display models for the
 * story detail tip section. map builds the whole model and uses mapItem for every gift list. All
 * amounts and quantities go through formatCompactNumber, which clamps negatives to zero first and
 * shortens large values with k or M suffixes.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.mapper

import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipChapterUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipItemUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUserUiModel
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser

import java.text.NumberFormat
import java.util.Locale

internal object StoryDetailTipUiModelMapper {
  fun map(
    tipItems: List<TipItemSummary>,
    topUsers: TipPage<TipTopUser>,
    topChapters: TipPage<TipTopChapter>,
    currentUserIds: Set<String>,
  ): StoryDetailTipUiModel {
    // Only the first five users and chapters are kept, ranked 1 to 5 in page order, while the page
    // totals pass through unchanged; blank names and titles get fixed placeholder text.
    return StoryDetailTipUiModel(
      items = tipItems.map(::mapItem),
      topUsers = topUsers.items.take(5).mapIndexed { index, user ->
        StoryDetailTipUserUiModel(
          rank = index + 1,
          displayName = user.displayName.ifBlank { "นักอ่าน" },
          avatarUrl = user.profileImageUrl,
          coinAmountText = formatAmount(user.coinAmount.toInt()),
          isCurrentUser = currentUserIds.contains(user.userKeyId),
          items = user.tipItems.map(::mapItem),
        )
      },
      topChapters = topChapters.items.take(5).mapIndexed { index, chapter ->
        StoryDetailTipChapterUiModel(
          chapterId = chapter.id,
          rank = index + 1,
          title = chapter.title.ifBlank { "ชื่อตอน" },
          coinAmountText = formatAmount(chapter.coinAmount.toInt()),
          items = chapter.tipItems.map(::mapItem),
        )
      },
      topUsersTotalItems = topUsers.totalItems,
      topChaptersTotalItems = topChapters.totalItems,
    )
  }

  /**
   * isReceived is false for zero or negative quantities, while quantityText still reads "x0".
   */
  fun mapItem(item: TipItemSummary): StoryDetailTipItemUiModel {
    return StoryDetailTipItemUiModel(
      id = item.id.toString(),
      title = item.title.ifBlank { "ของขวัญ" },
      imageUrl = item.imageUrl,
      quantityText = formatQuantity(item.quantity),
      isReceived = item.quantity > 0,
    )
  }

  fun formatAmount(amount: Int): String = formatCompactNumber(amount.coerceAtLeast(0))

  fun formatQuantity(quantity: Int): String = "x${formatCompactNumber(quantity.coerceAtLeast(0))}"

  fun formatCompactNumber(value: Int): String {
    return when {
        // The million cutoff is 999,950 rather than 1,000,000 because values from there up would
        // round to 1000.0k in the k branch; for example, 999,950 becomes 0.99995 here and prints
        // as 1.0M.
        value >= 999_950 -> value.toCompact(1_000_000, "M")
        value >= 1_000 -> value.toCompact(1_000, "k")
        else -> NumberFormat.getIntegerInstance(Locale.US).format(value)
    }
  }

  fun Int.toCompact(
    divisor: Int,
    suffix: String,
  ): String {
    val value = toFloat() / divisor
    // Exact multiples drop the decimal, so 2,000 gives 2k while 1,500 gives 1.5k; the check uses
    // the Int remainder, not the float quotient.
    val number = if (this % divisor == 0) {
        value.toInt().toString()
    } else {
        String.format(Locale.US, "%.1f", value)
    }
    return "$number$suffix"
  }
}
