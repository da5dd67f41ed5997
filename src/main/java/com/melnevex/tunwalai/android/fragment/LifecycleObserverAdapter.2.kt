package com.melnevex.tunwalai.android.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LifecycleObserverAdapter<in T : Any>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: T) = function(t)

    /**
     * Two adapters are equal when they wrap the same function. This lets an observer built from
     * the same lambda match the registered one on removal, and hashCode agrees with this rule.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        functionDelegate == other.functionDelegate
    } else {
        false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
