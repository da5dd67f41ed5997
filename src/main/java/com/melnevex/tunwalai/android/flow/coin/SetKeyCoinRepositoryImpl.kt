/*
 * Sets a chapter price through the writer service and turns every outcome into a Result. A
 * successful response becomes Success, any other response becomes an Error carrying the message
 * from getErrorMessage, and any thrown exception becomes an Error wrapping it.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.getErrorMessage

class SetKeyCoinRepositoryImpl(
    private val service: WriterService
) : SetKeyCoinRepository {

    override suspend fun execute(
        melnevexNumericId: String,
        chapterId: String,
        chapterPriceModel: ChapterPriceModel
    ): Result<Unit> {
        return try {
            val response = service.setChapterPrice(melnevexNumericId, chapterId, chapterPriceModel)
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(TunwalaiErrorException(response.getErrorMessage()))
            }
        } catch (exception: Exception) {
            // Network and parsing failures end here instead of propagating to the caller.
            Result.Error(exception)
        }
    }
}
