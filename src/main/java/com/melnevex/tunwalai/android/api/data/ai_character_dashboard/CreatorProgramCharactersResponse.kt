package com.melnevex.tunwalai.android.api.data.ai_character_dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessagesPaginationModel

/**
 * One page of the creator's characters in the creator program.
 */
@Keep
data class CreatorProgramCharactersResponse(
    @SerializedName("items")
    val items: List<CreatorProgramCharacterItemResponse>?,
    @SerializedName("pagination")
    val pagination: AiChatMessagesPaginationModel?,
)
