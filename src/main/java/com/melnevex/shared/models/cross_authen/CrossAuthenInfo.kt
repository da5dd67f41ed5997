/*
 * Gson model carrying the cross-app authentication token, which may be null.
 */
package com.melnevex.shared.models.cross_authen

import com.google.gson.annotations.SerializedName

data class CrossAuthenInfo(
    @SerializedName("crossAppAuthToken")
        val crossAppAuthToken: String?
)
