/*
 * Loads one page of top users for a chapter from the tip repository, running the call on the IO
 * dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.tip

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.usecase.tip.model.TipTargetPageParams
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetChapterTopUsersUseCase constructor(
    private val repository: TipRepository,
) : UseCase<TipTargetPageParams, List<TipTopUser>>() {
    override suspend fun execute(parameters: TipTargetPageParams): List<TipTopUser> {
        return withContext(Dispatchers.IO) {
            // The generic targetId of the page params is used as the chapter id; page and take are
            // forwarded unchanged, so the caller and repository decide paging and page size.
            repository.getChapterTopUsers(
                chapterId = parameters.targetId,
                page = parameters.page,
                take = parameters.take,
            )
        }
    }
}
