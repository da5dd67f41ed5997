/*
 * Fetches the server badge counts for one id and publishes the inbox, announcement and item counts
 * through the view model's flows. It also stores the item count in preferences, then publishes a
 * local count of 0 or 1 from today's notifications. The throttle timestamp lives on the view
 * model, so every action built with the same view model shares one 10-second window. A failed
 * fetch goes to handleBackgroundException, and the local count is still emitted afterwards.
 */
package com.melnevex.tunwalai.android.viewmodel

import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel.InboxCount
import java.time.LocalDate
import java.time.OffsetDateTime

class GetAllInboxCountAction(
    private val shouldThrottle: Boolean,
    private val viewModel: MainActivityViewModel,
    private val melnevexId: String,
) {
    suspend operator fun invoke() {
        // When throttling, skip calls made less than 10 seconds after the previous one.
        if (
            shouldThrottle &&
            ((System.currentTimeMillis() - viewModel.lastInboxCountTime) < 10_000L)
        ) return
        // The time is stamped before the fetch, so a failing call still opens the window: a call
        // at t=0 that fails makes a throttled call at t=5s return early.
        viewModel.lastInboxCountTime = System.currentTimeMillis()

        val allInboxCount = viewModel.inboxBadgeCountRepository.getAllInboxCount(
            melnevexId = melnevexId,
        )

        // Neither branch runs for any other Result type, so the published counts keep their
        // previous values.
        if (allInboxCount is Result.Error) {
            viewModel.handleBackgroundException(allInboxCount.throwable)
        }

        if (allInboxCount is Result.Success) {
            val badgeModel = allInboxCount.data
            viewModel._inboxCount.emit(
                InboxCount(
                    count = badgeModel.inbox,
                ),
            )
            viewModel._announceCount.emit(
                InboxCount(
                    count = badgeModel.announce,
                ),
            )
            viewModel._itemCount.emit(
                InboxCount(
                    count = badgeModel.item,
                ),
            )
            // The item count is also saved to preferences, which ResetBadgeCountAction zeroes as
            // well.
            UserPref.saveItemInboxCount(viewModel.getAppContext(), badgeModel.item)
        }

        // The first local notification created earlier today counts as 1 when it is still new.
        val todayNotification =
            viewModel.getLocalNotificationListUseCase.invoke().firstOrNull {
                // An unparseable createdAt gives null, so that entry never matches.
                val dateTime = DateTimeUtils.getDateTime(it.createdAt)
                // The time is converted to the default zone before it is compared with today's
                // local date, and the isAfter check drops entries stamped in the future.
                dateTime?.getUtcToZoneDefault()?.toLocalDate()
                    ?.let { LocalDate.now().isEqual(it) } == true &&
                    OffsetDateTime.now().isAfter(dateTime)
            }
        // Only the first matching entry is checked, so if it is not new the count is 0 even when a
        // later match is new.
        val noti = if (todayNotification?.isNew == true) 1 else 0
        viewModel._localInboxCount.emit(noti)
    }
}
