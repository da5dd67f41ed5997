/*
 * Renders the activities screen with sample events and a daily check-in section for previews,
 * under a Material theme that follows system dark mode. The caller's column count sets the events
 * grid. The grid item width comes from the event drawable's aspect ratio.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.preview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.daily_checkin.appCustomTypography
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesDailyCheckinContent
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component.ActivitiesDailyRewardsRow
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.screen.TunwalaiActivitiesScreen

@Suppress("FunctionName")
@Composable
internal fun ActivitiesTabletEventPreviewContent(columns: Int) {
    val activityImagePainter = painterResource(R.drawable.img_los_event)
    // Width divided by height gives the aspect ratio, so a 400 by 200 image yields 2f, and that
    // value is passed as eventsGridItemWidth.
    val activityImageRatio =
        activityImagePainter.intrinsicSize.width / activityImagePainter.intrinsicSize.height

    MaterialTheme(
        colors = if (isSystemInDarkTheme()) darkColors() else lightColors(),
        typography = appCustomTypography,
    ) {
        // Events are passed as a loaded Data state. Video and daily check-in are shown, confetti
        // is off, and every callback does nothing.
        TunwalaiActivitiesScreen(
            events = UIState.Data(
                data = ActivitiesFakeUi.events,
            ),
            showVideo = true,
            showDailyCheckin = true,
            showConfetti = false,
            onBack = {},
            onWheel = {},
            onVideo = {},
            onEvent = {},
            onRetry = {},
            eventsGridColumns = columns,
            eventsGridItemWidth = activityImageRatio,
        ) {
            // The trailing lambda fills the check-in slot with an enabled claim section that holds
            // the unclaimed seven-day reward row.
            ActivitiesDailyCheckinContent(enabled = true, onClaim = {}) {
                ActivitiesDailyRewardsRow(rewards = ActivitiesFakeUi.rewards(false))
            }
        }
    }
}
