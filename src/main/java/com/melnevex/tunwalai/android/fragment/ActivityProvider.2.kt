package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Returns the host activity when invoked. requireActivity throws IllegalStateException if the
 * fragment is not attached at that moment.
 */
class ActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
