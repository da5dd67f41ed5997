/*
 * Three-state outcome type (success with data, error with a throwable, loading). Its extension
 * accessors read the data from Success and otherwise return a fallback or null.
 */
package com.melnevex.tunwalai.android.common

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$throwable]"
            Loading -> "Loading"
        }
    }
}

fun Result<*>.isSucceeded(): Boolean {
    // A Success holding null still counts as not succeeded.
    return this is Result.Success && data != null
}

/**
 * Loading falls back as well as Error.
 */
fun <T> Result<T>.getOrDefault(fallback: T): T {
    return when (this) {
        is Result.Success -> data
        else -> fallback
    }
}

fun <T> Result<T>.get(): T? {
    return when (this) {
        is Result.Success -> data
        else -> null
    }
}

fun <T> Result<T>.getOrNull(): T? {
    return when (this) {
        is Result.Success -> data
        else -> null
    }
}

/**
 * Loading and Success both give null here.
 */
fun <T> Result<T>.exceptionOrNull(): Throwable? {
    return when (this) {
        is Result.Error -> this.throwable
        else -> null
    }
}
