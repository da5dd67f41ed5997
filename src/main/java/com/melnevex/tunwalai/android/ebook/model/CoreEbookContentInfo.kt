package com.melnevex.tunwalai.android.ebook.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * Pairs the response's apiVersion with the ebook chapter it created or updated.
 */
data class CoreEbookContentInfo(
    @SerializedName("apiVersion") override val apiVersion: String,
    @SerializedName("data") override val data: EbookContentInfo
) : IApiResult<EbookContentInfo>
