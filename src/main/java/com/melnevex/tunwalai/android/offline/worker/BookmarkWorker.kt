/*
 * Runs as a WorkManager job that sends one video episode's watch position to the server and then
 * clears local video progress. doWork reads the user id and the VIDEO_ID, EPISODE_ID and
 * BOOKMARK_POSITION inputs. updateBookmarkAndSync then validates them, collects the history-update
 * flow until it completes, and maps the last Error or Success to the worker result. Both use cases
 * are resolved from Koin on first access.
 */
package com.melnevex.tunwalai.android.offline.worker

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.melnevex.shared.models.v2.story.LocalVideoWatchHistoryRequestModel
import com.melnevex.tunwalai.android.flow.myshelf.video.domain.UpdateVideoHistoryUseCase
import com.melnevex.tunwalai.android.flow.video.domain.DeleteAllVideoProgressUseCase
import com.melnevex.tunwalai.android.utils.UserStorage

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BookmarkWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {

    val updateVideoHistoryUseCase: UpdateVideoHistoryUseCase by inject()
    val deleteAllVideoProgressUseCase: DeleteAllVideoProgressUseCase by inject()

    override suspend fun doWork(): Result {
        // Without a signed-in id, the job fails and is not retried.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return Result.failure()
        // Missing ids default to -1 so that the check in updateBookmarkAndSync rejects them.
        val videoId = inputData.getInt("VIDEO_ID", -1)
        val episodeId = inputData.getInt("EPISODE_ID", -1)
        val bookmarkPosition = inputData.getLong("BOOKMARK_POSITION", 0)

        return updateBookmarkAndSync(melnevexId, videoId, episodeId, bookmarkPosition)
    }

    suspend fun updateBookmarkAndSync(
        melnevexId: String,
        videoId: Int,
        episodeId: Int,
        durationMs: Long
    ): Result {
        // Any negative id or position fails the job before the server call.
        if (videoId < 0 || episodeId < 0 || durationMs < 0) {
            return Result.failure()
        }

        return try {
            // Starting as success means a flow that completes after emitting only Loading, or
            // nothing at all, counts as success.
            var finalResult: Result = Result.success()
            // toInt keeps only the low 32 bits, so positions above Int.MAX_VALUE milliseconds are
            // not sent unchanged.
            updateVideoHistoryUseCase.invoke(
                UpdateVideoHistoryUseCase.Params(
                    melnevexId,
                    LocalVideoWatchHistoryRequestModel(
                        videoId,
                        episodeId,
                        durationMs.toInt(),
                    )
                )
            ).collect { result ->
                when(result) {
                    is com.melnevex.tunwalai.android.common.Result.Error -> {
                        // The last Error or Success emitted decides the result; for example, an
                        // Error followed by a Success still ends as success.
                        finalResult = Result.failure()
                    }
                    is com.melnevex.tunwalai.android.common.Result.Loading -> Unit
                    is com.melnevex.tunwalai.android.common.Result.Success -> {
                        Log.d("test worker result1",finalResult.toString())
                        finalResult = Result.success()
                    }
                }
            }
            Log.d("test worker result2",finalResult.toString())
            // Local progress is cleared only after the server call succeeds.
            if (finalResult is Result.Success) {
                deleteAllVideoProgressUseCase.invoke()
            }
            return finalResult
        } catch (e: Exception) {
            // Any exception from the flow or from clearing progress fails the job, including a
            // CancellationException.
            Result.failure()
        }
    }
}
