/*
 * Request body naming a topic and its user; Gson sends topicId as fanboardTopicId.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.google.gson.annotations.SerializedName

data class UpdateFanBoardTopicBody(
    @SerializedName("fanboardTopicId")
    val topicId: Long, 
    @SerializedName("userId")
    val userId: String
)
