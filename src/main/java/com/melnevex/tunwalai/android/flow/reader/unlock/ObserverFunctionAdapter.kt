/*
 * Wraps a lambda as a lifecycle Observer whose equality and hash follow the wrapped function, so
 * two wrappers of one lambda match as the same observer.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(private val function: (T) -> Unit):
    Observer<T>,
    FunctionAdapter {

  override fun onChanged(t: T) {
    function(t)
  }

  /**
   * True only for another Observer that is also a FunctionAdapter and wraps an equal function.
   */
  override fun equals(other: Any?): Boolean {
    return (other is Observer<*> && other is FunctionAdapter) &&
        this.functionDelegate == (other as FunctionAdapter).functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }

  override fun getFunctionDelegate(): Function<*> = function
}
