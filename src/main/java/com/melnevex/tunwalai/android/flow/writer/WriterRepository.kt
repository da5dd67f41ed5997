/*
 * Lets use cases fetch a story's discount tier without depending on the network service directly.
 */
package com.melnevex.tunwalai.android.flow.writer

import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.GetDiscountTierRequestModel

interface WriterRepository {
    suspend fun getDiscountTier(requestModel: GetDiscountTierRequestModel): DiscountTierInfo
}
