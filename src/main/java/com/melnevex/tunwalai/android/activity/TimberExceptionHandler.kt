/*
 * Coroutine exception handler whose only action on an uncaught coroutine failure is logging the
 * throwable through Timber at error level.
 */
package com.melnevex.tunwalai.android.activity

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class TimberExceptionHandler(context: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(context), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
    }
}
