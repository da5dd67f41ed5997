/*
 * Supplies one composable lambda that lays out the preview model's whole item list in the tip
 * grid, with no first() call, so an empty list reaches the grid as is.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

// Preview content for StoryDetailTipItemsGrid.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipItemsGridKt {
  /**
   * Passes 4 as the grid's second argument, adds 16 dp of horizontal padding on each side and
   * fixes the height at 408 dp.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipItemsGrid(StoryDetailPreviewData.tipUiModel().items, 4, Modifier.padding(horizontal = 16.dp).height(408.dp))
  }
}
