/*
 * Implements InboxRepository by merging server inbox pages with one locally stored notification,
 * and by marking entries read on the server or in a local JSON file. getInboxList runs on the IO
 * dispatcher. markInboxAsRead branches on the sign of the id. The first-use flag is delegated to
 * SharePrefUtil.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnevex.shared.models.inbox.InboxItem
import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.utcToZoneDefault
import com.melnevex.tunwalai.android.usecase.GetLocalNotificationListUseCase
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

class InboxRepositoryImpl(
    private val appContext: Context,
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService,
    private val getLocalNotificationListUseCase: GetLocalNotificationListUseCase,
    private val notificationType: NotificationType
) : InboxRepository {

    /**
     * Used only by markInboxAsRead to parse and rewrite the local notification list.
     */
    private val gson = Gson()

    override suspend fun getInboxList(melnevexNumericId: Int, cursor: String?): Result<InboxPagedListModel> {
        return withContext(dispatcher.io) {
            try {
                val inboxResponse = memberApi.getInbox(melnevexNumericId = melnevexNumericId, cursor = cursor).data

                // A null item list from the API becomes an empty list, so the local notification
                // can still be added.
                val mutableItems = inboxResponse.items?.toMutableList() ?: mutableListOf()

                // Only the first page (no cursor) gets the local notification, so it appears once
                // rather than on every page.
                if (cursor == null) {
                    getLocalNotificationListUseCase.invoke()
                        .firstOrNull {
                            val dateTime = DateTimeUtils.getDateTime(it.createdAt)
                            val localDate = dateTime?.utcToZoneDefault?.toLocalDate()
                            val today = LocalDate.now()

                            // An entry qualifies when its converted createdAt falls on today's
                            // date and is already in the past. For example, one created for 18:00
                            // today is skipped at 09:00 and shown after 18:00. Only the first
                            // match is added.
                            localDate != null && today.isEqual(localDate) && OffsetDateTime.now().isAfter(dateTime)
                        }
                        ?.let(mutableItems::add)

                    // Newest first, so the added local entry lands among server items by time;
                    // items whose date getDateTime cannot produce sort last.
                    mutableItems.sortByDescending { DateTimeUtils.getDateTime(it.createdAt) }
                }

                // copy keeps every other field of the response and replaces only items.
                Result.Success(inboxResponse.copy(items = mutableItems))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun markInboxAsRead(melnevexNumericId: Int, inboxId: Int): Result<Boolean> {
        return try {
            // Negative ids refer to locally stored notifications
            if (inboxId < 0) {
                // Local entries are kept as one JSON list under the app's files directory. The
                // whole list is read, the matching id is flagged, and the list is written back.
                val localListFile = File(appContext.filesDir, "local_notification/list.json")
                val local = FileUtils.readFileToString(localListFile, Charsets.UTF_8)
                val itemList = gson.fromJson<List<InboxItem>>(local, object : TypeToken<List<InboxItem>>() {}.type)!!
                val newList = itemList.map {
                    if (it.id == inboxId) {
                        it.copy(markAsRead = true)
                    } else {
                        it
                    }
                }
                // The list is rewritten and true is returned even when no entry had the id.
                FileUtils.write(localListFile, gson.toJson(newList), Charsets.UTF_8)
                Result.Success(true)
            } else {
                // For server entries the result is the API's own isSuccess flag.
                val inbox = memberApi.markInboxAsRead(melnevexNumericId, inboxId).data
                Result.Success(inbox.isSuccess)
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override fun setUsedInboxForTheFirstTime() {
        SharePrefUtil.setUsedInboxForTheFirstTime(appContext)
    }

    override fun useInboxForTheFirstTime(): Boolean {
        return SharePrefUtil.useInboxForTheFirstTime(appContext)
    }

}
