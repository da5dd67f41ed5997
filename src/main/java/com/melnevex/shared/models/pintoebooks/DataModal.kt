package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

/**
 * A GraphQL request body for the Pinto store: the query text and its variables as a JSON string.
 */
data class DataModal(
    @SerializedName("query")
    val query: String,
    @SerializedName("variables")
    val variables: String,
)
