package com.melnevex.shared.models

/**
 * The coin packages a payment gateway offers.
 */
data class CorePaymentPriceModel(
    override val apiVersion: String,
    override val data: BaseListModel<PaymentPriceModel>
) : IApiResult<BaseListModel<PaymentPriceModel>>
