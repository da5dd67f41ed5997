/*
 * Maps each Result case to the matching UIState, and reads data back out of a UIState, giving null
 * for every state other than Data.
 */
package com.melnevex.tunwalai.android.common

fun <T> Result<T>.toUIState(): UIState<T> {
    return when (this) {
        is Result.Success -> {
            UIState.Data(data)
        }

        is Result.Error -> {
            UIState.Error(throwable)
        }

        Result.Loading -> {
            UIState.Loading
        }
    }
}

inline fun <reified T> UIState<T>.get(): T? {
    return (this as? UIState.Data<T>)?.data
}

inline fun <reified T> UIState<T>.getOrNull(): T? {
    return when (this) {
        is UIState.Data -> this.data
        else -> null
    }
}
