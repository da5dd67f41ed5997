/*
 * Wraps a fragment as a no-argument producer that returns the same fragment on every call.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class OwnerFragmentProvider(
    val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
