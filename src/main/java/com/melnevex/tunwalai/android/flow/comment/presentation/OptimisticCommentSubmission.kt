/*
 * One optimistic comment: its request and scope, acceptance, linked server id, and earlier-seen
 * server ids.
 */
package com.melnevex.tunwalai.android.flow.comment.presentation

data class OptimisticCommentSubmission<T>(
    val requestId: String,
    val scopeId: String,
    val item: T,
    val confirmed: Boolean = false,
    val serverId: String? = null,
    val previousServerIds: Set<String> = emptySet()
)
