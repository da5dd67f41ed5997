package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of image styles.
 */
@Keep
data class ImageStylesResponse(
    @SerializedName("items")
    val items: List<ImageStyleItemResponse>?,
    @SerializedName("pagination")
    val pagination: AiChatMessagesPaginationModel?,
)
