package com.melnevex.tunwalai.android.activity.event

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model.UiActivityEvent
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.screen.TunwalaiActivitiesScreen

/**
 * The activities board of [TunwalaiActivitiesActivity]: toolbar, wheel/video shortcuts, the daily
 * check-in calendar ([calendar], drawn by calendarView) and the writer-challenge events. Tapping an
 * event opens [EventDetailActivity] with its id; retry asks the view model for the events again.
 */
@Composable
fun CalendarContent(
    isVideoShow: Boolean,
    activity: TunwalaiActivitiesActivity,
    events: State<UIState<List<UiActivityEvent>>>,
    calendar: @Composable () -> Unit,
) {
    TunwalaiActivitiesScreen(
        events = events.value,
        showVideo = isVideoShow,
        showDailyCheckin = true,
        showConfetti = activity.showConfetti,
        onBack = { activity.finish() },
        onWheel = { activity.openWheel() },
        onVideo = { activity.openVideo() },
        onEvent = { id ->
            activity.startActivity(
                Intent(activity, EventDetailActivity::class.java)
                    .putExtra(EventDetailActivity.EVENT_ID, id)
            )
        },
        onRetry = { activity.tunwalaiActivitiesViewModel.getWriterChallengeEvents() },
        dailyCheckinContent = calendar,
    )
}
