/*
 * Provides one composable lambda that shows the onboarding banner from a model built inline, not
 * from the shared preview data.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Preview content for StoryDetailTipOnboardingBanner.
@kotlin.Suppress("ObjectPropertyName", "ClassName")
internal object ComposableSingletonsStoryDetailTipOnboardingBannerKt {
  /**
   * Builds StoryDetailTipOnboardingUiModel from three Unicode-escaped string literals, passed by
   * position, so swapping their order changes which field each fills; the empty lambda given as
   * the banner's second argument does nothing when it is called.
   */
  internal val previewContent: @Composable BoxScope.() -> Unit = {
      StoryDetailTipOnboardingBanner(StoryDetailTipOnboardingUiModel("\u0E40\u0E23\u0E34\u0E48\u0E21\u0E15\u0E34\u0E14\u0E40\u0E2B\u0E23\u0E35\u0E22\u0E0D\u0E40\u0E1E\u0E37\u0E48\u0E2D\u0E23\u0E31\u0E1A\u0E17\u0E34\u0E1B", "\u0E17\u0E34\u0E1B\u0E17\u0E31\u0E49\u0E07\u0E2B\u0E21\u0E14\u0E2A\u0E48\u0E07\u0E15\u0E23\u0E07\u0E16\u0E36\u0E07\u0E04\u0E38\u0E13\u0E19\u0E31\u0E01\u0E40\u0E02\u0E35\u0E22\u0E19 \u0E42\u0E14\u0E22\u0E17\u0E35\u0E48\u0E44\u0E21\u0E48\u0E16\u0E39\u0E01\u0E2B\u0E31\u0E01\u0E2A\u0E48\u0E27\u0E19\u0E41\u0E1A\u0E48\u0E07", "\u0E2D\u0E48\u0E32\u0E19\u0E23\u0E32\u0E22\u0E25\u0E30\u0E40\u0E2D\u0E35\u0E22\u0E14\u0E40\u0E1E\u0E34\u0E48\u0E21\u0E40\u0E15\u0E34\u0E21"), { })
  }
}
