/*
 * Use case that fetches a writer's profile detail for a member id from the profile repository.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetProfileDetailUseCase(private val profileRepository: ProfileRepository) : FlowUseCase<GetProfileDetailUseCase.Params, WriterProfileDetailModel>() {
    data class Params(val memberId: String)

    /**
     * A null repository result becomes an IllegalStateException, so callers never receive null.
     */
    override suspend fun execute(params: Params): WriterProfileDetailModel {
        return profileRepository.getProfileDetail(params.memberId)
            ?: throw IllegalStateException("No data in the response.")
    }
}
