/*
 * Loads one ranking section for a house by checking the ids and passing the params to the
 * repository, on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.see_all_ranking

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSectionDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSeeAllRankingPageUseCase(
    private val repository: HouseRepository
) : UseCase<GetSeeAllRankingPageParams, SeeAllRankingSectionDomain>() {
    /**
     * withContext moves the checks and the repository call onto Dispatchers.IO, so callers need
     * not switch threads themselves.
     */
    override suspend fun execute(parameters: GetSeeAllRankingPageParams): SeeAllRankingSectionDomain = withContext(Dispatchers.IO) {
        // require throws IllegalArgumentException before any repository call, so a houseId of 0 or
        // less never reaches the data layer.
        require(parameters.houseId > 0) { "houseId must be greater than zero" }
        require(parameters.sectionId > 0) { "sectionId must be greater than zero" }
        repository.getHouseSectionRanking(parameters)
    }
}
