/*
 * Gson model for an error body; error stays null when the JSON has no "error" key.
 */
package com.melnevex.tunwalai.android.kotlin

import com.google.gson.annotations.SerializedName

data class BaseErrorResponse(
    @SerializedName("error")
    val error: HttpErrorResponse? = null
)
