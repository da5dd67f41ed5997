/*
 * Gson-mapped error body; each field is nullable, so absent JSON keys stay null.
 */
package com.melnevex.tunwalai.android.kotlin

import com.google.gson.annotations.SerializedName

data class HttpErrorResponse(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("errorNumber")
    val errorNumber: Int?
)
