package com.melnevex.tunwalai.android.flow.reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SaveStoryBookmarkWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val saveStoryBookmarkRepository: SaveStoryBookmarkRepository by inject()

    override suspend fun doWork(): Result {
        // A missing user or story id ends the work as a failure, and WorkManager does not retry
        // it.
        val melnevexUserId = inputData.getString("melnevexId") ?: return Result.failure()
        val storyId = inputData.getString("storyId") ?: return Result.failure()
        // If chapterId is absent, it defaults to 0 and is still sent.
        val chapterId = inputData.getInt("chapterId", 0)

        // Exceptions are not caught here, so they escape doWork.
        saveStoryBookmarkRepository.execute(
            melnevexId = melnevexUserId,
            storyId = storyId,
            chapterId = chapterId,
        )

        return Result.success()
    }
}
