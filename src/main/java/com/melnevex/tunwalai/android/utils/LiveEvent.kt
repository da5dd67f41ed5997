/*
 * Read-only LiveData of Event wrappers; getEventValue unwraps through peekContent, or gives null
 * when unset.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData

open abstract class LiveEvent<T> : LiveData<Event<out T>> {

    constructor() : super()

    constructor(value: T) : super(Event(value))

    fun getEventValue(): T? = value?.peekContent()
}
