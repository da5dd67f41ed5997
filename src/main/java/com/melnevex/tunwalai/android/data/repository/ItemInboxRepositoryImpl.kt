/*
 * Serves one member's inbox. It fetches pages of inbox items and marks an item as read through
 * MemberApiService. It also reads and writes the first-use inbox flag through SharePrefUtil using
 * the application context. Both network calls return Result, so any thrown Exception comes back as
 * Result.Error and does not escape.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil

import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class ItemInboxRepositoryImpl(
    private val appContext: Context,
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService,
    private val notificationType: NotificationType,
) : InboxRepository {

    /**
     * Switches to the IO dispatcher before the request. A null cursor is passed on unchanged, and
     * the page model is taken from the response's data field.
     */
    override suspend fun getInboxList(melnevexNumericId: Int, cursor: String?): Result<InboxPagedListModel> = withContext(dispatcher.io) {
        return@withContext try {
            val response = memberApi.getItemInbox(melnevexNumericId, cursor)
            Result.Success(response.data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Runs on the caller's dispatcher, unlike getInboxList. If data is not a BooleanModel, the
     * cast throws and that also becomes Result.Error.
     */
    override suspend fun markInboxAsRead(melnevexNumericId: Int, inboxId: Int): Result<Boolean> = try {
        val response = memberApi.markItemAsRead(melnevexNumericId, inboxId)
        Result.Success((response.data as BooleanModel).isSuccess)
    } catch (e: Exception) {
        Result.Error(e)
    }

    override fun setUsedInboxForTheFirstTime() = SharePrefUtil.setUsedInboxForTheFirstTime(appContext)

    override fun useInboxForTheFirstTime(): Boolean = SharePrefUtil.useInboxForTheFirstTime(appContext)

}
