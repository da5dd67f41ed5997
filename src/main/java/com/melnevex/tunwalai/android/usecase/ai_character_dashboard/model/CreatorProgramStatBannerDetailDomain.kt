/*
 * Holds banner title and description text with an optional mascot image URL.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model

data class CreatorProgramStatBannerDetailDomain(
    val mascotImageUrl: String?,
    val title: String,
    val description: String,
)
