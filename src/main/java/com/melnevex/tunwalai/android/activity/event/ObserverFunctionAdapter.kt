package com.melnevex.tunwalai.android.activity.event

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an [Observer]. Two adapters are equal when they wrap the same lambda.
 */
private class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Equality compares the wrapped lambdas, so removing an observer through a new adapter around
     * the same lambda matches.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hashes the lambda so it stays consistent with equals.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: T) = function(value)

}
