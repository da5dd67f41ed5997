/*
 * Gson-mapped pair of a chapter id and its intervalAvailableUntilSeconds value, both mutable
 * Longs.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class TempAccessChapter(
    @SerializedName("chapterId")
    var chapterId: Long,

    @SerializedName("intervalAvailableUntilSeconds")
    var intervalAvailableUntilSeconds: Long
)
