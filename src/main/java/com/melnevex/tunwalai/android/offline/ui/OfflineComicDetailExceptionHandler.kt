/*
 * A coroutine exception handler registered under the key it is given; handleException has an empty
 * body, so reported exceptions trigger no action.
 */
package com.melnevex.tunwalai.android.offline.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class OfflineComicDetailExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
