package com.melnevex.shared.models

/**
 * The ebook API's answer to a transaction-like action (such as claiming a free ebook).
 */
data class CoreDefaultTransactionModel(
    override val apiVersion: String,
    override val data: DefaultTransactionModel
) : IApiResult<DefaultTransactionModel>
