/*
 * Checks a store-front request and loads that member's catalog store-front lists from the
 * repository.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.profile.StoreFrontRequestModel
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository

class GetProfileStoreFrontUseCase constructor(
    val profileRepository: ProfileRepository,
) : FlowUseCase<StoreFrontRequestModel, List<StoreFrontResponseModel>>() {
    override suspend fun execute(params: StoreFrontRequestModel): List<StoreFrontResponseModel> {
        // A missing memberId throws before any repository call; a null repository result throws
        // IllegalStateException.
        val memberId = params.memberId ?: throw TunwalaiErrorException("No UserId available!")
        return profileRepository.getCatalogStoreFrontLists(memberId)
            ?: throw IllegalStateException("No data in the response.")
    }
}
