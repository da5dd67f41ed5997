/*
 * Supplies a fragment's host activity, looked up again on every call.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        // Throws IllegalStateException when the fragment is not attached.
        return fragment.requireActivity()
    }
}
