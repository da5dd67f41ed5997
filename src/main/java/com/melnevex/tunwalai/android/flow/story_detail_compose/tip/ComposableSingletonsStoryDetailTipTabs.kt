/*
 * Offers one composable lambda that shows the tip tabs with AllTips passed as the current tab.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview content for StoryDetailTipTabs.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipTabsKt {
  /**
   * The tab is a constant and the callback is empty, so the tab value passed in never changes
   * while the preview runs.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipTabs(StoryDetailTipTab.AllTips, { }, Modifier.padding(horizontal = 16.dp))
  }
}
