/*
 * Loads the widget list for one feed of one house by passing each field of
 * GetHouseFeedContentParams to the repository, with the call run on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.usecase.house

import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetHouseFeedContentUseCase(
    private val repository: HouseRepository,
) : FlowUseCase<GetHouseFeedContentParams, List<HouseFeedContentWidgetModel>>() {

    override suspend fun execute(params: GetHouseFeedContentParams): List<HouseFeedContentWidgetModel> =
        withContext(Dispatchers.IO) {
            // Named arguments bind each field to its matching repository parameter, so the three
            // same-typed strings cannot be mixed up by position.
            repository.getHouseFeedContent(
                appCode = params.appCode,
                houseSlug = params.houseSlug,
                feedSlug = params.feedSlug,
            )
        }
}
