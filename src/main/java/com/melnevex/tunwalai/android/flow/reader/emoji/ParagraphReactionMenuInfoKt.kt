/*
 * Copies id, title, image URL and seq from a catalog reaction entity into the menu model,
 * unchanged.
 */
@file:JvmName("ParagraphReactionMenuInfoKt")

package com.melnevex.tunwalai.android.flow.reader.emoji

import com.melnevex.shared.models.reaction.ReactionAvailableEntity

internal fun ReactionAvailableEntity.toParagraphReactionMenuInfo(): ParagraphReactionMenuInfo {
    return ParagraphReactionMenuInfo(
        reactionId = id,
        title = title,
        imageUrl = imageUrl,
        seq = seq
    )
}
