/*
 * Holds the user and chapter ids for reaction lookups on a chapter.
 */
package com.melnevex.tunwalai.android.flow.reader.emoji

data class GetReactionParagraphParams(
    val melnevexNumericId: String,
    val chapterId: String,
)
