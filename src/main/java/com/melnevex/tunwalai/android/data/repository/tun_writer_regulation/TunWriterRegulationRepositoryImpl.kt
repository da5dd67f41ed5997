/*
 * Fetches and accepts writer regulations for a member: pending ids and acceptance go through
 * memberApiService with SERVICE_ID and the member id, while detail comes from catalogV2ApiRetro by
 * regulation id alone.
 */
package com.melnevex.tunwalai.android.data.repository.tun_writer_regulation

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class TunWriterRegulationRepositoryImpl(
    @JvmField val memberApiService: MemberApiService,
    @JvmField val catalogV2ApiRetro: CatalogV2ApiRetro
) : TunWriterRegulationRepository {
    companion object {
        private const val SERVICE_ID = "TUNWALAI_202"
    }

    override suspend fun getPendingRegulationIds(melnevexNumericId: String): List<Long> {
        val response = memberApiService.getPendingTunWriterRegulationUpdates(
            SERVICE_ID,
            melnevexNumericId
        )

        // Null items become an empty list, entries without a regulationId are dropped, and
        // duplicates are removed in first-seen order: ids [3, null, 3, 7] give [3, 7].
        return response
            .data
            .items
            .orEmpty()
            .mapNotNull { it.regulationId }
            .distinct()
    }

    override suspend fun getRegulationDetail(regulationId: Long): RegulationItem {
        return catalogV2ApiRetro.getRegulationDetail(regulationId).data
    }

    /**
     * The response goes through checkSuccessful rather than being unwrapped, and nothing is
     * returned.
     */
    override suspend fun acceptRegulation(melnevexNumericId: String, regulationId: String) {
        memberApiService.acceptRegulation(
            SERVICE_ID,
            melnevexNumericId,
            regulationId
        ).checkSuccessful()
    }
}
