/*
 * Gson maps one follow-up entry into five non-null String properties whose JSON keys match their
 * names; lastFollowUpAt is kept as unparsed text.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming members that Gson reaches only through
 * reflection.
 */
@Keep
data class AiFollowUpItemModel(
    @SerializedName("chatId")
    val chatId: String,

    @SerializedName("characterId")
    val characterId: String,

    @SerializedName("imageUrl")
    val imageUrl: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("lastFollowUpAt")
    val lastFollowUpAt: String,
)
