/*
 * Wraps a one-argument function as a lifecycle Observer whose equality and hash code follow the
 * wrapped function, so two adapters around the same function count as the same observer.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    val function: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<Unit> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        // Any observer that also exposes a function delegate is compared by that delegate,
        // whatever its concrete class.
        if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): kotlin.Int {
        return functionDelegate.hashCode()
    }
}
