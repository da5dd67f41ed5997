/*
 * Keeps a close-icon lambda and a preview lambda for the user tip bottom sheet as object fields,
 * created once and reused on each call.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.shared.models.R

// Close icon and preview content for StoryDetailTipUserItemsBottomSheet.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipUserItemsBottomSheetKt {
  /**
   * Uses the same drawable, null content description and tertiary neutral tint as the chapter
   * sheet's close icon.
   */
  internal val closeIcon: @Composable () -> Unit = {
      Icon(painterResource(R.drawable.ic_close_full), contentDescription = null, tint = colorResource(R.color.color_icon_neutral_tertiary))
  }

  /**
   * Unlike the chapter sheet, this passes a single empty callback; the first top user must exist
   * or first() throws.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipUserItemsBottomSheet(StoryDetailPreviewData.tipUiModel().topUsers.first(), { })
  }
}
