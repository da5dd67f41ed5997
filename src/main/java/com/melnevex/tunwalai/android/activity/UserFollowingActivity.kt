/*
 * Specializes BaseUserFollowActivity for the list of accounts the user follows. It supplies
 * FollowType.Following, the USER_FOLLOWING analytics screen name, and empty-list text and a
 * toolbar title taken from string resources.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.follow.BaseUserFollowActivity
import com.melnevex.tunwalai.android.flow.follow.FollowType
import com.melnevex.tunwalai.android.tracking.GATrackingController

class UserFollowingActivity : BaseUserFollowActivity() {
    override val followType: FollowType
        get() = FollowType.Following
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.USER_FOLLOWING.screenName
    override val emptyListText: String
        get() = getString(R.string.empty_following)
    override val toolbarTitle: String
        get() = getString(R.string.following)
}
