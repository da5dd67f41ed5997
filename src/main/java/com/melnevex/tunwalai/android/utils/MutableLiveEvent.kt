/*
 * Writable LiveEvent that wraps each value in a new Event, either set directly on the main thread
 * or posted from any thread.
 */
package com.melnevex.tunwalai.android.utils

class MutableLiveEvent<T> : LiveEvent<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    fun setEventValue(value: T) {
        this.value = Event(value)
    }

    fun postEventValue(value: T) {
        this.postValue(Event(value))
    }
}
