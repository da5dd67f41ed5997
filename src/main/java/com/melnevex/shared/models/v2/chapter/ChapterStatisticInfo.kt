package com.melnevex.shared.models.v2.chapter

import com.google.gson.annotations.SerializedName

/**
 * A chapter's counters as the chapter statistics endpoint returns them, keyed by chapter id.
 */
data class ChapterStatisticInfo(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("view")
    val view: Long = 0,
    @SerializedName("tap")
    val tap: Long = 0,
    @SerializedName("comments")
    val comments: Long = 0,
)
