/*
 * Fetches the current user's tip record for a chapter, unpacking the numeric user id and chapter
 * id from the params and querying the tip repository on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.ChapterTipOfMe
import com.melnevex.tunwalai.android.usecase.tip.model.GetChapterTipOfMeParams
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetChapterTipOfMeUseCase constructor(
    private val repository: TipRepository,
) : UseCase<GetChapterTipOfMeParams, ChapterTipOfMe?>() {
    /**
     * A null from the repository is returned as is, so callers must handle a null result.
     */
    override suspend fun execute(parameters: GetChapterTipOfMeParams): ChapterTipOfMe? {
        return withContext(Dispatchers.IO) {
            repository.getChapterTipOfMe(
                melnevexNumericId = parameters.melnevexNumericId,
                chapterId = parameters.chapterId,
            )
        }
    }
}
