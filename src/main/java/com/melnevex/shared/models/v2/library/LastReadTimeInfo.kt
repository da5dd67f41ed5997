package com.melnevex.shared.models.v2.library

import com.google.gson.annotations.SerializedName

/**
 * When the member last read a favourite story and when the story last changed (UTC date-time
 * strings). storyStatus 1 is a story still published.
 */
data class LastReadTimeInfo(
    @SerializedName("storyId")
    val storyId: Int = -1,
    @SerializedName("storyStatus")
    val storyStatus: Int? = null,
    @SerializedName("latestReadAtUtc")
    val latestReadAtUtc: String? = null,
    @SerializedName("storyUpdateTimeUtc")
    val storyUpdateTimeUtc: String? = null,
    @SerializedName("latestNewChapterAtUtc")
    val latestNewChapterAtUtc: String? = null,
)
