package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

/**
 * The answer of the Pinto ebooks query: {"data": {"ebooks": {"edges": [...]}}}. A rejected query
 * (for example a wrong Pinto link) also carries the GraphQL "errors" list.
 */
data class MultiPintoDetail(
    @SerializedName("data")
    val data: Data,
    @SerializedName("errors")
    val errors: List<Map<String, Any?>>? = null,
) {
    data class Data(
        @SerializedName("ebooks")
        val ebooks: Ebooks,
    )

    data class Ebooks(
        @SerializedName("edges")
        val edges: List<PintoNodeEbookDetail> = emptyList(),
    )
}
