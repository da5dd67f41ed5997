package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * An API answer with a single amount (such as a writer's earnings in baht).
 */
data class BaseDoubleResultModel(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: Double = 0.0
) : IApiResult<Double>
