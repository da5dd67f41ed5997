/*
 * Backs regulation access with two APIs: pending lists and acceptance go to the member service,
 * while regulation detail comes from the catalog service. Both member calls pass the same fixed
 * first argument before the member id. The id types follow the interface: detail takes a numeric
 * Long and acceptance takes a String.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.PendingRegulationItem
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class AiCharacterTermAndConRepositoryImpl(
    private val memberApiService: MemberApiService,
    private val catalogV2ApiRetro: CatalogV2ApiRetro,
) : AiCharacterTermAndConRepository {

    override suspend fun getPendingRegulations(melnevexNumericId: String): List<PendingRegulationItem> {
        val response = memberApiService.getPendingRegulationUpdates(
            "TUNWALAI_202",
            melnevexNumericId,
        )
        // A null item list from the server is returned as an empty list, so callers can iterate
        // over it without a null check.
        return response.data.items.orEmpty()
    }

    override suspend fun getRegulationDetail(id: Long): RegulationItem {
        val response = catalogV2ApiRetro.getRegulationDetail(id = id)
        return response.data
    }

    override suspend fun acceptRegulation(melnevexNumericId: String, regulationId: String) {
        val response = memberApiService.acceptRegulation(
            "TUNWALAI_202",
            melnevexNumericId,
            regulationId,
        )
        // Acceptance returns nothing. The response is only passed to checkSuccessful, so any
        // failure signal comes from that call.
        response.checkSuccessful()
    }
}
