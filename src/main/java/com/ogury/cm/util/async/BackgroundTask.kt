/*
 * Runs a stored action on the background scheduler, optionally passing its result to a callback on
 * the main-thread scheduler.
 */
package com.ogury.cm.util.async

class BackgroundTask<T>(private val action: () -> T) {

    fun execute() {
        Schedulers.background()
            .execute { action() }
    }

    /**
     * If the action throws, the callback is never posted.
     */
    fun execute(callback: (T) -> Unit) {
        Schedulers.background().execute {
            val result = action()
            // Deliver the result on the main thread
            Schedulers.mainThread().execute { callback(result) }
        }
    }
}
