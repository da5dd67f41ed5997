/*
 * Contract for setting a chapter's price by numeric id and chapter id, reporting the outcome as a
 * Result of Unit.
 */
package com.melnevex.tunwalai.android.flow.coin

import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.tunwalai.android.common.Result

interface SetKeyCoinRepository {
    suspend fun execute(
        melnevexNumericId: String,
        chapterId: String,
        chapterPriceModel: ChapterPriceModel
    ): Result<Unit>
}
