/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment): () -> Fragment {

  override fun invoke(): Fragment = fragment

}
