/*
 * Loads feed widgets by asking the house repository, on the IO dispatcher, for feed content with
 * the fixed "nologin" value, then wraps the returned widget list in a GuestFeedModel.
 */
package com.melnevex.tunwalai.android.usecase.guestfeed

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.usecase.guestfeed.model.GuestFeedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetGuestFeedUseCase(
        private val repository: HouseRepository,
        private val appCode: String
) : UseCase<Unit, GuestFeedModel>() {

    companion object {
        private const val APP_NAME: String = "tunwalai"
    }

    override suspend fun execute(parameters: Unit): GuestFeedModel {
        return withContext(Dispatchers.IO) {
            // The injected app code is lowercased first, so "ABC" is sent as "abc", while the app
            // name always comes from the companion constant.
            GuestFeedModel(
                    repository.getHouseFeedContent(appCode.lowercase(), APP_NAME, "nologin")
            )
        }
    }
}
