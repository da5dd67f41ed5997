/*
 * Paging request for a room's chat comments; take defaults to 20.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

data class GetFanBoardChatParams(
    val roomId: Long,
    val ownerId: Long,
    val page: Int,
    val take: Int = 20
)
