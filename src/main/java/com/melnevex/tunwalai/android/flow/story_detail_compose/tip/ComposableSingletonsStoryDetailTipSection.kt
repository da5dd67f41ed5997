/*
 * Holds three composable lambdas that draw the tip section from the same preview model and the
 * same 16 dp horizontal padding; they differ only in the tab they pass, so each tab's layout can
 * be viewed on its own.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

// Preview content for StoryDetailTipSection: default tab, top users and top chapters.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipSectionKt {
  /**
   * Leaves out the tab argument and names modifier instead, so the section uses its own default
   * value for that parameter.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipSection(StoryDetailPreviewData.tipUiModel(), modifier = Modifier.padding(horizontal = 16.dp))
  }

  /**
   * Passes StoryDetailTipTab.TopUsers by position as the second argument, so the section opens on
   * that tab.
   */
  internal val topUsersPreviewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipSection(StoryDetailPreviewData.tipUiModel(), StoryDetailTipTab.TopUsers, modifier = Modifier.padding(horizontal = 16.dp))
  }

  /**
   * Passes StoryDetailTipTab.TopChapters in the same position, so the section opens on the
   * chapters tab.
   */
  internal val topChaptersPreviewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipSection(StoryDetailPreviewData.tipUiModel(), StoryDetailTipTab.TopChapters, modifier = Modifier.padding(horizontal = 16.dp))
  }
}
