/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it. Equality and hash code
 * follow the wrapped function, so two adapters around the same lambda count as one observer.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFun = getFunctionDelegate()
        return if (other is Observer<*> && other is FunctionAdapter) thisFun == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
