package com.melnevex.shared.models.reaction

import com.google.gson.annotations.SerializedName

/**
 * Reactions applied to one paragraph; either field may be null.
 */
data class ReactionParagraphModel(
        /** paragraph id */
        @SerializedName("paragraphId")
        val paragraphId: String?,

        /** reaction id is applied to paragraph Id. Can be null/empty */
        @SerializedName("reactionIds")
        val reactionIds: List<Int>?
)
