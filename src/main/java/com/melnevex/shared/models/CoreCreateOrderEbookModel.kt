package com.melnevex.shared.models

/**
 * The ebook API's answer to creating an order for an ebook.
 */
data class CoreCreateOrderEbookModel(
    override val apiVersion: String,
    override val data: CreateOrderEbookModel
) : IApiResult<CreateOrderEbookModel>
