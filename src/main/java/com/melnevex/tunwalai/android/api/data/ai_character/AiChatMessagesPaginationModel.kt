/*
 * Gson fills paging data for a list of messages: nullable next and prev strings, an end flag and
 * an integer total.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatMessagesPaginationModel(
    @SerializedName("next")
    val next: String?,
    @SerializedName("prev")
    val prev: String?,
    @SerializedName("isEnd")
    val isEnd: Boolean,
    @SerializedName("total")
    val total: Int
)
