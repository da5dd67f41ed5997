/*
 * Builds a new CountdownRunnable on every call and never reuses an instance.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import com.melnevex.tunwalai.android.utils.CountdownRunnable

internal class CountdownRunnableFactory : () -> CountdownRunnable {
  override fun invoke(): CountdownRunnable = CountdownRunnable()
}
