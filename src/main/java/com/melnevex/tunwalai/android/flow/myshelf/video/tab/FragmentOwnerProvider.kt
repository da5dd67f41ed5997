/*
 * Wraps a fixed Fragment as a no-argument function that returns it on every call.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.tab

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val thisViewModel: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModel
    }
}
