package com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * UseCase to fetch pending regulations for Tunwalai channel.
 * Filters by channel = "tunwalai" and fetches details for each regulation.
 */
class GetTunwalaiPendingRegulationsUseCase(
    private val repository: AiCharacterTermAndConRepository,
) : UseCase<String, List<RegulationItem>>() {

    /**
     * Channel match ignores case; null regulationIds are dropped and duplicates are fetched once,
     * so an id listed twice yields one item. No match gives an empty list.
     */
    override suspend fun execute(parameters: String): List<RegulationItem> =
        withContext(Dispatchers.IO) {
            // Get all pending regulations
            val allPending = repository.getPendingRegulations(parameters)

            // Filter by channel = "tunwalai" and get unique regulation IDs
            val tunwalaiRegulationIds = allPending
                .filter { it.channel.equals("tunwalai", ignoreCase = true) }
                .mapNotNull { it.regulationId }
                .distinct()

            // Fetch details for each unique regulation ID in parallel
            tunwalaiRegulationIds
                .map { regulationId ->
                    async {
                        // Requests run concurrently; awaitAll keeps the id order, and one failure
                        // throws and cancels the rest.
                        repository.getRegulationDetail(regulationId)
                    }
                }
                .awaitAll()
        }
}
