package com.melnevex.shared.models

/**
 * The coin packages sold by SMS or TrueMoney.
 */
data class CoreSmsPriceModel(
    override val apiVersion: String,
    override val data: BaseListModel<SmsPriceModel>
) : IApiResult<BaseListModel<SmsPriceModel>>
