/*
 * Defines one shared composable lambda that draws the AI image badge at 12sp, smaller than the
 * half-background card's 14sp badge.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character.item_holder

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedAiImageBadge

val fullBgAiImageBadge: @Composable () -> Unit = {
    AiCharacterFeedAiImageBadge(fontSize = 12.sp)
}
