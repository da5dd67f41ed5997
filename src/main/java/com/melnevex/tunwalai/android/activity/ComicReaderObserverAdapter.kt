/*
 * Wraps a function as a LiveData Observer. Equality and hash code follow the wrapped function, so
 * two adapters around the same function compare equal.
 */
package com.melnevex.tunwalai.android.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ComicReaderObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) {
        function(value)
    }
}
