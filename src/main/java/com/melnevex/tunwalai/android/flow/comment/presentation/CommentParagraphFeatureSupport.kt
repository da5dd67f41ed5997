/*
 * True only for content type "novel" in any letter case; null gives false.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation

object CommentParagraphFeatureSupport {
    fun isSupported(contentType: String?): Boolean =
        contentType.equals("novel", ignoreCase = true)
}
