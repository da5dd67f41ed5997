/*
 * Maps a Retrofit 404 to a NotFoundException that keeps the original as its cause. Also turns an
 * unsuccessful Response into a thrown HttpException.
 */
package com.melnevex.tunwalai.android.kotlin

import com.melnevex.shared.models.exception.NotFoundException
import retrofit2.HttpException
import retrofit2.Response

fun Throwable.handleException(): Throwable {
    return when {
        this is HttpException && this.code() == 404 -> {
            NotFoundException(message = this.message, cause = this)
        }
        else -> this
    }
}

fun <T> Response<T>.checkSuccessful(): Boolean {
    // This never returns false: a failed response throws, so callers only ever get true.
    return this.isSuccessful || throw HttpException(this)
}
