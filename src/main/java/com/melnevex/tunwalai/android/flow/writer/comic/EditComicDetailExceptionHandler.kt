/*
 * Coroutine exception handler for the comic detail edit screen: every uncaught exception it
 * receives is only printed as a stack trace, and nothing is shown to the user.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class EditComicDetailExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
