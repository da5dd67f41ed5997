/*
 * Gson-mapped ad size with a title; a missing width or height defaults to zero.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

data class SizeAd
(
        @SerializedName("title") val title: String? = null,
        @SerializedName("width") val width: Int = 0,
        @SerializedName("height") val height: Int = 0
)
