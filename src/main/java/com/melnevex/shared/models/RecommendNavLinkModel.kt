package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * The paging link of a recommendation or ranking list: the key of the next page, null on the
 * last one.
 */
data class RecommendNavLinkModel(
    @SerializedName("nxtPage")
    val nxtPage: String? = null
)
