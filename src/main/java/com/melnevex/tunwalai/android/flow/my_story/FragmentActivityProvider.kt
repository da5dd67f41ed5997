/*
 * Wraps a fragment as a no-argument function that returns its host activity. The lookup runs on
 * each call and throws if the fragment is not attached at that moment.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
