/*
 * Gson model that holds a single int read from the quota key.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class KeyCoinProgressResponse(
    @SerializedName("quota")
    val quota: Int
)
