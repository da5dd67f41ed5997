/*
 * Holds the local overlay on server comments: pending posts, deleted ids, edited copies by id and
 * reply-count overrides.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.DefaultCommentResponseModel

data class ChapterCommentMutationState(
    val pendingComments: List<DefaultCommentResponseModel> = emptyList(),
    val deletedCommentIds: Set<Int> = emptySet(),
    val editedComments: Map<Int, DefaultCommentResponseModel> = emptyMap(),
    val replyCounts: Map<Int, Int> = emptyMap()
)
