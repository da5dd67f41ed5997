/*
 * Acts as a no-argument factory that returns a new CountdownRunnable on each call.
 */
package com.melnevex.tunwalai.android.activity.event

import com.melnevex.tunwalai.android.utils.CountdownRunnable

internal object EventCountdownRunnableFactory : () -> CountdownRunnable {
    override fun invoke(): CountdownRunnable = CountdownRunnable()
}
