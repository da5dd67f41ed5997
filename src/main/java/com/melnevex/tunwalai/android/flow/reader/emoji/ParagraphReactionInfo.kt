/*
 * One reaction shown on a paragraph: its id, image and count.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

data class ParagraphReactionInfo(
    val reactionId: Int,
    val imageUrl: String,
    val count: Int
)
