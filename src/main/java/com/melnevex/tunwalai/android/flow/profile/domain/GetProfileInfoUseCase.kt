/*
 * Builds a flow of profile results for one member. If the requested id matches the stored
 * profile's id, it emits the cached profile, refetches it from the member service, writes it back
 * to storage and emits it again; failures on this path are only printed. Otherwise it makes
 * blocking catalog, ebook and member calls on the IO dispatcher to gather the writer detail,
 * follow counts and ebook count. It copies these into a new UserProfileModel and emits it, or
 * emits an error. The whole flow runs on Dispatchers.IO.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.FollowingStatModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * UseCase for retrieving the profile details of a member
 */
class GetProfileInfoUseCase constructor(
    val memberService: MemberApiService,
    val userStorage: UserInfoStorage,
    val catalogService: CatalogV2ApiRetro,
    val ebookService: EbookWriterAPIRetro
) {
    /**
     * Lets callers invoke the use case like a function; each call returns a new cold flow that
     * does no work until it is collected.
     */
    operator fun invoke(params: GetProfileInfoParams) = execute(params)
    /**
     * Executes the use case asynchronously
     * @param params [GetProfileInfoParams]
     * @return a [Flow] which emits the cached profile first (for the own profile) and then the retrieved one
     */
    fun execute(params: GetProfileInfoParams): Flow<Result<UserProfileModel>> = flow {
        // If nothing is stored, the left side is null, so a non-null memberId goes to the
        // other-member branch.
        if (userStorage.load()?.userProfileModel?.id == params.memberId) {
            // Use cached then update data later
                    val memberId = userStorage.load()?.authorizeModel?.melnevexNumericId.orEmpty()
                    // The cached value is emitted first so the collector has data before the
                    // network call returns; if the profile is gone by this load, nothing is
                    // emitted here.
                    userStorage.load()?.userProfileModel?.let {
                        emit(Result.Success(it))
                    }
                    // Errors on this path are not emitted, so the collector keeps the cached
                    // value; if no cached value was emitted, the flow completes with no item.
                    try {
                        // Retrieve UserProfile data
                        val networkResult = memberService.getUserProfile(memberId).data
                        // Store data back in cache storage
                        userStorage.load()?.let { userInfoModel ->
                            userInfoModel.userProfileModel = networkResult
                            // Storage is reloaded and then saved so its other fields are kept;
                            // with empty storage the fresh profile is not saved but is still
                            // emitted.
                            userStorage.save(userInfoModel)
                        }
                        // On success the collector of its own profile receives two Success items,
                        // the cached one and then the fresh one.
                        emit(Result.Success(networkResult))
                    } catch (throwable: Throwable) {
                        // Log the failure
                        throwable.printStackTrace()
                    }
        } else {
            // Fetch the writer profile of another member
                    try {
                        // The calls inside use blockingGet, so they run one after another on IO,
                        // and any single failure skips the rest and reaches the catch below.
                        val writerDetail = withContext(Dispatchers.IO) {
                            val memberId = params.memberId
                            val writerProfile = catalogService.getProfileDetail(memberId).blockingGet().data
                            val stats = catalogService.getProfileTunlistStat(memberId).blockingGet().data
                            // This request needs the writer's numeric id from the profile detail,
                            // so it must come after getProfileDetail.
                            val ebookResult = ebookService.getEBookProfile(
                                writerProfile.melnevexNumericId.toString(),
                                "",
                            ).blockingGet()
                            val ebookCount = ebookResult.data.links.total
                            // When no melnevex id is stored, "0" is passed as the viewer id.
                            val profileFollowing =
                                memberService.getUserProfileFollowingByProfileId(UserStorage.melnevexIdOrNull ?: "0", memberId)
                                    .blockingGet().data
                            // Merges the three stat totals with the follow flag from the
                            // viewer-specific request into one model.
                            val followingStat = FollowingStatModel().also {
                                it.totalFavorite = stats.favorite.total
                                it.totalFollower = stats.follower.total
                                it.totalFollowingWriter = stats.following.total
                                it.isFollowing = profileFollowing.isFollowing
                            }
                            // apply returns writerProfile itself, so it becomes writerDetail along
                            // with the added stats and ebook count.
                            writerProfile.apply {
                                this.followingStat = followingStat
                                this.ebookCount = ebookCount
                            }
                        }
                        // Ids are converted to strings here, and every other field is copied
                        // across unchanged.
                        val userProfileModel = UserProfileModel().also {
                            it.id = writerDetail.id.toString()
                            it.melnevexNumericId = writerDetail.melnevexNumericId.toString()
                            it.displayName = writerDetail.displayName
                            it.about = writerDetail.about
                            it.setAllowComment(writerDetail.isAllowComment)
                            it.imageUrl = writerDetail.profileImageUrl
                            it.coverImageUrl = writerDetail.imageCoverUrl
                            it.facebookId = writerDetail.facebookId
                            it.twitterId = writerDetail.twitterId
                            it.instagramId = writerDetail.instagramId
                            it.lineId = writerDetail.lineId
                            it.emailContact = writerDetail.emailContact
                            it.aboutSegment = writerDetail.aboutSegment
                            it.isDisplayFanboard = writerDetail.isDisplayFanboard
                            it.isRegistered = writerDetail.isRegistered
                            it.profileAssets = writerDetail.profileAssets
                            it.followingStat = writerDetail.followingStat
                            it.isGoldMedal = writerDetail.isGoldMedalWriter
                            it.ebookCount = writerDetail.ebookCount
                        }
                        writerDetail.profile = userProfileModel
                        // Emit the retrieved data as a success result
                        writerDetail.profile?.let {
                            // On this path the flow emits at most one item, either this Success or
                            // the Error below.
                            emit(Result.Success(it))
                        }
                    } catch (throwable: Throwable) {
                        // Emit the failure
                        emit(Result.Error(throwable))
                    }
        }
    }.flowOn(Dispatchers.IO)
}
