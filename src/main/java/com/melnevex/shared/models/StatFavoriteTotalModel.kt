/*
 * Pairs an integer id with an integer value, which Gson maps from "id" and "value".
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class StatFavoriteTotalModel(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: Int,
)
