package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * An order made for buying (or claiming) an ebook; its id is what the purchase or claim refers to.
 */
data class CreateOrderEbookModel(
    @SerializedName("ebookOrderId")
    val ebookOrderId: String
)
