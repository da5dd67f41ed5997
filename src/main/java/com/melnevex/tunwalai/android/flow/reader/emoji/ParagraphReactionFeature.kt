/*
 * Constant on/off switches for paragraph emoji reactions and paragraph comments.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

object ParagraphReactionFeature {
    fun isEmojiEnabled(): Boolean = true

    fun isCommentParagraphEnabled(): Boolean = true
}
