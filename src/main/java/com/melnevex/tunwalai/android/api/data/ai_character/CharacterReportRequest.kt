/*
 * Request body that Gson serializes when reporting a character.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property reasonId holds a list and is written under the JSON key reasonIds. note is
 * required.
 */
@Keep
data class CharacterReportRequest(
    @SerializedName("reasonIds") val reasonId: List<Int>,
    @SerializedName("note") val note: String,
)
