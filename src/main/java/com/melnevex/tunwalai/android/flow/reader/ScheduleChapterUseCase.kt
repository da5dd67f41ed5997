/*
 * Looks up a chapter's catalog info and returns its scheduled publish date as a string.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class ScheduleChapterUseCase(private val repository: CatalogChapterInfoRepository) : FlowUseCase<String, String>() {
    override suspend fun execute(params: String): String {
        val catalogChapterInfo = repository.execute(params)
        // If the info, its schedule or the date is null, this throws a TunwalaiErrorException with
        // the message "No Scheduled Date" instead of returning.
        return catalogChapterInfo?.chapterSchedulePublish?.schedulePublishDate
            ?: TunwalaiErrorException.create(ErrorInfo.create("No Scheduled Date")).let { error ->
                throw error
            }
    }
}
