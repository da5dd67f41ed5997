/*
 * Use case that returns the video-ticket price list for one payment type. It passes
 * Params.paymentType straight to TopupRepository.getVideoTicketPriceList and does no filtering or
 * mapping.
 */
package com.melnevex.tunwalai.android.flow.payment.domain

import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.payment.TopupRepository

class GetVideoTicketPriceListUseCase(
    private val topupRepository: TopupRepository
) : FlowUseCase<GetVideoTicketPriceListUseCase.Params, List<VideoTicketTopupModel>>() {
    override suspend fun execute(parameters: Params): List<VideoTicketTopupModel> {
        return topupRepository.getVideoTicketPriceList(parameters.paymentType)
    }

    data class Params(val paymentType: String)
}
