/*
 * Wraps a JSON response whose list of T sits under "items".
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ItemResult<T>(
    @SerializedName("items") val items: List<T>,
)
