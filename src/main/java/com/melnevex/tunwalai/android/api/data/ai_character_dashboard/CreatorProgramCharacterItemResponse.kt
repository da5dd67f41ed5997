package com.melnevex.tunwalai.android.api.data.ai_character_dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A creator's character in the creator program, with its progress towards the targets. Dates stay unparsed strings.
 */
@Keep
data class CreatorProgramCharacterItemResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("paidMessageCount")
    val paidMessageCount: Int?,
    @SerializedName("paidMessageTargetCount")
    val paidMessageTargetCount: Int?,
    @SerializedName("uniqPaidUserCount")
    val uniqPaidUserCount: Int?,
    @SerializedName("uniqPaidUserTargetCount")
    val uniqPaidUserTargetCount: Int?,
    @SerializedName("earning")
    val earning: Double?,
    @SerializedName("isQualified")
    val isQualified: Boolean?,
)
