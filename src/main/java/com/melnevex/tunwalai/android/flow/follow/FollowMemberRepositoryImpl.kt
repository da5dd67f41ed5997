/*
 * Implements the follow repository by calling the member and user API services on the IO
 * dispatcher and reducing each response to a Boolean or a list. Read checks use the member
 * service. Follow and unfollow use the user service, and the caller's current follow state decides
 * which call is made.
 */
package com.melnevex.tunwalai.android.flow.follow

import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowMemberRepositoryImpl(
    private val memberService: MemberApiService,
    private val userService: UserApiService,
) : FollowMemberRepository {

    override suspend fun getUserFollowed(melnevexId: String, targetMemberId: String): Boolean {

        return withContext(Dispatchers.IO) {
            val response = memberService.getUserFollowingAsync(melnevexId, targetMemberId)
            response.data.isFollowing
        }

    }

    override suspend fun getWritersFollowed(
        melnevexId: String,
        writerIds: List<Long>,
    ): List<Int> {

        // An empty id list returns at once, with no network call.
        if (writerIds.isEmpty()) {
            return emptyList()
        }

        return withContext(Dispatchers.IO) {
            val response = memberService.checkWriterFollowed(melnevexId, writerIds)
            // A null items field becomes an empty list, so callers never receive null.
            response.data.items ?: emptyList()
        }

    }

    override suspend fun followUser(
        melnevexId: String,
        targetMemberId: String,
        isFollowing: Boolean,
    ): Boolean {

        return withContext(Dispatchers.IO) {

            // Returns the resulting follow state: false after a successful unfollow
            val isSuccess = if (isFollowing) {
                // blockingGet holds the IO-dispatcher thread until the RxJava source emits. A
                // failure or a cast mismatch throws, and the exception propagates to the caller.
                val response = userService.unfollowAuthorWithMelnevexId(melnevexId, targetMemberId).blockingGet()
                val data = response.data as DefaultTransactionModel
                data.isSuccess.not()
            } else {
                val response = userService.followAuthor(melnevexId, targetMemberId)
                // The follow response's isSuccess is used directly as the new state, so a failed
                // follow yields false.
                val data = response.data as BooleanModel
                data.isSuccess
            }

            isSuccess

        }
    }

}
