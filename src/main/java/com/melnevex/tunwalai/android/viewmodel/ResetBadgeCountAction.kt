/*
 * Zeroes the local badge flows for one notification type first, then asks the repository to reset
 * the server count. The screen therefore shows zero at once even if the server call fails, and any
 * error is routed to handleBackgroundException.
 */
package com.melnevex.tunwalai.android.viewmodel

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel.InboxCount

class ResetBadgeCountAction(
    private val notificationType: NotificationType,
    private val viewModel: MainActivityViewModel,
) {
    suspend operator fun invoke() {
        when (notificationType) {
            // Message also clears the local-notification count, because the badge total adds it
            // alongside the inbox count.
            NotificationType.Message -> {
                viewModel._localInboxCount.emit(0)
                viewModel._inboxCount.emit(InboxCount(0))
            }
            NotificationType.Announce -> viewModel._announceCount.emit(InboxCount(0))
            NotificationType.Item -> {
                viewModel._itemCount.emit(InboxCount(0))
                // The stored item count is zeroed to match what GetAllInboxCountAction saves.
                UserPref.saveItemInboxCount(viewModel.getAppContext(), 0)
            }
        }
        val resetBadgeCount = viewModel.inboxBadgeCountRepository.resetBadgeCount(
            melnevexId = UserStorage.getMelnevexIdOrNull().orEmpty(),
            notificationType = notificationType,
        )

        if (resetBadgeCount is Result.Error) {
            viewModel.handleBackgroundException(resetBadgeCount.throwable)
        }
    }
}
