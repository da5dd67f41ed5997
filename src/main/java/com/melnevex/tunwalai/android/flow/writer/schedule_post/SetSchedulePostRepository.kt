/*
 * Saves a chapter's scheduled publish settings and returns the outcome as a Result.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.tunwalai.android.common.Result

interface SetSchedulePostRepository {

    suspend fun execute(melnevexId: String, chapterId: String, model: ChapterSchedulePostModel): Result<Unit>
}
