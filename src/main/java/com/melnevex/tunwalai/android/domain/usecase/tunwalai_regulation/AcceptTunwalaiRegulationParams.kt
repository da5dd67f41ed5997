package com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation

/**
 * Parameters for accepting a Tunwalai regulation.
 */
data class AcceptTunwalaiRegulationParams(
    val melnevexNumericId: String,
    val regulationId: String,
)
