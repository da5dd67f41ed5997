/*
 * Singleton factory whose every call builds a new CountdownRunnable, so callers never share one.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.utils.CountdownRunnable

object CountdownRunnableFactory : () -> CountdownRunnable {
  override fun invoke(): CountdownRunnable = CountdownRunnable()
}
