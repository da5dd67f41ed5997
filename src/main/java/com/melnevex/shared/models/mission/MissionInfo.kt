/*
 * Gson model of one mission, with its dates, image, progress, point values and rewards, made
 * Parcelable so it can be passed between Android components. Dates are kept as raw strings.
 * claimDate is the only mutable field, and like expiredDate it may be null.
 */
package com.melnevex.shared.models.mission

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class MissionInfo(
    @SerializedName("claimDate")
    var claimDate: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("expiredDate")
    val expiredDate: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("progress")
    val progress: MissionProgressInfo,
    @SerializedName("readerPoint")
    val readerPoint: Int,
    @SerializedName("reward")
    val reward: List<MissionRewardInfo>,
    @SerializedName("title")
    val title: String,
    @SerializedName("writerPoint")
    val writerPoint: Int
) : Parcelable
