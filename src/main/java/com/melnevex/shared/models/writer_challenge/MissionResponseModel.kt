/*
 * Describes one mission as Gson reads it from JSON, using the keys in the SerializedName
 * annotations, with its rewards nested as RewardItems.
 */
package com.melnevex.shared.models.writer_challenge

import com.google.gson.annotations.SerializedName

/**
 * isEnable is mutable and nullable, and has no SerializedName, so Gson would match it by its field
 * name.
 */
data class MissionResponseModel(
    @SerializedName("taskId")
    val taskId: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("taskCount")
    val taskCount: Int,
    @SerializedName("taskToCompleted")
    val taskToCompleted: Int,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("status")
    val status: Int,
    @SerializedName("rewardItems")
    val rewardItems: List<RewardItems>,
    var isEnable: Boolean? = null
)
