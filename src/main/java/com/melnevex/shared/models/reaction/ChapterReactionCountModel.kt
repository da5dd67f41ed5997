/*
 * Gson maps the JSON fields reactionId and count into this pair of integers.
 */
package com.melnevex.shared.models.reaction

import com.google.gson.annotations.SerializedName

data class ChapterReactionCountModel(
        @SerializedName("reactionId")
        val reactionId: Int,
        @SerializedName("count")
        val count: Int
)
