/*
 * Acts as the coroutine exception handler for the video detail screen. An uncaught failure hides
 * the translucent loading indicator and is then logged through Timber.
 */
package com.melnevex.tunwalai.android.flow.video

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class VideoDetailExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: VideoDetailActivity
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        activity.showTranslucentLoading(false)
        Timber.e(exception)
    }
}
