/*
 * Supplies the fragment's host activity on demand, as a no-argument producer.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

class FragmentActivityProvider(
    val fragment: Fragment
) : Function0<FragmentActivity> {
    /**
     * Throws IllegalStateException if the fragment is not attached when this is called.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
