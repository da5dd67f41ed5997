/*
 * Wraps a Kotlin function as a LiveData Observer, passing each value to it, with equality and
 * hashing taken from the wrapped function.
 */
package com.melnevex.tunwalai.android.activity.ebook

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class EbookDetailObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    public override fun equals(other: Any?): Boolean {
        val isEqual: Boolean
        // Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, even
        // when it is not this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            isEqual = this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        } else {
            isEqual = false
        }

        return isEqual
    }

    public override fun getFunctionDelegate(): Function<*> {
        return this.function as Function<*>
    }

    public override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    public override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
