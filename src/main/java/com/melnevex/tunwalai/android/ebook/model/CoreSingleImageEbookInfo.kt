package com.melnevex.tunwalai.android.ebook.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * Pairs the response's apiVersion with the one image an upload stored.
 */
data class CoreSingleImageEbookInfo(
    @SerializedName("apiVersion") override val apiVersion: String,
    @SerializedName("data") override val data: ImageEbookInfo
) : IApiResult<ImageEbookInfo>
