package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

/**
 * The answer of the Pinto ebooks query: {"data": {"ebooks": {"edges": [...]}}}.
 */
data class MultiPintoDetail(
    @SerializedName("data")
    val data: Data,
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
