/*
 * Provides one composable lambda that draws the full top-users list from the shared preview model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

// Preview content for StoryDetailTipTopUsers.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipTopUsersKt {
  /**
   * Passes the whole topUsers list with no first() call, so an empty list reaches the composable
   * unchanged.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipTopUsers(StoryDetailPreviewData.tipUiModel().topUsers)
  }
}
