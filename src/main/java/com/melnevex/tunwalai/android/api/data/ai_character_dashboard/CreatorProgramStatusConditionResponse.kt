/*
 * Gson model for the conditions of the creator program: an overall qualified flag, KYC
 * registration, and current and target counts for the requirements. Each field is nullable and
 * defaults to null, so callers must handle absent values.
 */
package com.melnevex.tunwalai.android.api.data.ai_character_dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only the character conditions pair a current count with a target. Paid messages and unique
 * paying users carry targets alone, so any progress toward them has to come from elsewhere.
 */
@Keep
data class CreatorProgramStatusConditionResponse(
    @SerializedName("isQualified")
    val isQualified: Boolean? = null,
    @SerializedName("newCharacterCount")
    val newCharacterCount: Int? = null,
    @SerializedName("newCharacterTargetCount")
    val newCharacterTargetCount: Int? = null,
    @SerializedName("qualifiedCharacterCount")
    val qualifiedCharacterCount: Int? = null,
    @SerializedName("qualifiedCharacterTargetCount")
    val qualifiedCharacterTargetCount: Int? = null,
    @SerializedName("isRegisteredKyc")
    val isRegisteredKyc: Boolean? = null,
    @SerializedName("paidMessageTargetCount")
    val paidMessageTargetCount: Int? = null,
    @SerializedName("uniqPaidUserTargetCount")
    val uniqPaidUserTargetCount: Int? = null,
)
