/*
 * Fetches the pending regulation ids for the given parameter, drops duplicates, then loads each
 * detail concurrently on the IO dispatcher; awaitAll returns the details in the same order as the
 * ids.
 */
package com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.tun_writer_regulation.TunWriterRegulationRepository
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class GetTunWriterPendingRegulationsUseCase(
    private val repository: TunWriterRegulationRepository
) : UseCase<String, List<RegulationItem>>() {
    override suspend fun execute(parameters: String): List<RegulationItem> {
        return withContext(Dispatchers.IO) {
            // distinct keeps first occurrences, so ids ["3","7","3"] cause two detail fetches, not
            // three.
            val pendingIds = repository.getPendingRegulationIds(parameters).distinct()
            val deferreds = pendingIds.map { regulationId ->
                async {
                    // toLong throws for a non-numeric id, failing this child and, through
                    // awaitAll, the whole call.
                    repository.getRegulationDetail(regulationId.toLong())
                }
            }
            deferreds.awaitAll()
        }
    }
}
