/*
 * Holds three mutable follow and fanboard flags, all false by default.
 */
package com.melnevex.shared.models

import java.io.Serializable

class FollowingProfileModel : Serializable {
    var isFollowing: Boolean = false
    var isDisplayedFanboard: Boolean = false
    var isBlockedFanboard: Boolean = false
}
