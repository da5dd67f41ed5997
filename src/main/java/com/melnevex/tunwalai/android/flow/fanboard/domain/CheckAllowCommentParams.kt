package com.melnevex.tunwalai.android.flow.fanboard.domain

/**
 * ownerId is a Long but melnevexId is text; ownership is matched on ownerId.toString(), so "007"
 * never equals owner 7.
 */
data class CheckAllowCommentParams(val melnevexId: String, val ownerId: Long)
