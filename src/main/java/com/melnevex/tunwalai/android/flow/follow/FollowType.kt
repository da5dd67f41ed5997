package com.melnevex.tunwalai.android.flow.follow

/**
 * Which list a user-follow screen shows: the users following someone, or the users someone
 * follows. Module.kt uses it as the Koin qualifier that picks the UserFollowRepository.
 */
enum class FollowType {
    Follower,
    Following
}
