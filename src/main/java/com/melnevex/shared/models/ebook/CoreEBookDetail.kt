package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The ebook API's answer with an ebook's store page details.
 */
data class CoreEBookDetail(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: EBookDetailInfo
) : IApiResult<EBookDetailInfo>
