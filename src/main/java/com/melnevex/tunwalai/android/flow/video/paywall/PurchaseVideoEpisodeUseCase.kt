/*
 * Buys one video episode through PurchaseVideoRepository and returns its Boolean. All four Params
 * fields are passed on by name. An HTTP 412 failure is turned into
 * InsufficientVideoTicketException, and every other exception is rethrown unchanged.
 */
package com.melnevex.tunwalai.android.flow.video.paywall

import com.melnevex.shared.models.exception.InsufficientVideoTicketException
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage

import retrofit2.HttpException

class PurchaseVideoEpisodeUseCase(
    private val purchaseVideoRepository: PurchaseVideoRepository
) : FlowUseCase<PurchaseVideoEpisodeUseCase.Params, Boolean>() {

    override suspend fun execute(parameters: Params): Boolean {
        try {
            return purchaseVideoRepository.purchaseVideoEpisode(
                melnevexId = parameters.melnevexId,
                episodeId = parameters.episodeId,
                code = parameters.code,
                isAutoPurchase = parameters.isAutoPurchase,
            )
        } catch (e: Exception) {
            // Only a retrofit HttpException with status 412 is mapped, and its server message goes
            // into the new exception. For example, a 500 status or a non-HTTP error falls through
            // to the rethrow below.
            if (e is HttpException && e.code() == 412) {
                throw InsufficientVideoTicketException(e.httpErrorMessage)
            }
            throw e
        }
    }

    data class Params(val melnevexId: String, val episodeId: Int, val code: String, val isAutoPurchase: Boolean)
}
