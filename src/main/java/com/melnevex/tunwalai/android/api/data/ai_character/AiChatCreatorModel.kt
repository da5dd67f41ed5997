package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * melnevexNumericId is a Long, not Int; every field may be null.
 */
@Keep
data class AiChatCreatorModel(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("melnevexNumericId") val melnevexNumericId : Long?,
)
