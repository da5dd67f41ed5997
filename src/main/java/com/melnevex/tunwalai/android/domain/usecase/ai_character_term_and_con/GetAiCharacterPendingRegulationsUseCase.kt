/*
 * Resolves the pending regulations for one user and one channel into full RegulationItem details.
 * It runs on the IO dispatcher and returns the items in the same order as the filtered pending
 * list.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/** ดึง pendingRegulations ตาม channel แล้ว fetch full content ของแต่ละ regulation ขนาน */
class GetAiCharacterPendingRegulationsUseCase(
    private val repository: AiCharacterTermAndConRepository,
) : UseCase<GetAiCharacterPendingRegulationsUseCase.Params, List<RegulationItem>>() {

    data class Params(
        val melnevexNumericId: String,
        val channel: String,
    )

    /**
     * All detail requests start before any is awaited. If one fetch throws, awaitAll rethrows and
     * the other requests in this scope are cancelled.
     */
    override suspend fun execute(parameters: Params): List<RegulationItem> = withContext(Dispatchers.IO) {
        val pendingList = repository.getPendingRegulations(parameters.melnevexNumericId)
        /**
         * The channel match ignores case, and entries with no regulationId are dropped. If nothing
         * matches, the result is an empty list and no detail request is made.
         */
        pendingList
            .filter { it.channel.equals(parameters.channel, ignoreCase = true) }
            .mapNotNull { it.regulationId }
            .map { id -> async { repository.getRegulationDetail(id) } }
            .awaitAll()
    }
}
