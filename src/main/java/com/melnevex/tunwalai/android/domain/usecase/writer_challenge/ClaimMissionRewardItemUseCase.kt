/*
 * Claims a mission reward item by passing a string and a number straight to the writer challenge
 * repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.writer_challenge

import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository

class ClaimMissionRewardItemUseCase(
    private val writerChallengeRepository: WriterChallengeRepository
) {
    suspend fun execute(params: Pair<String, Long>): Boolean {
        // The pair's first and second fill the repository's two arguments in order, and its
        // Boolean comes back unchanged.
        return writerChallengeRepository.claimMissionRewardItem(params.first, params.second)
    }
}
