/*
 * Declares suspend operations to read whether one member or several writers are followed, and to
 * follow or unfollow a member.
 */
package com.melnevex.tunwalai.android.flow.follow

interface FollowMemberRepository {

    suspend fun getUserFollowed(melnevexId: String, targetMemberId: String): Boolean

    suspend fun getWritersFollowed(melnevexId: String, writerIds: List<Long>): List<Int>

    suspend fun followUser(
        melnevexId: String,
        targetMemberId: String,
        isFollowing: Boolean,
    ): Boolean

}
