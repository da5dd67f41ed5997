/*
 * Supplies the three pages of the inbox pager, building a new fragment for each position and
 * taking page titles from a string array resource.
 */
package com.melnevex.tunwalai.android.flow.notification

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.inbox.InboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.announcement_inbox.AnnouncementInboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.ItemInboxListFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
class NotificationMainAdapter(
    context: Context,
    fragmentManager: FragmentManager
) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read on the first title request; the array order must follow getItem's positions 0 to 2.
     */
    private val mTitleList: Array<String> by lazy {
        context.resources.getStringArray(R.array.mainTabTitleInbox)
    }

    //===========================================
    // EXTEND FUNCTION
    //===========================================
    override fun getItem(position: Int): Fragment {
        // Any position above 2 gets the same item inbox list as position 2.
        return when (position) {
            0 -> InboxListFragment()
            1 -> AnnouncementInboxListFragment()
            2 -> ItemInboxListFragment()
            else -> ItemInboxListFragment()
        }

    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTitleList[position]
    }

    override fun getCount(): Int {
        return 3
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged treat every page as gone, so the pager rebuilds
        // all of them.
        return POSITION_NONE
    }
}
