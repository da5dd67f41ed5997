/*
 * Wraps a fragment as a function that always returns that same fragment.
 */
package com.melnevex.tunwalai.android.flow.blog

import androidx.fragment.app.Fragment

private class FragmentOwnerProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
