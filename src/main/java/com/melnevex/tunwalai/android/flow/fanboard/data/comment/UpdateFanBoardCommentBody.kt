/*
 * Names the comment to delete and its user; the repository passes both as separate service
 * arguments.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.google.gson.annotations.SerializedName

data class UpdateFanBoardCommentBody(
    @SerializedName("fanboardCommentId")
    val fanBoardCommentId: Long,

    @SerializedName("userId")
    val userId: String
)
