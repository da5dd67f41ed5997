/*
 * Carries the two string identifiers passed on to the repository's acceptRegulation.
 */
package com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation

data class AcceptTunWriterRegulationParams(
    val melnevexNumericId: String,
    val regulationId: String
)
