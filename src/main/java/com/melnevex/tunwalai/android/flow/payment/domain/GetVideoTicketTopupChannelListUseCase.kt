/*
 * Use case that needs no input (Unit) and returns the video-ticket top-up channel list directly
 * from the top-up repository, with no filtering or mapping.
 */
package com.melnevex.tunwalai.android.flow.payment.domain

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.payment.TopupRepository

class GetVideoTicketTopupChannelListUseCase(
    private val topupRepository: TopupRepository
) : FlowUseCase<Unit, List<PaymentListModel>>() {
    override suspend fun execute(parameters: Unit): List<PaymentListModel> {
        return topupRepository.getVideoTicketChannelList()
    }
}
