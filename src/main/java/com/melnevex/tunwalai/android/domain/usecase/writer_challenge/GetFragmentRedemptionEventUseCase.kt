/*
 * Fetches the fragment redemption event list for a string key by delegating to the repository,
 * exposed through the shared FlowUseCase base.
 */
package com.melnevex.tunwalai.android.domain.usecase.writer_challenge

import com.melnevex.shared.models.writer_challenge.FragmentRedemptionEventResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository

class GetFragmentRedemptionEventUseCase(
    private val writerChallengeRepository: WriterChallengeRepository
) : FlowUseCase<String, List<FragmentRedemptionEventResponseModel>>() {
    /**
     * Overrides the base class hook; the list is returned exactly as the repository gives it, with
     * no filtering or sorting.
     */
    override suspend fun execute(params: String): List<FragmentRedemptionEventResponseModel> {
        return writerChallengeRepository.getFragmentRedemptionEventList(params)
    }
}
