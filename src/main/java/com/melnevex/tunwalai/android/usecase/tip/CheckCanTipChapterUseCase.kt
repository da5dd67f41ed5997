/*
 * Asks the tip repository whether a user may tip a given chapter, unpacking the numeric user id
 * and chapter id from the params object.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.CanTipChapter
import com.melnevex.tunwalai.android.usecase.tip.model.CheckCanTipChapterParams
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckCanTipChapterUseCase constructor(
    private val repository: TipRepository,
) : UseCase<CheckCanTipChapterParams, CanTipChapter?>() {
    override suspend fun execute(parameters: CheckCanTipChapterParams): CanTipChapter? {
        // withContext moves the repository call onto the IO dispatcher, not the caller's
        // dispatcher; the coroutine resumes with its result, and a null result is passed through.
        return withContext(Dispatchers.IO) {
            repository.checkCanTipChapter(
                melnevexNumericId = parameters.melnevexNumericId,
                chapterId = parameters.chapterId,
            )
        }
    }
}
