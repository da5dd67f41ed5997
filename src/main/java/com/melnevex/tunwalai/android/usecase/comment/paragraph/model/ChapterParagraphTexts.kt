/*
 * Wraps a string-to-string map of a chapter's paragraph texts.
 */
package com.melnevex.tunwalai.android.usecase.comment.paragraph.model

public data class ChapterParagraphTexts(
    val values: Map<String, String>,
)
