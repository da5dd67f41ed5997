/*
 * Acts as a coroutine exception handler that sends every uncaught exception to the view model's
 * handleBackgroundException. That is the same path the actions use for Result.Error, and the key
 * is supplied by the caller.
 */
package com.melnevex.tunwalai.android.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainActivityViewModelExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MainActivityViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        viewModel.handleBackgroundException(exception)
    }
}
