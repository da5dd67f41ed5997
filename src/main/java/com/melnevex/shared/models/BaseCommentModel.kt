/*
 * Pairs a comment count with its comments, both defaulting to empty.
 */
package com.melnevex.shared.models

import kotlin.collections.ArrayList

data class BaseCommentModel(
    var commentCount: Long = 0,
    var comments: List<CommentModel>? = ArrayList()
)
