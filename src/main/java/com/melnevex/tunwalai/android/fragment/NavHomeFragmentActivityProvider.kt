/*
 * Supplies the fragment's host activity when called; calling it before the fragment is attached
 * makes requireActivity throw.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class NavHomeFragmentActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity =
        fragment.requireActivity()
}
