/*
 * Provides one composable lambda that draws a single top-user row from the shared preview model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

// Preview content for StoryDetailTipTopUserRow.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipTopUserRowKt {
  /**
   * Calls tipUiModel() each time the lambda runs and takes its first top user, which throws if
   * topUsers is empty.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipTopUserRow(StoryDetailPreviewData.tipUiModel().topUsers.first())
  }
}
