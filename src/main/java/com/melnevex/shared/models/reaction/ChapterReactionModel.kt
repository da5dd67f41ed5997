/*
 * Gson-mapped reaction summary for one paragraph: counts per reaction plus a comment count that
 * defaults to zero when omitted in Kotlin calls.
 */
package com.melnevex.shared.models.reaction

import com.google.gson.annotations.SerializedName

data class ChapterReactionModel(
    @SerializedName("paragraphId")
    val paragraphId: String?,
    @SerializedName("reactions")
    val reactions: List<ChapterReactionCountModel>,
    @SerializedName("commentCount")
    val commentCount: Int = 0,
)
