/*
 * Models a load failure as either missing content or a wrapped throwable, which can be sorted into
 * client or server causes by its type.
 */
package com.melnevex.tunwalai.android.api.data

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

sealed class Error {
    object ContentNotFound : Error()
    data class Exception(val throwable: Throwable) : Error() {

        /**
         * Only a failed host lookup counts as a client error.
         */
        fun isErrorFromClient(): Boolean {
            return throwable is UnknownHostException
        }

        /**
         * Timeouts and HTTP error responses count as server errors; other throwables return false.
         */
        fun isErrorFromServer(): Boolean {

            when (throwable) {

                is SocketTimeoutException -> {
                    return true
                }
                is HttpException -> {
                    return true
                }
                else -> return false
            }
        }
    }
}
