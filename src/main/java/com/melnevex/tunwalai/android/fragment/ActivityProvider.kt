/*
 * Supplies the fragment's host activity on demand, failing if the fragment is not attached.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {
    override operator fun invoke() = fragment.requireActivity()
}
