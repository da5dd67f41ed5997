package com.melnevex.shared.models.mission

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * How far a mission has come: current out of target.
 */
@Parcelize
data class MissionProgressInfo(
    @SerializedName("current")
    val current: Int = 0,
    @SerializedName("target")
    val target: Int = 0
) : Parcelable
