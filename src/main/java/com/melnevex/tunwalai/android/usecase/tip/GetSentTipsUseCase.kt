/*
 * Fetches one page of sent tips by handing the whole GetSentTipsParams object to TipRepository on
 * the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.GetSentTipsParams
import com.melnevex.tunwalai.android.usecase.tip.model.SentTipPage
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one page of sent tips.
 */
class GetSentTipsUseCase(
    private val repository: TipRepository
) : UseCase<GetSentTipsParams, SentTipPage>() {

    /**
     * Unlike the profile use cases, the params object is forwarded intact, so any paging fields
     * are interpreted by the repository.
     */
    override suspend fun execute(parameters: GetSentTipsParams): SentTipPage =
        withContext(Dispatchers.IO) { repository.getSentTips(parameters) }
}
