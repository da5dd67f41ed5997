package com.melnevex.tunwalai.android.common.domain

/**
 * The outcome of a [UseCase]: the value it returned or the exception it threw.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val exception: Throwable) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Failure -> "Failure[exception=$exception]"
        }
    }
}

/**
 * The value of a success; a failure rethrows its exception.
 */
fun <T> Result<T>.successOrThrow(): T {
    return when (this) {
        is Result.Success -> data
        is Result.Failure -> throw exception
    }
}

/**
 * The value of a success, or [fallback] for a failure.
 */
fun <T> Result<T>.successOr(fallback: T): T {
    return when (this) {
        is Result.Success -> data
        is Result.Failure -> fallback
    }
}
