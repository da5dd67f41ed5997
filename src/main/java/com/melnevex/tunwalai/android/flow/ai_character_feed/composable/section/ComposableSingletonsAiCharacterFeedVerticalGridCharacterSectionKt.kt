/*
 * Holds one composable lambda that draws the text "ลองอีกครั้ง" at 20sp in colorTunwalai700.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object `ComposableSingletons$AiCharacterFeedVerticalGridCharacterSectionKt` {
  /**
   * The RowScope receiver means this lambda can only be called from a Row-scoped content slot.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
      TunDBHelvethaicaText(text = "ลองอีกครั้ง", fontSize = 20.sp, color = darkColorResource(R.color.colorTunwalai700)) }
}
