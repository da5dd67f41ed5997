/*
 * One reward entry read by Gson; JSON "amountDisplay" fills amount as text.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

import com.google.gson.annotations.SerializedName

/**
 * All defaults give a no-arg constructor, so missing keys keep these values; unannotated type is
 * matched by field name.
 */
class RewardModel(

    @SerializedName(value = "id")
    val id: Int = 0,

    @SerializedName(value = "title")
    val title: String? = "",

    @SerializedName(value = "dateDisplay")
    val dateDisplay: String? = "",

    @SerializedName(value = "imageUrl")
    val imageUrl: String? = "",

    @SerializedName(value = "amountDisplay")
    val amount: String? = "",

    @SerializedName(value = "isClaimed")
    var isClaimed: Boolean = false,

    var type: Int = 0
)
