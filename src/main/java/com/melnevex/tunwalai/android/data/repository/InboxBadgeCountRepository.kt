/*
 * Declares suspending badge-count operations: fetching every inbox count for a member, and
 * resetting the count for one notification type, each returned as a Result.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.inbox.InboxBadgeCountModel
import com.melnevex.tunwalai.android.common.Result

interface InboxBadgeCountRepository {
    suspend fun getAllInboxCount(melnevexId: String): Result<InboxBadgeCountModel>

    suspend fun resetBadgeCount(melnevexId: String, notificationType: NotificationType): Result<Unit>
}
