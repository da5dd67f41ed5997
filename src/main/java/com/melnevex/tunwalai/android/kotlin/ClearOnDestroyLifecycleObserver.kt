/*
 * Base observer that runs clear() on the main thread once the observed lifecycle is destroyed.
 */
package com.melnevex.tunwalai.android.kotlin

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class ClearOnDestroyLifecycleObserver : DefaultLifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Posting runs clear() only after the current onDestroy dispatch has returned, so
        // observers notified in that same pass still see uncleared state.
        handler.post {
            clear()
        }
    }

    abstract fun clear()
}
