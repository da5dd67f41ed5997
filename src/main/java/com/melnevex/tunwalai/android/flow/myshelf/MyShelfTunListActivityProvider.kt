/*
 * Supplies the fragment's host activity on demand, and throws if the fragment is detached.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class MyShelfTunListActivityProvider(private val fragment: Fragment): () -> FragmentActivity by {
    fragment.requireActivity()
}
