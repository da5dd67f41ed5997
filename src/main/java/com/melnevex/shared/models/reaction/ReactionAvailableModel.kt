/*
 * Gson-parsed form of an available reaction, holding the same four fields as
 * ReactionAvailableEntity so it converts field by field.
 */
package com.melnevex.shared.models.reaction

import com.google.gson.annotations.SerializedName

data class ReactionAvailableModel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("imageUrl")
        val imageUrl: String,
        @SerializedName("seq")
        val seq: Int
)
