package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An AAC observer class which delegates every change to [function].
 *
 * @param T Type of LiveData object.
 */
class ComicDetailObserverAdapter<T>(private val function: ((T?)->Unit)) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T?) = function.invoke(t)

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same lambda count
     * as the same observer.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
