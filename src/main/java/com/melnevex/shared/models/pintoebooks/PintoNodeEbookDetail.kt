package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

/**
 * One edge of the Pinto ebooks query: the ebook is its node.
 */
data class PintoNodeEbookDetail(
    @SerializedName("node")
    val node: PintoEbookDesc? = null,
)
