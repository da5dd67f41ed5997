package com.melnevex.tunwalai.android.flow.video.player

/**
 * [androidx.lifecycle.Observer] backed by a function; two adapters are equal
 * when they wrap the same function.
 */
class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    androidx.lifecycle.Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Adapters built from the same function compare equal, so removing an observer works with a
     * different adapter instance.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is androidx.lifecycle.Observer<*>) return false
        if (other !is kotlin.jvm.internal.FunctionAdapter) return false
        return getFunctionDelegate() == other.functionDelegate
    }

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
