package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.model

/**
 * How an event's countdown is shown: far off (more than nine days left), urgent, in its
 * redemption period after the event, or ended.
 */
enum class ActivityCountdownStyle {
    Distant,
    Urgent,
    Redemption,
    Ended,
}
