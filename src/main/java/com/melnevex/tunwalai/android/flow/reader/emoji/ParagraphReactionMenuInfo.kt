/*
 * Catalog entry for one reaction choice in the paragraph reaction menu.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

data class ParagraphReactionMenuInfo(
    val reactionId: Int,
    val title: String,
    val imageUrl: String,
    val seq: Int
)
