package com.melnevex.tunwalai.android.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.melnevex.tunwalai.android.common.Result as ApiResult
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.NotificationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Marks one inbox entry as read on the server, through the InboxRepository of its inbox. Input:
 * [KEY_MELNEVEX_NUMERIC_ID], [KEY_INBOX_ID] and [KEY_NOTIFICATION_TYPE] (a NotificationType id).
 * A failed call is retried by WorkManager; input that names no entry fails the work.
 */
class MarkInboxAsReadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    override suspend fun doWork(): Result {
        val melnevexNumericId = inputData.getInt(KEY_MELNEVEX_NUMERIC_ID, -1)
        val inboxId = inputData.getInt(KEY_INBOX_ID, -1)
        val type = NotificationType.getFromId(
            inputData.getInt(KEY_NOTIFICATION_TYPE, NotificationType.Message.id)
        )
        if (melnevexNumericId == -1 || inboxId == -1 || type == null) {
            return Result.failure()
        }
        val inboxRepository: InboxRepository = get(named(type))
        return when (inboxRepository.markInboxAsRead(melnevexNumericId, inboxId)) {
            is ApiResult.Success -> Result.success()
            else -> Result.retry()
        }
    }

    companion object {
        const val KEY_MELNEVEX_NUMERIC_ID = "key_melnevex_numeric_id"
        const val KEY_INBOX_ID = "key_inbox_id"
        const val KEY_NOTIFICATION_TYPE = "key_notification_type"
    }
}
