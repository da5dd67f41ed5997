/*
 * Returns the fragment's host activity on each call; requireActivity throws IllegalStateException
 * when the fragment isn't attached.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class NavMyHistoryChapterFragmentActivityProvider(private val receiver: Fragment) :
    Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return receiver.requireActivity()
    }
}
