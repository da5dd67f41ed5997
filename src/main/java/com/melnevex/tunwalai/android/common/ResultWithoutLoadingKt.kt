/*
 * Unwraps a result, returning its data or rethrowing the stored exception.
 */
package com.melnevex.tunwalai.android.common

fun <T> ResultWithoutLoading<T>.successOrThrow(): T {
    return when (this) {
        is ResultWithoutLoading.Success -> data
        is ResultWithoutLoading.Failure -> throw exception
    }
}
