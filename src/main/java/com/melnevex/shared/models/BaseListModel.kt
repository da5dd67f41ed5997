package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * A plain list wrapped as {"items": [...]}, both in responses and in request bodies.
 */
data class BaseListModel<T>(
    @SerializedName("items")
    val items: List<T> = emptyList()
)
