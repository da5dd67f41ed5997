/*
 * Holds a message's original and regenerated versions side by side, each as content, image URL and
 * image caption, plus the record id and messageId, all read by Gson as Strings.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping this class, which only Gson touches.
 */
@Keep
data class AiRegenarateModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("messageId")
    val messageId: String,

    @SerializedName("originalContent")
    val originalContent: String,

    @SerializedName("originalImageUrl")
    val originalImageUrl: String,

    @SerializedName("originalImageCaption")
    val originalImageCaption: String,

    @SerializedName("regenerateContent")
    val regenerateContent: String,

    @SerializedName("regenerateImageUrl")
    val regenerateImageUrl: String,

    @SerializedName("regenerateImageCaption")
    val regenerateImageCaption: String
)
