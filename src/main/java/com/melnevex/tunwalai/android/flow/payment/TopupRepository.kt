/*
 * Declares top-up data access: video ticket prices for one payment type, and a channel list that
 * takes no input.
 */
package com.melnevex.tunwalai.android.flow.payment

import com.melnevex.shared.models.PaymentListModel
import com.melnevex.shared.models.VideoTicketTopupModel

interface TopupRepository {

    suspend fun getVideoTicketPriceList(paymentType: String): List<VideoTicketTopupModel>

    suspend fun getVideoTicketChannelList(): List<PaymentListModel>
}
