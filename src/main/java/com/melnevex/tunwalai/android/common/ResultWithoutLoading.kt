/*
 * Models an operation's outcome as either a success carrying data or a failure carrying a
 * throwable, with no loading state.
 */
package com.melnevex.tunwalai.android.common

sealed class ResultWithoutLoading<out ResultType> {
    data class Success<out ResultType>(val data: ResultType) : ResultWithoutLoading<ResultType>()
    data class Failure(val exception: Throwable) : ResultWithoutLoading<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Failure -> "Failure[exception=${exception.message}]"
        }
    }
}
