package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.tunwalai.android.common.Result

/**
 * Runs [action] with the data when this is a Success, and returns this result unchanged so a
 * doOnFailure can follow.
 */
internal inline fun <T> Result<T>.doOnSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) action(data)
    return this
}

/**
 * Runs [action] with the error when this is an Error, and returns this result unchanged.
 */
internal inline fun <T> Result<T>.doOnFailure(action: (Throwable) -> Unit): Result<T> {
    if (this is Result.Error) action(throwable)
    return this
}
