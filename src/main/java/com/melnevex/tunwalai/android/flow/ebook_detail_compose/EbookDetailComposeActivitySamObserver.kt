/*
 * Adapts a one-argument lambda into a LiveData Observer that hands each changed value to that
 * lambda.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class EbookDetailComposeActivitySamObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hash both follow the wrapped function, so two wrappers around one function
     * count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
