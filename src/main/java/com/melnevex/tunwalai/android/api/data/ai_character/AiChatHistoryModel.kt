/*
 * Gson fills this page of chat history from its JSON "items" list and "pagination" object; either
 * one stays null when its key is absent.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatHistoryModel(
    @SerializedName("items")
    var items: List<AiChatDetailModel>? = null,
    @SerializedName("pagination")
    var pagination: Pagination? = null,
)
