/*
 * Yields view model creation extras: the caller's producer when one is given, otherwise the
 * hosting activity's default extras.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
                                     private val fragment: Fragment): () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // requireActivity throws if the fragment is not attached to an activity at call time.
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }

}
