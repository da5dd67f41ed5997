/*
 * Fetches the list of writer challenge events, which needs no input, by delegating to the
 * repository through the FlowUseCase base class.
 */
package com.melnevex.tunwalai.android.domain.usecase.writer_challenge

import com.melnevex.shared.models.writer_challenge.WriterChallengeEventResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository

class GetWriterChallengeEventUseCase(
    private val writerChallengeRepository: WriterChallengeRepository
) : FlowUseCase<Unit, List<WriterChallengeEventResponseModel>>() {
    /**
     * The Unit parameter only fills the base class's input type; it is ignored and the repository
     * list is returned unchanged.
     */
    override suspend fun execute(params: Unit): List<WriterChallengeEventResponseModel> {
        return writerChallengeRepository.getWriterChallengeEventList()
    }
}
