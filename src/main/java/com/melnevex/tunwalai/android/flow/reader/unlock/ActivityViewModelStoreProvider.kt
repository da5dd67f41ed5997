/*
 * Gives the hosting activity's ViewModelStore, so a fragment can share view models with its
 * activity and sibling fragments.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
