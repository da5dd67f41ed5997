/*
 * Loads the mission list for a string and number pair from the writer challenge repository.
 */
package com.melnevex.tunwalai.android.domain.usecase.writer_challenge

import com.melnevex.shared.models.writer_challenge.MissionResponseModel
import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository

class GetMissionListUseCase(
    private val writerChallengeRepository: WriterChallengeRepository
) {
    suspend fun execute(params: Pair<String, Long>): List<MissionResponseModel> {
        // The pair's first goes to the repository's first parameter and second to its second; the
        // list is returned unchanged.
        return writerChallengeRepository.getMissionList(params.first, params.second)
    }
}
