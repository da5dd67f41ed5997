/*
 * Subscribes a Single to a callback only while the observed lifecycle is started, disposes the
 * subscription on stop and unregisters itself on destroy. All three lateinit properties must be
 * set before any lifecycle event arrives.
 */
package com.melnevex.tunwalai.android.rx

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class RxLifecycleHandler<T>: LifecycleObserver {
    lateinit var lifecycle: Lifecycle
    lateinit var single: Single<T>
    lateinit var observer: (T) -> Unit

    private var disposable: Disposable? = null

    fun observeIfPossible() {
        // Skips the call when a subscription is already live.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && disposable == null) {
            disposable = single.subscribe({ observer(it) }, { Log.e("RxLifecycleHandler", "Observed single failed", it) })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        observeIfPossible()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposable?.dispose()
        // Resetting this lets the next start resubscribe.
        disposable = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
    }
}
