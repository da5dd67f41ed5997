/*
 * Declares access to terms and regulations: listing the ones a member still has to accept, loading
 * one regulation's detail by id, and recording an acceptance.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.PendingRegulationItem
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem

interface AiCharacterTermAndConRepository {

    suspend fun getPendingRegulations(melnevexNumericId: String): List<PendingRegulationItem>
    suspend fun getRegulationDetail(id: Long): RegulationItem
    suspend fun acceptRegulation(melnevexNumericId: String, regulationId: String)
}
