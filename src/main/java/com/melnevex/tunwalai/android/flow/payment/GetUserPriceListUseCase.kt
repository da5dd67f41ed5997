/*
 * Fetches a user's price list by handing the use case's String parameter, unchanged, to the
 * repository as FlowUseCase's execute step.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.pricelist.UserPriceListResponse
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetUserPriceListUseCase(
    private val userPriceListRepository: UserPriceListRepository
) : FlowUseCase<String, UserPriceListResponse>() {

    override suspend fun execute(params: String): UserPriceListResponse {
        return userPriceListRepository.getUserPriceList(params)
    }
}
