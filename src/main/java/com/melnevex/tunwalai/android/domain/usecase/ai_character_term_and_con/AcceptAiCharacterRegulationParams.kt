/*
 * Carries the two string identifiers that the accept use case passes unchanged to the repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con

data class AcceptAiCharacterRegulationParams(
    val melnevexNumericId: String,
    val regulationId: String,
)
