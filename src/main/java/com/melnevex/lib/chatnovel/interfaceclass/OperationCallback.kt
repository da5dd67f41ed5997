package com.melnevex.lib.chatnovel.interfaceclass

/** End of an operation: its result and a status code (0 for success). */
fun interface OperationCallback<T> {
    fun onFinished(result: T, code: Int)
}
