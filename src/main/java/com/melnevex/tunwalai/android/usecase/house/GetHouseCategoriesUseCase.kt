/*
 * Fetches the house categories, taking no input, by running the repository call on the IO
 * dispatcher inside execute and returning the repository's response unchanged.
 */
package com.melnevex.tunwalai.android.usecase.house

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoriesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetHouseCategoriesUseCase(
    private val repository: HouseRepository,
) : FlowUseCase<Unit, HouseCategoriesResponse>() {

    /**
     * Params is Unit, and the caller suspends until the repository returns on the IO thread pool.
     */
    override suspend fun execute(params: Unit): HouseCategoriesResponse =
        withContext(Dispatchers.IO) {
            repository.getHouseCategories()
        }
}
