/*
 * Wraps the member API's inbox badge calls in Result values. It fetches all badge counts for an
 * id, or resets the count for one notification type, turning thrown exceptions into Result.Error.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.inbox.InboxBadgeCountModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import java.util.concurrent.CancellationException

class InboxBadgeCountRepositoryImpl(
    private val memberApi: MemberApiService
) : InboxBadgeCountRepository {

    override suspend fun getAllInboxCount(melnevexId: String): Result<InboxBadgeCountModel> {
        return try {
            val result = memberApi.getAllInboxBadgeCount(melnevexId)
            Result.Success(result.data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun resetBadgeCount(melnevexId: String, notificationType: NotificationType): Result<Unit> {
        return try {
            // The notification type picks which of the three reset endpoints is called.
            when (notificationType) {
                NotificationType.Message -> {
                    memberApi.resetMessageCount(melnevexId)
                }
                NotificationType.Announce -> {
                    memberApi.resetAnnouncementCount(melnevexId)
                }
                NotificationType.Item -> {
                    memberApi.resetItemCount(melnevexId)
                }
            }

            Result.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

}
