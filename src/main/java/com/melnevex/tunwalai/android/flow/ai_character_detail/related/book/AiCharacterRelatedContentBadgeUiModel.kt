/*
 * Holds a badge's text and colors, plus an optional countdown end time in epoch milliseconds and
 * optional finished text.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.ui.graphics.Color

data class AiCharacterRelatedContentBadgeUiModel(
    val text: String,
    val backgroundColor: Color,
    val textColor: Color,
    val countdownEndEpochMillis: Long? = null,
    val countdownFinishedText: String? = null,
)
