/*
 * Reads a Retrofit error body as JSON and returns its nested error.message, or null when the body
 * is absent or empty.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import org.json.JSONObject
import retrofit2.Response

fun <T> Response<T>.getErrorMessage(): String? {
    val errorMessage = errorBody()?.charStream()?.readText()
    return if (errorMessage.isNullOrEmpty()) null
    else {
        val error = JSONObject(errorMessage).get("error").toString()
        JSONObject(error).get("message").toString()
    }
}
