/*
 * Maps any throwable to an Error: the paging no-content exception becomes ContentNotFound, and
 * every other throwable is wrapped unchanged.
 */
@file:JvmName("ErrorKt")

package com.melnevex.tunwalai.android.api.data

import com.melnevex.shared.models.exception.PagingNoContentException

fun Throwable.toError(): Error {
    return if (this is PagingNoContentException) {
        Error.ContentNotFound
    } else {
        Error.Exception(this)
    }
}
