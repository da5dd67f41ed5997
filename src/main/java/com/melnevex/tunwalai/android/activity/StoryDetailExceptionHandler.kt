/*
 * Coroutine error handler for the story detail screen that hides the translucent loading overlay
 * and logs the throwable through Timber.
 */
package com.melnevex.tunwalai.android.activity

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

internal class StoryDetailExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: StoryDetailActivityV3,
) : AbstractCoroutineContextElement(
    key,
),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // Hiding the overlay first keeps a failed job from leaving the screen blocked.
        activity.showTranslucentLoading(false)
        Timber.e(exception)
    }
}
