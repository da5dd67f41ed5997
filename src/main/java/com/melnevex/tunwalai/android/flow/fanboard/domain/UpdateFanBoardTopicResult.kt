/*
 * Pairs a topic id with the status it was just set to.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus

data class UpdateFanBoardTopicResult(
    val topicId : Long ,
    val status : FanBoardStatus
)
