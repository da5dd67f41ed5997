@file:JvmName("ModuleKt")

package com.melnevex.tunwalai.android.module

import android.content.Context
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.domain.mapper.NotificationSettingInfoMapper
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileHeaderToUiProfileHeaderMapper
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.in_app.BillingClientManager
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProviderImpl
import com.melnevex.tunwalai.android.utils.ImageResizer
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val itemInboxDetailViewModel = module {
    // The caller must pass one parameter. A null id becomes the text "null" through the string
    // template, so the view model never receives a Kotlin null.
    viewModel { parametersHolder ->
        ItemInboxDetailViewModel(
            getItemInboxDetailUseCase = get(),
            getPostThumbnailUseCase = get(),
            getUserProfileInfoUseCase = get(),
            useCase = get(),
            itemId = "${parametersHolder.get<String?>()}"
        )
    }
}

val claimedItemHistoryViewModel = module {
    viewModel {
        ClaimedItemHistoryViewModel(
            trackerPoints = get(),
            useCase = get()
        )
    }
}

val claimInventoryViewModel = module {
    viewModel {
        ClaimInventoryViewModel(
            getUserItemUseCase = get(),
            trackerPoints = get()
        )
    }
}

val claimFragmentRedemptionViewModel = module {
    // dailyRewardUI is taken from the caller's parameters, not the graph. Resolving this view
    // model without parametersOf fails.
    viewModel {
        ClaimFragmentRedemptionViewModel(
            redeemFragmentUseCase = get(),
            trackerPoints = get(),
            dailyRewardUI = it.get()
        )
    }
}

val rewardAdsViewModel = module {
    viewModel {
        RewardAdsViewModel(
            trackerPoints = get(),
            getMissionAdsUseCase = get(),
            claimMissionAdsUseCase = get(),
            watchedAdUseCase = get()
        )
    }
}

val inventoryHistoryViewModel = module {
    viewModel {
        InventoryHistoryViewModel(
            getClaimPointHistoryUseCase = get(),
            getRedeemHistoryUseCase = get()
        )
    }
}

val editProfileFrameViewModel = module {
    viewModel {
        EditProfileFrameViewModel(
            getProfileFrameListUseCase = get(),
            updateProfileFrameUseCase = get(),
            trackerPoints = get()
        )
    }
}

val missionViewModel = module {
    viewModel {
        MissionViewModel(
            trackerPoints = get(),
            getMissionPointsUseCase = get(),
            getDailyRewardUseCase = get(),
            getCoinMissionsUseCase = get(),
            claimDailyRewardByAdUseCase = get()
        )
    }
}

val editProfileViewModel = module {
    viewModel {
        EditProfileViewModel(
            trackerPoints = get(),
            getSocialMeDetailUseCase = get(),
            updateSocialMeDetailUseCase = get(),
            uploadUserAvatarUseCase = get()
        )
    }
}

val profileViewModel = module {
    // Resolved below as profileToUiMapper, with a new instance for each view model.
    factory { ProfileHeaderToUiProfileHeaderMapper() }

    viewModel {
        ProfileViewModel(
            getUserProfileInfoUseCase = get(),
            getPostThumbnailUseCase = get(),
            getCollaborationPostsUseCase = get(),
            postToUiMapper = get(),
            profileToUiMapper = get()
        )
    }
}

val menuListViewModel = module {
    viewModel {
        MenuListViewModel(
            getSettingListUseCase = get()
        )
    }
}

fun provideStoryDao(context: Context): StoryDao {
    return NovelDatabase.getDatabase(context).storyDao()
}

val mapperModule = module {
    single { NotificationSettingInfoMapper() }
}

val utilsModule = module {
    // Bound to the interface type, so injection sites must ask for CoroutineDispatcherProvider. A
    // request for the Impl type would not match this definition.
    single<CoroutineDispatcherProvider> { CoroutineDispatcherProviderImpl() }
    // factory gives each injection its own ImageResizer, while the singles below are shared
    // app-wide.
    factory { ImageResizer() }
    // androidContext() requires the Android context to be set when Koin starts. A single built
    // from it lives as long as the container.
    single { TunwalaiInterstitialCaller(androidContext()) }
    single { PromotionSuggestionManager(androidContext()) }
}

val inventoryViewModel = module {
    viewModel {
        InventoryViewModel(
            getInventoryPackageRedemptionUseCase = get()
        )
    }
}

val billingModule = module {
    // One billing instance each is shared by every screen that injects it.
    single { TunwalaiEbookBillingImpl(androidContext()) }
    single { BillingClientManager(androidContext()) }
}

val balanceViewModel = module {
    viewModel {
        BalanceViewModel(get())
    }
}

val vipViewModel = module {
    viewModel { VIPViewModel() }
}

val tunListViewModel = module {
    viewModel {
        TunListViewModel()
    }
}

val reviewViewModel = module {
    // Viewmodel
    // Each dependency is resolved with the review type passed to the view model
    viewModel { (type: ReviewType) ->
        ExploreReviewViewModel(
            get { parametersOf(type) },
            get { parametersOf(type) },
            get { parametersOf(type) },
            get { parametersOf(type) },
            get { parametersOf(type) },
            get { parametersOf(type) }
        )
    }

    viewModel { (type: ReviewType) ->
        ReportSpoilerReviewViewModel(
            get { parametersOf(type) },
            get { parametersOf(type) },
            get { parametersOf(type) },
            get { parametersOf(type) }
        )
    }
    viewModel { (type: ReviewType) -> UpdateReviewViewModel(get { parametersOf(type) }, get { parametersOf(type) }) }
}

val comicModule = module {
    // A new ShareQuoteManager is created per injection, not shared across comic screens.
    factory { ShareQuoteManager() }

    // Parameters are matched by position, and both are Strings. Passing them as (episodeId,
    // comicId) would swap them without any error. The review type is always built from comicId
    // alone.
    viewModel { (comicId: String, episodeId: String) ->
        ComicDetailViewmodel(
            trackerPoints = get(),
            getDetailComicEpisodeUseCase = get(),
            getComicEpisodeListUseCase = get(),
            newShelfManager = get(),
            getImageUrlUseCase = get(),
            reviewComicType = ReviewType.Comic(comicId),
            getUserHasReviewsUseCase = get { parametersOf(comicId, episodeId) }
        )
    }
}
