/*
 * Sends the schedule to WriterService.setSchedulePost and maps the response onto Result.
 * Exceptions are caught rather than propagated.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.common.Result

class SetSchedulePostRepositoryImpl(
    private val service: WriterService
) : SetSchedulePostRepository {

    override suspend fun execute(melnevexId: String, chapterId: String, model: ChapterSchedulePostModel): Result<Unit> {
        return try {
            val response = service.setSchedulePost(melnevexId, chapterId, model)
            // A non-success HTTP status becomes an error carrying the response's error message.
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(TunwalaiErrorException(response.getErrorMessage()))
            }
        } catch (e: Exception) {
            // Any exception thrown by the call is returned as the error itself.
            Result.Error(e)
        }
    }
}
