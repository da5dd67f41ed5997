/*
 * Gson model for one image with its URL, id and size. The short JSON keys h and w fill height and
 * width.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class ComicResources(
    @SerializedName("sourceUrl")
    private val sourceUrl: String,
    @SerializedName("id")
    private val id: String,
    @SerializedName("h")
    private val height: Int,
    @SerializedName("w")
    private val width: Int
)
