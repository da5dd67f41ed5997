package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The writer API's answer with one of the writer's own ebooks, as its edit screen shows it.
 */
data class MyEBookInfo(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: EBookUpdateInfo
) : IApiResult<EBookUpdateInfo>
