package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        // Throws IllegalStateException when the fragment has no activity.
        return fragment.requireActivity()
    }

}
