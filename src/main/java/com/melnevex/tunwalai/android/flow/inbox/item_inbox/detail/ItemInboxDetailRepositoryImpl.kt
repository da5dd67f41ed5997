/*
 * Runs both repository calls on dispatcher.io through MemberApiService and turns each outcome into
 * Result.Success or Result.Error, so callers never see a thrown exception. Fetching passes the
 * response's data through. Claiming checks the HTTP status and maps failures to
 * TunwalaiErrorException, with socket timeouts given a separate message.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.getErrorMessage
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

import java.net.SocketTimeoutException

import kotlinx.coroutines.withContext

class ItemInboxDetailRepositoryImpl(
    private val memberApi: MemberApiService,
    private val dispatcher: CoroutineDispatcherProvider
) : ItemInboxDetailRepository {

    override suspend fun getItemInboxDetail(melnevexId: String, messageId: String): Result<ItemInboxDetailModel> {
        // withContext switches to the IO dispatcher for the network call and resumes the caller
        // with the result.
        return withContext(dispatcher.io) {
            try {
                val getItemInboxDetailResponse = memberApi.getItemInboxDetail(melnevexId, messageId)
                // Only the response's data is kept; any exception raised by the call is returned
                // as Result.Error instead.
                return@withContext Result.Success(getItemInboxDetailResponse.data)
            } catch (e: Exception) {
                return@withContext Result.Error(e)
            }
        }
    }

    override suspend fun claimItemInbox(melnevexId: String, messageId: String): Result<Unit> {
        return withContext(dispatcher.io) {
            try {
                val response = memberApi.claimItemInbox(melnevexId, messageId)
                // Only the HTTP status is checked; no response body is read on success.
                if (response.isSuccessful) {
                    return@withContext Result.Success(Unit)
                } else {
                    // If getErrorMessage returns null, the fixed text "Cannot claim item." is
                    // used.
                    return@withContext Result.Error(TunwalaiErrorException(response.getErrorMessage() ?: "Cannot claim item."))
                }
            } catch (e: Exception) {
                // Socket timeouts are reported with a localized message
                val exception = if (e is SocketTimeoutException) {
                    // The message comes from a string resource resolved through Contextor's
                    // application context.
                    TunwalaiErrorException.createException(
                        Contextor.getInstance().context.getString(2132019318)
                    )
                } else {
                    // Any other exception is passed through unchanged.
                    e
                }
                return@withContext Result.Error(exception)
            }
        }
    }
}
