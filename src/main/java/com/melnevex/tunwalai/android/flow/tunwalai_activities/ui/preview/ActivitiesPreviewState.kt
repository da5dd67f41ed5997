package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.preview

/**
 * The situations the activities screen previews show: the event list, loading, no events, a
 * failed load, the daily check-in locked (hidden), and today's reward already claimed.
 */
enum class ActivitiesPreviewState {
    Content,
    Loading,
    Empty,
    Error,
    Locked,
    Claimed,
}
