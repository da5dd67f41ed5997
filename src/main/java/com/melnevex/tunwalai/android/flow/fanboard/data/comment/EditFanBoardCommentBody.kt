package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.google.gson.annotations.SerializedName

data class EditFanBoardCommentBody(
    // Passed to the service separately, so kept out of the serialized body
    @Transient
    @SerializedName("commentId")
    val commentId: Long,

    @Transient
    @SerializedName("userId")
    val userId: String,

    @SerializedName("message")
    val message: String
)
