package com.melnevex.tunwalai.android.api.data.ai_character_dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The banner of the creator program's overview: its title, text and mascot picture.
 */
@Keep
data class CreatorProgramStatBannerDetailResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("mascotImageUrl")
    val mascotImageUrl: String? = null,
)
