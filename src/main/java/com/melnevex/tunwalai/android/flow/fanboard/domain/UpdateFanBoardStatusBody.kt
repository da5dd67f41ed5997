/*
 * Carries the user id and the fan board status that UpdateFanBoardStatusUseCase sends.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus

data class UpdateFanBoardStatusBody(
    val userId: String,
    val status: FanBoardStatus
)
