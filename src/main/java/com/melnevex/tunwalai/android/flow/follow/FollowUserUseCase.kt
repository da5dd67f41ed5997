/*
 * Wraps the repository's follow toggle as a FlowUseCase. execute forwards the three Params fields
 * unchanged and returns the resulting follow state.
 */
package com.melnevex.tunwalai.android.flow.follow

import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class FollowUserUseCase(
    private val followMemberRepository: FollowMemberRepository,
) : FlowUseCase<FollowUserUseCase.Params, Boolean>() {

    override suspend fun execute(params: Params): Boolean {
        return followMemberRepository.followUser(
            params.melnevexId,
            params.targetMemberId,
            params.isFollowing,

            )
    }

    /**
     * isFollowing defaults to false, so omitting it requests a follow.
     */
    data class Params(
        val melnevexId: String,
        val targetMemberId: String,
        val isFollowing: Boolean = false,
    )

}
