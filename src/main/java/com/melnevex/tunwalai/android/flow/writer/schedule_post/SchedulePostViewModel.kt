/*
 * Checks the schedule inputs before handing off to the set and delete repositories. Missing values
 * become a Result.Error with a message instead of throwing, and repository results are returned
 * unchanged.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider

class SchedulePostViewModel(
    private val setSchedulePostRepository: SetSchedulePostRepository,
    private val deleteSchedulePostRepository: DeleteSchedulePostRepository,
    private val dispatcher: CoroutineDispatcherProvider
) : ViewModel() {

    /**
     * The checks run in order: id, then chapter info, then publish date. The first one that fails
     * decides the error, so a null id and a null chapter yield the id message.
     */
    suspend fun setSchedulePost(
        melnevexId: String?,
        chapterInfo: SchedulePostSettingModel?
    ): Result<Unit> {
        return when {
            melnevexId == null -> {
                Result.Error(TunwalaiErrorException("MelnevexNumericId = null"))
            }
            chapterInfo == null -> {
                Result.Error(TunwalaiErrorException("ChapterInfo = null"))
            }
            chapterInfo.chapterSchedulePostModel?.schedulePublishDate != null -> {
                // isPremier defaults to false when the schedule model has no value for it.
                val scheduleDatetime = ChapterSchedulePostModel(
                    chapterInfo.chapterSchedulePostModel?.schedulePublishDate!!,
                    chapterInfo.chapterSchedulePostModel?.isPremier ?: false
                )
                setSchedulePostRepository.execute(
                    melnevexId = melnevexId,
                    chapterId = chapterInfo.chapterId,
                    model = scheduleDatetime
                )
            }
            else -> {
                // Reached only when chapter info exists but has no publish date.
                Result.Error(TunwalaiErrorException("schedulePublishDate = null"))
            }
        }
    }

    /**
     * Unlike setSchedulePost, this needs only the id and the chapter, not a publish date.
     */
    suspend fun deleteSchedulePost(
        melnevexId: String?,
        chapterInfo: SchedulePostSettingModel?
    ): Result<Unit> {
        return when {
            melnevexId == null -> {
                Result.Error(TunwalaiErrorException("MelnevexNumericId = null"))
            }
            chapterInfo == null -> {
                Result.Error(TunwalaiErrorException("ChapterInfo = null"))
            }
            else -> {
                deleteSchedulePostRepository.execute(
                    melnevexId,
                    chapterInfo.chapterId
                )
            }
        }
    }
}
