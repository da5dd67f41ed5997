/*
 * Orders reactions by the seq of the available reaction whose image URL matches the reaction's
 * icon URL, lower seq first. Reactions with no match sort after all others, and equal seqs compare
 * as equal.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.reaction.ReactionAvailableModel

internal class ReactionSeqComparator(
    private val available: Map<String, ReactionAvailableModel>,
) : java.util.Comparator<CommentHighlightReaction> {
    override fun compare(
        a: CommentHighlightReaction,
        b: CommentHighlightReaction,
    ): Int {
        val aSeq = available.values.firstOrNull { it.imageUrl == a.iconUrl }?.seq ?: Int.MAX_VALUE
        val bSeq = available.values.firstOrNull { it.imageUrl == b.iconUrl }?.seq ?: Int.MAX_VALUE
        return aSeq.compareTo(bSeq)
    }
}
