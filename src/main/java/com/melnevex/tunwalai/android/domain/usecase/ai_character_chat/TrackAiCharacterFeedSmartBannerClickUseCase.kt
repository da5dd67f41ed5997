package com.melnevex.tunwalai.android.domain.usecase.ai_character_chat

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo.CampaignRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackAiCharacterFeedSmartBannerClickUseCase(
    private val campaignRepository: CampaignRepository
) : UseCase<TrackAiCharacterFeedSmartBannerClickUseCase.Params, Boolean>() {

    /**
     * Moves the tracking call onto the IO dispatcher so it can be invoked from the main thread.
     * The repository's Boolean result is returned as is; a missing one counts as false.
     */
    override suspend fun execute(parameters: Params): Boolean {
        return withContext(Dispatchers.IO) {
            campaignRepository.trackClickUrl(
                melnevexNumericId = parameters.melnevexNumericId,
                urlType = parameters.urlType
            ) ?: false
        }
    }

    data class Params(
        val melnevexNumericId: String,
        val urlType: String
    )
}
