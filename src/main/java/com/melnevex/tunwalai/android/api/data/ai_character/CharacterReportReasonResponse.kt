/*
 * Holds one report reason returned by the server and read by Gson.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All three properties are non-null with no defaults, so Kotlin callers must supply each.
 */
@Keep
data class CharacterReportReasonResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("isAllowAdditionalNote") val isAllowAdditionalNote: Boolean,
)
