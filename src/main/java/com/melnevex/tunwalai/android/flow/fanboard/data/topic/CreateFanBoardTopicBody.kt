/*
 * Carries the fields for creating a fan board topic, with JSON keys set by SerializedName for
 * Gson; topicId defaults to null when not given.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.google.gson.annotations.SerializedName

data class CreateFanBoardTopicBody(
    @SerializedName("ownerMelnevexNumericId")
    val ownerMemberId:Long,
    @SerializedName("message")
    val message:String,
    // Not serialized into the request body
    @SerializedName("userId")
    @Transient
    val userId:String,
    @SerializedName("fanboardTopicId")
    val topicId:Long? = null
)
