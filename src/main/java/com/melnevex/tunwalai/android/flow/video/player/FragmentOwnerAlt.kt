/*
 * Invoking it returns the given fragment as the owner of view models.
 */
package com.melnevex.tunwalai.android.flow.video.player

import androidx.fragment.app.Fragment

class FragmentOwnerAlt(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
