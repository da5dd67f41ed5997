/*
 * Wraps the batch followed-writer check as a FlowUseCase. Params go straight to the repository,
 * which returns an empty list for no ids without calling the network.
 */
package com.melnevex.tunwalai.android.flow.follow

import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetWritersFollowedUseCase(
    private val followMemberRepository: FollowMemberRepository,
) : FlowUseCase<GetWritersFollowedUseCase.Params, List<Int>>() {

    override suspend fun execute(params: Params): List<Int> {
        return followMemberRepository.getWritersFollowed(
            params.melnevexId,
            params.writerIds,
        )
    }

    data class Params(
        val melnevexId: String,
        val writerIds: List<Long>,
    )

}
