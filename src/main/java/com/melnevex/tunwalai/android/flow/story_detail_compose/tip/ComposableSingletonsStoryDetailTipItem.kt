/*
 * Holds one composable lambda, kept as an object field so it is created once, that draws a single
 * tip item from the shared preview model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

// Preview content for StoryDetailTipItem.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipItemKt {
  /**
   * Takes the first entry of items, so an empty list throws NoSuchElementException; the item is
   * drawn at a fixed 96 dp width.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipItem(StoryDetailPreviewData.tipUiModel().items.first(), Modifier.width(96.dp))
  }
}
