package com.melnevex.tunwalai.android.offline

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Enqueued with a story's download tags when there is nothing to download, so whoever watches
 * those tags sees the download end. It has no work of its own and always succeeds.
 */
class IdleWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
