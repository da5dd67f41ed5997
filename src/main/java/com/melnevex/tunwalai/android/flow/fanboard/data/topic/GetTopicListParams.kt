/*
 * Holds paging inputs for fetching a member's topic list; take may be null.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

data class GetTopicListParams(
    val memberId: String,
    val page: Int,
    val take: Int?
)
