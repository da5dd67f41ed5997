/*
 * Turns a failure into a numeric code: the HTTP status for Retrofit errors, the errorInfo code for
 * TunwalaiErrorException, otherwise null.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.shared.models.common.TunwalaiErrorException
import retrofit2.HttpException

object ComicDetailErrorCodeResolver {

    fun resolve(error: Throwable): Int? = when (error) {
        is HttpException -> error.code()
        is TunwalaiErrorException -> error.errorInfo?.code
        else -> null
    }

}
