/*
 * Immutable snapshot of local comment changes; all but the ordered pending list are keyed by
 * comment id, and defaults mean no changes.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import com.melnevex.shared.models.tunlist.PagedCommentResponseModel

data class TunListCommentMutationState(
    val pendingComments: List<PagedCommentResponseModel> = emptyList(),
    val deletedCommentIds: Set<Int> = emptySet(),
    val editedComments: Map<Int, PagedCommentResponseModel> = emptyMap(),
    val replyCounts: Map<Int, Int> = emptyMap(),
)
