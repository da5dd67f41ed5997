/*
 * Models a loading result as one of four cases: an idle default, loading in progress, success
 * carrying data, or a failure carrying its throwable.
 */
package com.melnevex.tunwalai.android.base

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 2)
sealed class State<out T> {
    /**
     * Default and Loading differ only in the default value of isLoading, which callers may still
     * override.
     */
    @StabilityInferred(parameters = 2)
    data class Default<out T>(val isLoading: Boolean = false) : State<T>()

    @StabilityInferred(parameters = 2)
    data class Loading<out T>(val isLoading: Boolean = true) : State<T>()

    @StabilityInferred(parameters = 1)
    data class Success<out T>(val data: T) : State<T>()

    @StabilityInferred(parameters = 0)
    data class Error<out T>(val exception: Throwable) : State<T>()
}
