/*
 * Syncs the side bar from a shown flag. True sets isShowSideBar, a right chevron and VISIBLE;
 * false sets the opposite, a left chevron and GONE.
 */
package com.melnevex.tunwalai.android.flow.video.player

import android.view.View
import com.melnevex.tunwalai.android.R
import kotlinx.coroutines.flow.FlowCollector

class SideBarCollector(private val fragment: VideoPlayerFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.isShowSideBar = true
            fragment.toggleRightMenuButton.setImageResource(R.drawable.ic_chevron_right)
        } else {
            fragment.isShowSideBar = false
            fragment.toggleRightMenuButton.setImageResource(R.drawable.ic_chevron_left)
        }
        // Visibility is set after the flag and icon, so all three always change together.
        fragment.sideBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}
