package com.melnevex.tunwalai.android.flow.video.player

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of fragment-scoped view models.
 */
class FragmentOwner(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Returns the same fragment on every call, so its store is reused.
     */
    override fun invoke(): Fragment = fragment
}
