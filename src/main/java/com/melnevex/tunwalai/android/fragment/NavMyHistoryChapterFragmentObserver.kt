/*
 * Wraps a Kotlin function as a LiveData Observer that passes each changed value straight to it.
 * Equality and hash code both come from the wrapped function, so two observers built around the
 * same function compare equal.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NavMyHistoryChapterFragmentObserver(
    private val function: Function1<in Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    public override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    public override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
