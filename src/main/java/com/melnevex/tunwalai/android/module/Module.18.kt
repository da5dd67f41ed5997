package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepositoryImpl
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepository
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepositoryImpl
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepository
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepository
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.ProfileRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile_frame.UpdateFrameBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.UpdateFrameBadgeRepositoryImpl
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterViewModel
import com.melnevex.tunwalai.android.flow.review.ReviewEbookRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReviewNovelRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.reward_video.RewardAdsViewModel
import com.melnevex.tunwalai.android.flow.section.ebook.SectionEbookViewModel
import com.melnevex.tunwalai.android.flow.section.story.SectionStoryViewModel
import com.melnevex.tunwalai.android.flow.section.tunlist.SectionTunlistViewModel
import com.melnevex.tunwalai.android.flow.section.video.SectionVideoViewModel
import com.melnevex.tunwalai.android.flow.setting.SettingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepository
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepositoryImpl
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepositoryImpl
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentRepositoryImpl
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.ReplyCommentRepositoryImpl
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.TunListStoryRepository
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.TunListStoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.TunListSortingRepository
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.TunListSortingRepositoryImpl
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepositoryImpl
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ClaimFragmentRedemptionRepository
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ClaimFragmentRedemptionRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory and view model providers. Each builds a repository or view
// model from the dependencies resolved in the given scope.

fun Scope.inventoryHistoryRepository(parameterHolder: ParametersHolder): InventoryHistoryRepository =
    InventoryHistoryRepositoryImpl(get(), get())

/**
 * The holder is never read here or in any provider below, so parameters passed at injection time
 * are dropped and every constructor argument comes from this scope.
 */
fun Scope.claimInventoryRepository(parameterHolder: ParametersHolder): ClaimInventoryRepository =
    ClaimInventoryRepositoryImpl(get())

fun Scope.claimFragmentRedemptionRepository(parameterHolder: ParametersHolder): ClaimFragmentRedemptionRepository =
    ClaimFragmentRedemptionRepositoryImpl(get())

fun Scope.ownedProfileFrameRepository(parameterHolder: ParametersHolder): OwnedProfileFrameRepository =
    OwnedProfileFrameRepositoryImpl(get())

fun Scope.ownedProfileBadgeRepository(parameterHolder: ParametersHolder): OwnedProfileBadgeRepository =
    OwnedProfileBadgeRepositoryImpl(get())

fun Scope.updateFrameBadgeRepository(parameterHolder: ParametersHolder): UpdateFrameBadgeRepository =
    UpdateFrameBadgeRepositoryImpl(get())

/**
 * The return type is the interface, so the Impl class stays out of the signature. Every repository
 * provider here follows that rule.
 */
fun Scope.editMyProfileRepository(parameterHolder: ParametersHolder): EditMyProfileRepository =
	EditMyProfileRepositoryImpl(get(), get())

fun Scope.catalogProfileRepository(parameterHolder: ParametersHolder): CatalogProfileRepository =
	CatalogProfileRepositoryImpl(get())

fun Scope.profileRepository(parameterHolder: ParametersHolder): ProfileRepository =
	ProfileRepositoryImpl(get(), get())

fun Scope.tunListRepository(parameterHolder: ParametersHolder): TunListRepository =
	TunListRepositoryImpl(get())

fun Scope.tunListDetailRepository(parameterHolder: ParametersHolder): TunListDetailRepository =
	TunListDetailRepositoryImpl(get(), get())

fun Scope.tunListLibraryRepository(parameterHolder: ParametersHolder): TunListLibraryRepository =
	TunListLibraryRepositoryImpl(get())

fun Scope.deleteTunListRepository(parameterHolder: ParametersHolder): DeleteTunListRepository =
	DeleteTunListRepositoryImpl(get())

fun Scope.tunListRecommendRepository(parameterHolder: ParametersHolder): TunListRecommendRepository =
	TunListRecommendRepositoryImpl(get())

fun Scope.tunListSortingRepository(parameterHolder: ParametersHolder): TunListSortingRepository =
	TunListSortingRepositoryImpl(get())

fun Scope.tunListStoryRepository(parameterHolder: ParametersHolder): TunListStoryRepository =
	TunListStoryRepositoryImpl(get())

fun Scope.tunListCommentRepository(parameterHolder: ParametersHolder): TunListCommentRepository =
	TunListCommentRepositoryImpl(get(), get())

/**
 * Each get() takes its type from the matching constructor parameter, so the three calls resolve
 * independently and their order carries no meaning. If a type has no definition in the scope, Koin
 * throws when this runs.
 */
fun Scope.replyCommentRepository(parameterHolder: ParametersHolder): ReplyCommentRepository =
	ReplyCommentRepositoryImpl(get() ,get(), get())

fun Scope.reviewEbookRepositoryFirst(parameterHolder: ParametersHolder): ReviewRepository =
    ReviewEbookRepositoryImpl(get())

/**
 * Builds the same class from the same dependency as reviewEbookRepositoryFirst. Both declare
 * ReviewRepository, so a lookup by that type alone cannot tell the two apart.
 */
fun Scope.reviewEbookRepositorySecond(parameterHolder: ParametersHolder): ReviewRepository =
    ReviewEbookRepositoryImpl(get())

fun Scope.reviewNovelRepositoryFirst(parameterHolder: ParametersHolder): ReviewRepository =
    ReviewNovelRepositoryImpl(get(), get())

/**
 * Same construction as reviewNovelRepositoryFirst, with the same two dependency types resolved.
 * Each call still constructs its own ReviewNovelRepositoryImpl.
 */
fun Scope.reviewNovelRepositorySecond(parameterHolder: ParametersHolder): ReviewRepository =
    ReviewNovelRepositoryImpl(get(), get())

/**
 * A new view model is constructed on every call. Any reuse of an instance depends on how the
 * definition is registered, not on this function.
 */
fun Scope.rewardAdsViewModel(parameterHolder: ParametersHolder): RewardAdsViewModel =
    RewardAdsViewModel(get())

fun Scope.scheduleChapterViewModel(parameterHolder: ParametersHolder): ScheduleChapterViewModel =
    ScheduleChapterViewModel(get())

/**
 * All three arguments come from the scope by type. If two parameters share a type, both receive
 * what that one definition yields.
 */
fun Scope.schedulePostViewModel(parameterHolder: ParametersHolder): SchedulePostViewModel =
    SchedulePostViewModel(get(), get(), get())

fun Scope.sectionStoryViewModel(parameterHolder: ParametersHolder): SectionStoryViewModel =
    SectionStoryViewModel(get())

fun Scope.sectionVideoViewModel(parameterHolder: ParametersHolder): SectionVideoViewModel =
    SectionVideoViewModel(get())

fun Scope.sectionTunlistViewModel(parameterHolder: ParametersHolder): SectionTunlistViewModel =
    SectionTunlistViewModel(get())

fun Scope.sectionEbookViewModel(parameterHolder: ParametersHolder): SectionEbookViewModel =
    SectionEbookViewModel(get())

fun Scope.setKeyCoinViewModel(parameterHolder: ParametersHolder): SetKeyCoinViewModel =
    SetKeyCoinViewModel(get())

fun Scope.settingViewModel(parameterHolder: ParametersHolder): SettingViewModel =
    SettingViewModel(get())
