/*
 * Represents screen state as idle, loading, loaded data, or an error with its throwable.
 */
package com.melnevex.tunwalai.android.common

sealed class UIState<out T> {
    object Idle : UIState<Nothing>()
    object Loading : UIState<Nothing>()
    data class Data<out T>(val data: T) : UIState<T>()
    data class Error(val throwable: Throwable) : UIState<Nothing>()
}
