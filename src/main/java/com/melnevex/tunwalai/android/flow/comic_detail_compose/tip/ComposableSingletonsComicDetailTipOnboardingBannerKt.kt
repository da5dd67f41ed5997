/*
 * Holds one stored composable lambda that previews the tip onboarding banner with a UI model built
 * by hand instead of taken from the shared preview data.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsComicDetailTipOnboardingBannerKt {
    /**
     * The title, description and action text are fixed Thai literals, and clicking the action does
     * nothing.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipOnboardingBanner(
                uiModel = ComicDetailTipOnboardingUiModel(
                    title = "เริ่มติดเหรียญเพื่อรับทิป",
                    description = "ทิปทั้งหมดส่งตรงถึงคุณนักเขียน โดยที่ไม่ถูกหักส่วนแบ่ง",
                    actionText = "อ่านรายละเอียดเพิ่มเติม",
                ),
                onActionClick = {
                },
            )
        }
}
