/*
 * Holds one reward entry mapped by Gson from the keys in its SerializedName annotations.
 */
package com.melnevex.shared.models.writer_challenge

import com.google.gson.annotations.SerializedName

/**
 * seq is kept as a plain Int from the JSON.
 */
data class RewardItemModel(
    @SerializedName("itemSkuId")
    val itemSkuId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("amountDisplay")
    val amountDisplay: String,
    @SerializedName("seq")
    val seq: Int,
)
