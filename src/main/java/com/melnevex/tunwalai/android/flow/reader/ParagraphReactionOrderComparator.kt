/*
 * Sorts paragraph reactions for display by finding each reaction's entry in the current state's
 * menuList and comparing the seq values of those entries.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionInfo
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionMenuInfo
import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionState
import kotlin.comparisons.compareValues

// Orders reactions by the seq of their menu entry; reactions missing from the menu go last.
internal class ParagraphReactionOrderComparator(
    private val currentState: ParagraphReactionState,
) : Comparator<ParagraphReactionInfo> {
    override fun compare(firstReaction: ParagraphReactionInfo, secondReaction: ParagraphReactionInfo): Int {
        // Each comparison scans menuList linearly. If the menu has duplicate reactionIds, the
        // first match decides.
        val left = currentState.menuList.firstOrNull { it.reactionId == firstReaction.reactionId }?.seq ?: Int.MAX_VALUE
        val right = currentState.menuList.firstOrNull { it.reactionId == secondReaction.reactionId }?.seq ?: Int.MAX_VALUE
        // Two reactions that are both absent from the menu both map to Int.MAX_VALUE and compare
        // as equal.
        return compareValues(left, right)
    }
}
