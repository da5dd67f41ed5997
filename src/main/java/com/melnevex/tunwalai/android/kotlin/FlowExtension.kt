/*
 * Drops values that arrive while a delay job from the last emission is still running.
 */
package com.melnevex.tunwalai.android.kotlin

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Emits a value, then drops every following value until [windowDuration] milliseconds have passed.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> {
    return flow {
        // Completed from the start, so the first value always passes the check.
        var job: Job = Job()
            (job as CompletableJob).complete()

        // Cancelling the timer when upstream ends lets coroutineScope return without waiting out
        // the window.
        val completing = this@throttleFirst.onCompletion { job.cancel() }

        coroutineScope {
            completing.collect { value ->
                if (job.isActive) return@collect
                emit(value)
                job = launch { delay(windowDuration) }
            }
        }
    }
}
