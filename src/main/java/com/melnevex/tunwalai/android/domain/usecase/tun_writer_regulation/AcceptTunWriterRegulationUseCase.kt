/*
 * Records acceptance of one regulation by forwarding the params' two identifiers, in that order,
 * to the repository on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.tun_writer_regulation.TunWriterRegulationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AcceptTunWriterRegulationUseCase(
    private val repository: TunWriterRegulationRepository
) : UseCase<AcceptTunWriterRegulationParams, Unit>() {

    override suspend fun execute(parameters: AcceptTunWriterRegulationParams) {
        // withContext suspends until the repository call finishes, so execute returns only after
        // the acceptance completes.
        withContext(Dispatchers.IO) {
            repository.acceptRegulation(
                parameters.melnevexNumericId,
                parameters.regulationId
            )
        }
    }
}
