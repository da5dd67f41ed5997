/*
 * Builds per-paragraph display maps, keyed by paragraph id, from server chapter reaction data.
 * Comment counts are kept only when positive. Reaction lists merge server counts with locally
 * active reaction ids and look up each id in the available-reaction catalog for its image and
 * order. Paragraphs left with nothing to show get no entry.
 */
@file:JvmName("ParagraphReactionInfoKt")

package com.melnevex.tunwalai.android.flow.reader.emoji

import com.melnevex.shared.models.reaction.ChapterReactionModel
import com.melnevex.shared.models.reaction.ReactionAvailableEntity

/**
 * Skips null or blank paragraph ids and counts of zero or less; a repeated paragraph id keeps its
 * last count.
 */
internal fun List<ChapterReactionModel>.toParagraphCommentCountMap(): Map<String, Int> {
    return mapNotNull { item ->
        val paragraphId = item.paragraphId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        val commentCount = item.commentCount.takeIf { it > 0 } ?: return@mapNotNull null
        paragraphId to commentCount
    }.toMap()
}

internal fun List<ChapterReactionModel>.toParagraphReactionMap(
    reactionAvailableMap: Map<Int, ReactionAvailableEntity>,
    activeReactionMap: Map<String, Set<Int>>
): Map<String, List<ParagraphReactionInfo>> {
    // Mutable so the loop below can add paragraphs absent from the server data.
    val fromApi = mapNotNull { item ->
        val paragraphId = item.paragraphId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        val countById = item.reactions.associate { reactionCount ->
            reactionCount.reactionId to reactionCount.count
        }

        val activeIds = activeReactionMap[paragraphId].orEmpty()
        val mergedReactions = buildParagraphReactionInfoList(
            reactionCounts = countById,
            activeReactionIds = activeIds,
            reactionAvailableMap = reactionAvailableMap
        )

        if (mergedReactions.isEmpty()) null else paragraphId to mergedReactions
    }.toMap().toMutableMap()

    // Paragraphs that only have locally active reactions still get an entry.
    activeReactionMap
        .filterKeys { paragraphId -> !fromApi.containsKey(paragraphId) }
        .forEach { (paragraphId, activeIds) ->
            val fallback = buildParagraphReactionInfoList(
                reactionCounts = emptyMap(),
                activeReactionIds = activeIds,
                reactionAvailableMap = reactionAvailableMap
            )
            if (fallback.isNotEmpty()) {
                fromApi[paragraphId] = fallback
            }
        }

    return fromApi
}

/**
 * Takes ids with a positive server count or marked active, ignoring ids of zero or less; an active
 * id with no count shows 1, and ids missing from the catalog or with a blank image URL are
 * dropped.
 */
private fun buildParagraphReactionInfoList(
    reactionCounts: Map<Int, Int>,
    activeReactionIds: Set<Int>,
    reactionAvailableMap: Map<Int, ReactionAvailableEntity>
): List<ParagraphReactionInfo> {
    val countById = reactionCounts
        .filterValues { it > 0 }

    val allReactionIds = (countById.keys + activeReactionIds)
        .filter { it > 0 }
        .toSet()

    // Sorted by count descending, then by catalog seq; for counts 2, 2, 1 where the tied ids have
    // seq 4 and 1, the seq-1 reaction comes first.
    return allReactionIds
        .mapNotNull { reactionId ->
            val reaction = reactionAvailableMap[reactionId] ?: return@mapNotNull null
            val imageUrl = reaction.imageUrl.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            ParagraphReactionInfo(
                reactionId = reactionId,
                imageUrl = imageUrl,
                count = countById[reactionId]?.takeIf { it > 0 } ?: 1
            )
        }
        .sortedWith(
            compareByDescending<ParagraphReactionInfo> { it.count }
                .thenBy { reactionAvailableMap[it.reactionId]?.seq ?: Int.MAX_VALUE }
        )
}
