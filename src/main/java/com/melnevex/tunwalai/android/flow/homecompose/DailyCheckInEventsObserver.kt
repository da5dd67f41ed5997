/*
 * Relays each daily check-in event to the fragment's dialog method, suspending while it collects.
 */
package com.melnevex.tunwalai.android.flow.homecompose

internal class DailyCheckInEventsObserver(
    private val fragment: HomeComposeFeedFragment,
) {
    suspend fun observe() {
        fragment.viewModel.dailyCheckInEvents.collect(fragment::showDailyCheckInDialog)
    }
}
