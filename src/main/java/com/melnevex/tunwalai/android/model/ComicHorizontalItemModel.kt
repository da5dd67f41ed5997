/*
 * Gson wrapper that reads a ComicHorizontalModel from the data key.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class ComicHorizontalItemModel(
    @SerializedName("data")
    private val data: ComicHorizontalModel
)
