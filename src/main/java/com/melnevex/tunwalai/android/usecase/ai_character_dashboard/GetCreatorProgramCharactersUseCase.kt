/*
 * Loads one page of creator-program characters for a period and turns the repository response into
 * domain objects. The repository call and the mapping both run inside withContext on the IO
 * dispatcher. Missing fields are replaced with empty strings, zeros or false, and absent
 * pagination data gives an unfinished page with no cursors.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_dashboard

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramCharacterDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramCharactersPageDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCreatorProgramCharactersUseCase(
    private val repository: AiCharacterChatRepository,
) : UseCase<GetCreatorProgramCharactersUseCase.Params, CreatorProgramCharactersPageDomain>() {

    /**
     * Defaults to 20 items and no cursor. All three values go to the repository unchanged.
     */
    data class Params(
        val period: Int,
        val limit: Int = 20,
        val cursor: String? = null,
    )

    /**
     * The network call and mapping run on Dispatchers.IO, so callers can invoke this from the main
     * thread.
     */
    override suspend fun execute(parameters: Params): CreatorProgramCharactersPageDomain =
        withContext(Dispatchers.IO) {
            val resp = repository.getCreatorProgramCharacters(
                period = parameters.period,
                limit = parameters.limit,
                cursor = parameters.cursor,
            )
            CreatorProgramCharactersPageDomain(
                items = resp.items.orEmpty().map { item ->
                    CreatorProgramCharacterDomain(
                        id = item.id.orEmpty(),
                        name = item.name.orEmpty(),
                        avatarUrl = item.imageUrl,
                        status = item.status.orEmpty(),
                        createdAt = item.createdAt.parseDateTime(),
                        eligibleMessageCount = item.paidMessageCount ?: 0,
                        requiredMessageCount = item.paidMessageTargetCount ?: 0,
                        eligibleUserCount = item.uniqPaidUserCount ?: 0,
                        requiredUserCount = item.uniqPaidUserTargetCount ?: 0,
                        earning = item.earning ?: 0.0,
                        isQualified = item.isQualified == true,
                    )
                },
                nextCursor = resp.pagination?.next,
                prevCursor = resp.pagination?.prev,
                isEnd = resp.pagination?.isEnd == true,
                total = resp.pagination?.total ?: 0,
            )
        }

    companion object
}
