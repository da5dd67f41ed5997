/*
 * Gson-serialized body pairing one paragraph id with one reaction id.
 */
package com.melnevex.shared.models.reaction

import com.google.gson.annotations.SerializedName

data class ReactionParagraphRequestModel(
        @SerializedName("paragraphId")
        val paragraphId: String,
        @SerializedName("reactionId")
        val reactionId: Int
)
