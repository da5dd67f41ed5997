package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The ebook API's answer with the download URL of a bought ebook's file.
 */
data class BaseEBookZipFile(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: String
) : IApiResult<String>
