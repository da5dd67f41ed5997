/*
 * Holds reply changes as one immutable value: pending replies, deleted ids, and edits keyed by
 * Int.
 */
package com.melnevex.tunwalai.android.flow.comment

import com.melnevex.shared.models.tunlist.PagedReplyResponseModel

/**
 * Empty defaults mean a fresh instance records no changes; the Set ignores duplicate ids and the
 * Map keeps one edit per key.
 */
data class ReplyCommentMutationState(
    val pendingReplies: List<PagedReplyResponseModel> = emptyList(),
    val deletedReplyIds: Set<Int> = emptySet(),
    val editedReplies: Map<Int, PagedReplyResponseModel> = emptyMap()
)
