/*
 * Counts down on a Handler in one-second steps, reports each remaining value to an
 * OnActionListener, and calls onFinish once the count reaches zero or below. Set
 * millisUntilFinished before calling start; stop removes any pending posts.
 */
package com.melnevex.tunwalai.android.utils

import android.os.Handler
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CountdownRunnable : Runnable {

    interface OnActionListener {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }

    private var onTick: OnActionListener? = null
    private var handler: Handler? = null
    private var currentMillisUntilFinished = 0L
    var millisUntilFinished = 0L
        set(value) {
            field = value
            currentMillisUntilFinished = value
        }

    fun start(handler: Handler, onTick: OnActionListener) {
        if (this.handler != null) {
            stop()
        }
        this.handler = handler
        this.onTick  = onTick
        this.handler?.post(this)
    }

    fun stop() {
        handler?.removeCallbacks(this)
        handler = null
    }

    /**
     * For example, 2500 ms ticks with 2500, 1500 and 500, and the next run sees -500 and finishes,
     * so a partial second still gets its own tick.
     */
    override fun run() {
        if (currentMillisUntilFinished <= 0L) {
            onTick?.onFinish()
            stop()
        } else {
            onTick?.onTick(currentMillisUntilFinished)
            currentMillisUntilFinished -= 1000L
            handler?.postDelayed(this, 1000L)
        }
    }
}
