package com.melnevex.shared.models.mission

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * One item a mission gives when claimed.
 */
@Parcelize
data class MissionRewardInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("amount")
    val amount: Int = 0
) : Parcelable
