/*
 * A WorkManager job that saves a story bookmark from its input data, using a repository obtained
 * through Koin.
 */
package com.melnevex.tunwalai.android.flow.reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

class SaveStoryBookmarkWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved lazily from Koin on first use inside doWork.
     */
    private val saveStoryBookmarkRepository: SaveStoryBookmarkRepository by inject()

    override suspend fun doWork(): Result {
        // A missing melnevexId or storyId fails the work permanently without calling the
        // repository.
        val melnevexUserId = inputData.getString("melnevexId") ?: return Result.failure()
        val storyId = inputData.getString("storyId") ?: return Result.failure()
        // A missing chapterId is not rejected; it defaults to 0 and is sent as 0.
        val chapterId = inputData.getInt("chapterId", 0)

        // I/O exceptions end the attempt with a retry; other exceptions escape doWork.
        try {
            saveStoryBookmarkRepository.execute(
                melnevexId = melnevexUserId,
                storyId = storyId,
                chapterId = chapterId,
            )
        } catch (e: IOException) {
            return Result.retry()
        }

        return Result.success()
    }
}
