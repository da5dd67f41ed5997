/*
 * Specializes BaseUserFollowActivity for the follower list. It supplies FollowType.Follower, a
 * toolbar title and empty-list text read from string resources, and the USER_FOLLOWER analytics
 * screen name.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.follow.BaseUserFollowActivity
import com.melnevex.tunwalai.android.flow.follow.FollowType
import com.melnevex.tunwalai.android.tracking.GATrackingController

class UserFollowerActivity : BaseUserFollowActivity() {
    override val followType: FollowType
        get() = FollowType.Follower
    /**
     * The title is read through getString on each access, so it follows the current resource
     * configuration.
     */
    override val toolbarTitle: String
        get() = getString(R.string.follower)
    override val emptyListText: String
        get() = getString(R.string.empty_follower)
    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.USER_FOLLOWER.screenName
}
