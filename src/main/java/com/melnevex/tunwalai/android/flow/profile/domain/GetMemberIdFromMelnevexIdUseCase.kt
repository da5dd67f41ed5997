/*
 * Maps a Melnevex id string to a member id string by delegating to MemberProfileRepository, and
 * passes the result or any exception through unchanged.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.MemberProfileRepository

@StabilityInferred(parameters = 0)
class GetMemberIdFromMelnevexIdUseCase(
    private val profileRepository: MemberProfileRepository,
) : FlowUseCase<String, String>() {

    override suspend fun execute(params: String): String {
        return profileRepository.getMemberIdFromMelnevexId(params)
    }
}
