/*
 * Checks the numeric id before delegating a chapter price change to the repository. A null id
 * returns an Error at once and the repository is never called; otherwise the repository's Result
 * is returned unchanged.
 */
package com.melnevex.tunwalai.android.flow.coin

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.tunwalai.android.common.Result

class SetKeyCoinViewModel(
    private val setKeyCoinRepository: SetKeyCoinRepository
) : ViewModel() {

    suspend fun setKeyCoin(
        melnevexNumericId: String?,
        chapterId: String,
        chapterPriceModel: ChapterPriceModel
    ): Result<Unit> {
        if (melnevexNumericId == null) {
            return Result.Error(TunwalaiErrorException("MelnevexNumericId = null"))
        }
        return setKeyCoinRepository.execute(melnevexNumericId, chapterId, chapterPriceModel)
    }
}
