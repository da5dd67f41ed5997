/*
 * Supplies the standard kotlinx coroutine dispatchers through the CoroutineDispatcherProvider
 * interface, each resolved lazily on first access and then reused.
 */
package com.melnevex.tunwalai.android.utils

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

@StabilityInferred(parameters = 0)
class CoroutineDispatcherProviderImpl : CoroutineDispatcherProvider {
  override val main: MainCoroutineDispatcher by lazy { Dispatchers.Main }
  override val io: CoroutineDispatcher by lazy { Dispatchers.IO }
  override val default: CoroutineDispatcher by lazy { Dispatchers.Default }
}
