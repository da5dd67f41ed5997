/*
 * Loads announcement inbox pages and marks announcements as read through the member API, turning
 * each outcome into a Result so callers get Result.Error instead of a thrown exception. The
 * first-use inbox flags are kept in SharePrefUtil, read and written with the application context.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context

import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil

import kotlinx.coroutines.withContext

class AnnouncementInboxRepositoryImpl(
    private val appContext: Context,
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService,
    private val notificationType: NotificationType
) : InboxRepository {
    /**
     * The API call runs on the I/O dispatcher, and the cursor is passed to the service as is.
     */
    override suspend fun getInboxList(
        melnevexNumericId: Int,
        cursor: String?
    ): Result<InboxPagedListModel> = withContext(dispatcher.io) {
        try {
            val response = memberApi.getAnnounce(melnevexNumericId, cursor)
            Result.Success(response.data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun markInboxAsRead(melnevexNumericId: Int, inboxId: Int): Result<Boolean> {
        // Unlike getInboxList, this keeps the caller's dispatcher; Result.Success carries the
        // server's isSuccess flag, which may be false.
        return try {
            val response = memberApi.markAnnounceAsRead(melnevexNumericId, inboxId)
            Result.Success(response.data.isSuccess)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override fun setUsedInboxForTheFirstTime() = SharePrefUtil.setUsedInboxForTheFirstTime(appContext)

    override fun useInboxForTheFirstTime() = SharePrefUtil.useInboxForTheFirstTime(appContext)
}
