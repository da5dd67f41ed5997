package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * An API answer with a single count (such as the ebooks a member sold).
 */
data class BaseIntResultModel(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: Int = 0
) : IApiResult<Int>
