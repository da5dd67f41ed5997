/*
 * Keeps two composable lambdas as object fields: a close icon, and a bottom-sheet preview built
 * from the first top chapter of the preview model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.shared.models.R

// Close icon and preview content for StoryDetailTipItemsBottomSheet.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipItemsBottomSheetKt {
  /**
   * Draws the close drawable from the shared models resources with the tertiary neutral icon tint;
   * the null contentDescription gives it no accessibility label.
   */
  internal val closeIcon: @Composable () -> Unit = {
      Icon(painterResource(R.drawable.ic_close_full), contentDescription = null, tint = colorResource(R.color.color_icon_neutral_tertiary))
  }

  /**
   * Passes two empty lambdas as the sheet's callbacks, so nothing happens when they fire; the
   * first top chapter must exist or first() throws.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipItemsBottomSheet(StoryDetailPreviewData.tipUiModel().topChapters.first(), { }, { })
  }
}
