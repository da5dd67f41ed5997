/*
 * Fetches the house feeds, taking no input, by calling the repository on the IO dispatcher and
 * returning its response as is.
 */
package com.melnevex.tunwalai.android.usecase.house

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetHouseFeedsUseCase(
    private val repository: HouseRepository,
) : FlowUseCase<Unit, HouseFeedsResponse>() {

    /**
     * Any exception thrown by the repository propagates out of withContext to the caller.
     */
    override suspend fun execute(params: Unit): HouseFeedsResponse =
        withContext(Dispatchers.IO) {
            repository.getHouseFeeds()
        }
}
