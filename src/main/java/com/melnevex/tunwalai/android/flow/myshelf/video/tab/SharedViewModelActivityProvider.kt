/*
 * Returns the fragment's host activity on demand; Function0 is covariant, so this fits owner
 * producer parameters.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SharedViewModelActivityProvider(private val fragment: Fragment) :
    Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        // Throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity()
    }
}
