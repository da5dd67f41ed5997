/*
 * Abstraction for fetching a chapter's option info from a request, suspending until the result is
 * available.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.writer.ChapterOptionInfo
import com.melnevex.shared.models.writer.coin.GetChapterOptionRequestModel

interface ChapterOptionRepository {
    suspend fun getChapterOption(request: GetChapterOptionRequestModel): ChapterOptionInfo
}
