/*
 * Defers the lookup of the host activity until it is invoked, where requireActivity throws if the
 * fragment is not attached.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
