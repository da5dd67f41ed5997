/*
 * Asks WriterService to delete one chapter's scheduled post and turns the outcome into a Result
 * instead of letting exceptions reach the caller.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.common.Result

class DeleteSchedulePostRepositoryImpl(private val service: WriterService) :
    DeleteSchedulePostRepository {
    override suspend fun execute(melnevexId: String, chapterId: String): Result<Unit> {
        return try {
            val response = service.deleteSchedulePost(melnevexId, chapterId)
            Result.Success(response)
            // A non-success response becomes an error carrying the message parsed from the error
            // body, which may be null.
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(TunwalaiErrorException(response.getErrorMessage()))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
