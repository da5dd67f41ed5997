/*
 * Pairs a reaction icon URL with its count for a comment.
 */
package com.melnevex.tunwalai.android.flow.comment

data class CommentHighlightReaction(
    val iconUrl: String,
    val count: Int
)
