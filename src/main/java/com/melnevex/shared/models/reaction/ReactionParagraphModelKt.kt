/*
 * Builds a map from paragraph id to its set of positive reaction ids, dropping entries without a
 * usable id or any reactions.
 */
@file:JvmName("ReactionParagraphModelKt")

package com.melnevex.shared.models.reaction

fun List<ReactionParagraphModel>.toParagraphReactionActiveMap(): Map<String, Set<Int>> {
    return mapNotNull {
        // Null or blank paragraph ids skip the entry.
        val paragraphId = it.paragraphId?.takeIf { paragraphId -> paragraphId.isNotBlank() } ?: return@mapNotNull null

        // For example, reactionIds [3, 0, 3] give {3}, and a paragraph repeated in the list keeps
        // its last entry after toMap.
        paragraphId to ((it.reactionIds.orEmpty().filter { id -> id > 0 }.toSet())
                .takeIf { reactions -> reactions.isNotEmpty() } ?: return@mapNotNull null)

    }.toMap()
}
