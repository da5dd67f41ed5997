/*
 * Wraps a fragment as a no-argument producer that returns that same fragment.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(
    val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
