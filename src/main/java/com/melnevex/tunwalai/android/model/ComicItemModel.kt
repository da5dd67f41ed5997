/*
 * Gson wrapper that reads a ComicDetailModel from the data key.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class ComicItemModel(
    @SerializedName("data")
    private val data: ComicDetailModel
)
