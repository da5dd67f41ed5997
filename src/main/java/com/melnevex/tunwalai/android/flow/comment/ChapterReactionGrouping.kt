package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.reaction.ChapterReactionCountModel

/**
 * Groups chapter reaction counts by their reaction id.
 */
internal fun Iterable<ChapterReactionCountModel>.groupingByReactionId() =
    groupingBy { it.reactionId }
