package com.melnevex.tunwalai.android.flow.writer

import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.GetDiscountTierRequestModel
import com.melnevex.tunwalai.android.api.apiretro.UserApiService

class WriterReporitoryImpl(private val userService: UserApiService) : WriterRepository {
    /**
     * Sends only melnevexId and storyId, and returns the data field of the response.
     */
    override suspend fun getDiscountTier(requestModel: GetDiscountTierRequestModel): DiscountTierInfo {
        return userService.getDiscountTierAsync(
            melnevexId = requestModel.melnevexId,
            storyId = requestModel.storyId
        ).data
    }
}
