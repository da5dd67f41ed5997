/*
 * Feeds the profile-edit pager two pages: position 0 holds the frame grid and position 1 holds the
 * badge page.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

@StabilityInferred(parameters = 1)
class EditProfileFramePagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 2

    /**
     * Every position other than 0 yields a badge fragment, so raising the item count would only
     * add more badge pages.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            EditProfileFrameFragment.newInstance()
        } else {
            EditProfileBadgeFragment.newInstance()
        }
    }
}
