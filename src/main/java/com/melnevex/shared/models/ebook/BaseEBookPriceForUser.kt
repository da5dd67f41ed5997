package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The ebook API's answer with what an ebook costs the signed-in member.
 */
data class BaseEBookPriceForUser(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: EBookPriceInfo
) : IApiResult<EBookPriceInfo>
