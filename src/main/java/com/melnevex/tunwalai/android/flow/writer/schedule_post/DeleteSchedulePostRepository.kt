package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.tunwalai.android.common.Result

interface DeleteSchedulePostRepository {
    /**
     * Removes the scheduled post of one chapter for melnevexId.
     */
    suspend fun execute(melnevexId: String, chapterId: String): Result<Unit>
}
