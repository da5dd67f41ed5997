/*
 * Adapts LiveData and Flow for tests and UI code. A test can block until a LiveData emits. Two
 * LiveData sources can be merged through a MediatorLiveData. A Flow can be turned into LiveData
 * whose values arrive wrapped in Event.
 */
package com.melnevex.tunwalai.android.utils

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@VisibleForTesting
inline fun <reified T> LiveData<T>.valueTest(): T? {
    // The one-slot array lets the anonymous observer store what it receives, and the latch
    // releases the waiting thread on the first emission.
    val data = arrayOfNulls<Any>(1)
    val latch = CountDownLatch(1)
    val observer = object : Observer<T> {
        override fun onChanged(o: T) {
            data[0] = o
            latch.countDown()
            this@valueTest.removeObserver(this)
        }
    }

    this.observeForever(observer)
    // Waits at most two seconds; if nothing arrives, data[0] stays null and null is returned.
    latch.await(2, TimeUnit.SECONDS)
    this.removeObserver(observer)
    return data[0] as T?
}

fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> {
    return MediatorLiveData<R>().apply {
        // A change in either source recomputes from both current values, so block gets null for a
        // source that has not emitted yet.
        addSource(this@combineWith) {
            value = block(this@combineWith.value, liveData.value)
        }
        addSource(liveData) {
            value = block(this@combineWith.value, liveData.value)
        }
    }
}

fun <T> Flow<T>.asEventLiveData(
    context: CoroutineContext = EmptyCoroutineContext,
    timeoutInMs: Long = 5000L
): LiveData<Event<T>> {
    val flow = object : Flow<Event<T>> {
        @InternalCoroutinesApi
        override suspend fun collect(collector: FlowCollector<Event<T>>) {
            // Each upstream value is wrapped in a new Event as it is collected.
            this@asEventLiveData.collect(FlowCollector<T> { value -> collector.emit(Event(value)) })
        }
    }
    // asLiveData keeps collecting for timeoutInMs after the last observer leaves.
    return flow.asLiveData(context, timeoutInMs)
}
