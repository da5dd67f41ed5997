package com.melnevex.tunwalai.android.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The dispatchers coroutine code runs on, injected so that tests can replace them.
 */
interface CoroutineDispatcherProvider {
    val main: MainCoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
