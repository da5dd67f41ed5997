/*
 * Fixed opaque ARGB colors for the profile card; border and divider share one value, so they
 * always match.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.profile

import androidx.compose.ui.graphics.Color

object AiCharacterProfileCardDefaults {
    val backgroundColor = Color(0xFF1C1C1C)
    val borderColor = Color(0xFF2E2E2E)
    val subtitleColor = Color(0xFFB5B5B5)
    val secondaryTextColor = Color(0xFF9F9F9F)
    val dividerColor = Color(0xFF2E2E2E)
}
