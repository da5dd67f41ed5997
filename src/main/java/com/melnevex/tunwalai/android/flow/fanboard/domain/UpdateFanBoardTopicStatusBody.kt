/*
 * Input for changing one topic's fan board status: the melnevexId, the topic id and the new
 * status.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus

data class UpdateFanBoardTopicStatusBody(
    val melnevexId : String,
    val topicId : Long ,
    val status : FanBoardStatus
)
