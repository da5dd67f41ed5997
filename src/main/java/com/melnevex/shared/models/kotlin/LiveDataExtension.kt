/*
 * Two LiveData helpers. One delivers a single change to an observer and then detaches it. The
 * other wraps a source in a MediatorLiveData that forwards a value only when it differs from the
 * last value forwarded.
 */
package com.melnevex.shared.models.kotlin

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            // Null values are not passed on, but the wrapper still removes itself, so a null first
            // change ends the observation without calling the observer.
            if (value != null) {
                observer.onChanged(value)
            }
            removeObserver(this)
        }
    })
}

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()

    mediatorLiveData.addSource(this, object : Observer<T> {
        private var isInitialized: Boolean = false
        private var previousValue: T? = null

        override fun onChanged(value: T) {
            // The first value is always emitted
            val wasInitialized = isInitialized
            if (!isInitialized) {
                isInitialized = true
            }

            // Values are compared with ==, so an equal repeat is dropped: the sequence A, A, B
            // forwards A and then B.
            if (wasInitialized && value == previousValue) {
                return
            }

            previousValue = value
            // postValue delivers on the main thread later, so values posted in quick succession
            // may collapse into the last one.
            mediatorLiveData.postValue(value)
        }
    })

    return mediatorLiveData
}
