/*
 * Wraps a lambda as a lifecycle Observer whose equality and hash code come from the wrapped
 * function.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) = when {
        // Any Observer that is also a FunctionAdapter with an equal delegate matches, not only
        // this class.
        other is Observer<*> && other is FunctionAdapter -> getFunctionDelegate() == other.getFunctionDelegate()
        else -> false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
