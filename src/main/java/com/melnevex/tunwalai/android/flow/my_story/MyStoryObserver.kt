/*
 * Adapts a plain lambda to a LiveData Observer whose equality and hash follow the wrapped lambda.
 * Two wrappers around the same lambda therefore count as the same observer.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MyStoryObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Only other function-backed observers can compare equal, so a plain Observer never does.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
