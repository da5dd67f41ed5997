/*
 * Holds the user, chapter, paragraph and reaction ids for removing a reaction.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

data class DeleteReactionParagraphParams(
    val melnevexNumericId: String,
    val chapterId: String,
    val paragraphId: String,
    val reactionId: Int,
)
