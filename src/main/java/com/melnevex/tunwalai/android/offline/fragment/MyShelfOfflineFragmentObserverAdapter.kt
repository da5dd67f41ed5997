/*
 * Adapts a plain lambda into a LiveData Observer whose equality and hash come from the wrapped
 * function.
 */
package com.melnevex.tunwalai.android.offline.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MyShelfOfflineFragmentObserverAdapter(private val function : (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Two adapters built from the same function instance compare equal, so an observer can be
     * matched against one registered earlier.
     */
    override fun equals(other: Any?): Boolean = when {
        other is Observer<*> && other is FunctionAdapter -> getFunctionDelegate() == other.getFunctionDelegate()
        else -> false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
