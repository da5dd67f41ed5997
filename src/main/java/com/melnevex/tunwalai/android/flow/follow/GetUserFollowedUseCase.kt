/*
 * Exposes the check for one followed member as a FlowUseCase. Both Params ids go unchanged to the
 * repository, and its Boolean is returned as is.
 */
package com.melnevex.tunwalai.android.flow.follow

import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetUserFollowedUseCase(
    private val followMemberRepository: FollowMemberRepository,
) : FlowUseCase<GetUserFollowedUseCase.Params, Boolean>() {

    override suspend fun execute(params: Params): Boolean {
        return followMemberRepository.getUserFollowed(params.melnevexId, params.targetMemberId)
    }

    data class Params(
        val melnevexId: String,
        val targetMemberId: String,
    )

}
