/*
 * Holds a submitted comment's text and optional sticker code and URL.
 */
package com.melnevex.tunwalai.android.flow.comment

data class SubmittedCommentDraft(
    val message: String,
    val stickerCode: String?,
    val stickerUrl: String?,
)
