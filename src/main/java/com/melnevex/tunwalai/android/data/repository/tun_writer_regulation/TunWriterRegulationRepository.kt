/*
 * Declares the suspend operations for a member's writer regulations: list pending regulation ids,
 * load one regulation's detail by id, and accept one.
 */
package com.melnevex.tunwalai.android.data.repository.tun_writer_regulation

import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.domain.model.RegulationItem

interface TunWriterRegulationRepository {
    suspend fun getPendingRegulationIds(melnevexNumericId: String): List<Long>
    suspend fun getRegulationDetail(regulationId: Long): RegulationItem
    suspend fun acceptRegulation(melnevexNumericId: String, regulationId: String)
}
