package com.melnevex.tunwalai.android.kotlin

import com.melnevex.shared.models.ErrorInfo

/*
 * Call forms of the Throwable extension properties of ThrowableExt.kt.
 */

fun Throwable.getErrorMessage(): String = errorMessage

fun Throwable.getAsErrorInfo(): ErrorInfo = asErrorInfo
