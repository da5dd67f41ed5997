package com.melnevex.shared.models.cross_authen

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.IApiResult

/**
 * The account API's answer to a cross-platform sign-in request.
 */
data class CrossAuthenRes(
    @SerializedName("apiVersion") override val apiVersion: String = "1",
    @SerializedName("data") override val data: CrossAuthenInfo
) : IApiResult<CrossAuthenInfo>
