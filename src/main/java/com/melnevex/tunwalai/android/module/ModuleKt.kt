/*
 * Wires the app into Koin: each val is a Koin module whose lambdas say how to build a mapper,
 * helper, repository, view model or use case, and the top-level provide functions are the builders
 * those lambdas call. Declaring a module builds nothing. Koin runs a lambda only when something
 * requests its type, and resolves every get() against the definitions loaded at that moment. So
 * entry order inside a module is free, but each dependency type must be loaded before the first
 * request. single entries yield one shared instance per Koin container, factory entries build a
 * new object per request, and viewModel entries hand their instances to the Android ViewModel
 * store, which keeps one per owner. The use-case builders come in two shapes, plain functions
 * taking the Scope explicitly and private Scope extensions, and both only pull dependencies from
 * the graph and call a constructor.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.follow.FollowType
import org.koin.core.qualifier.named
import org.koin.core.module.Module
import org.koin.dsl.module
import com.melnevex.tunwalai.android.domain.mapper.NotificationSettingInfoMapper
import com.melnevex.tunwalai.android.flow.see_all_ranking.mapper.SeeAllRankingDomainUiMapper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import com.melnevex.tunwalai.android.flow.payment.OtherChannelVideoTicketViewModel
import com.melnevex.tunwalai.android.flow.payment.TopupStoreVideoTicketsViewModel
import com.melnevex.tunwalai.android.flow.payment.TopupRepository
import com.melnevex.tunwalai.android.flow.payment.TopupRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.domain.GetVideoTicketTopupChannelListUseCase
import com.melnevex.tunwalai.android.flow.payment.domain.GetVideoTicketPriceListUseCase
import com.melnevex.tunwalai.android.flow.payment.history.VideoTicketHistoryRepository
import com.melnevex.tunwalai.android.flow.payment.history.VideoTicketHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.TopupStoreVipViewModel
import com.melnevex.tunwalai.android.flow.payment.history.VideoTicketHistoryViewModel
import com.melnevex.tunwalai.android.flow.purchase_history.PurchaseHistoryVideoViewModel
import com.melnevex.tunwalai.android.flow.purchase_item.VideoPurchasedViewModel
import com.melnevex.tunwalai.android.flow.menulist.MenuListViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import com.melnevex.tunwalai.android.flow.follow.UserFollowViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionManager
import com.melnevex.tunwalai.android.flow.setting.SettingViewModel
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.viewholder.TunwalaiActivitiesViewModel
import com.melnevex.tunwalai.android.flow.vip.VIPViewModel
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditNovelViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.ComicWriterReportViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.MainWriterReportComicViewModel
import com.melnevex.tunwalai.android.manager.PDPAManager
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.ImageResizer
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel
import kotlinx.coroutines.Dispatchers
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetFragmentRedemptionEventUseCase
import com.melnevex.tunwalai.android.flow.tunwalai_activities.presentation.mapper.ActivityEventUiMapper
import com.melnevex.tunwalai.android.data.repository.ebook.EbookDetailSupplementRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookPurchaseRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookReaderRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepository
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.flow.my_story.comic.GetComicStoryStatUseCase
import com.melnevex.tunwalai.android.flow.my_story.comic.GetDeletedComicIdListUseCase
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetComicProfileUseCase
import com.melnevex.tunwalai.android.flow.writer.GetDiscountTierUseCase
import com.melnevex.tunwalai.android.flow.writer.WriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.SortComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.DeleteComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.CreateComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.EditComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.GetComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ChangeComicChapterStatusUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.PromoteComicUseCase
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepository
import com.melnevex.tunwalai.android.flow.writer.domain.CreateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.DeleteNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetNovelStoryMetaUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetPintoListUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetWriterStoryCategoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.NovelStoryMetaRepository
import com.melnevex.tunwalai.android.flow.writer.domain.NovelWriterRepository
import com.melnevex.tunwalai.android.flow.writer.domain.StoryCategoryRepository
import com.melnevex.tunwalai.android.flow.writer.domain.UpdateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookMetaRepository
import com.melnevex.tunwalai.android.flow.writer.ebook.GetEbookMetaUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.GetWriterEbookCategoryUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.WriterEbookCategoryRepository
import com.melnevex.tunwalai.android.usecase.GetEbookDetailUseCase
import com.melnevex.tunwalai.android.usecase.GetStoryStatInfoUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.ClaimFreeEbookUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookDetailSupplementUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookDownloadUrlUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.GetEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.guestfeed.GetGuestFeedUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHomeComposeContinueBookmarksUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseCategoriesUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedContentUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedsUseCase
import com.melnevex.tunwalai.android.usecase.inactivatefeed.GetInActivateFeedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatViewModel
import com.melnevex.tunwalai.android.activity.login.domain.RegisterAccountUseCase
import com.melnevex.tunwalai.android.activity.login.domain.ResetPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithEmailPasswordUseCase
import com.melnevex.tunwalai.android.activity.login.domain.SignInWithFacebookUseCase
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepository
import com.melnevex.tunwalai.android.data.repository.ebook.AddEbookToWishlistRepository
import com.melnevex.tunwalai.android.data.repository.story.AddStoryToFavoriteRepository
import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository
import com.melnevex.tunwalai.android.domain.usecase.ebook.AddEbookToWishlistUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.AddStoryToFavoriteUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.CheckStoryFavoritesUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.UpdateStoryFavoriteUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.ClaimMissionRewardItemUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetEventDetailUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetMissionListUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetWriterChallengeEventUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.SendIsPintoAppInstalledUseCase
import com.melnevex.tunwalai.android.flow.blog.BlogRepository
import com.melnevex.tunwalai.android.flow.blog.GetBlogDetailUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PurchaseEbookPromotionRepository
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetEbookPriceTierListUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetPurchaseEbookUnlockNovelChapterUseCase
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_profile.GetMyUserProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.MemberProfileRepository
import com.melnevex.tunwalai.android.flow.profile.domain.GetMemberIdFromMelnevexIdUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileStoreFrontUseCase
import com.melnevex.tunwalai.android.flow.promote_template.GetPromoteTemplateBackgroundListUseCase
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateRepository
import com.melnevex.tunwalai.android.flow.promote_template.TrackSharingPromoteTemplateUseCase
import com.melnevex.tunwalai.android.flow.promotion_suggestion.GetPromotionSuggestionUseCase
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionRepository
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetFlashSaleUseCase
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepository
import com.melnevex.tunwalai.android.flow.writer.discount.promotion.CancelStoryPromotionUseCase
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.SavePromotionCampaignUseCase
import com.melnevex.tunwalai.android.usecase.GetExpiringPromotionCountUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.AddEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.CreateEbookOrderUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.RemoveEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.GetPromotionChapterPayWallUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.GetPurchaseChapterPromotionUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.PurchaseAllChapterPromotionUseCase
import android.content.Context
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProviderImpl

// More Koin modules and the provide* factories of the app. The modules of Module.kt are its
// top-level values; on the JVM they are the static members of class ModuleKt.

val mapperModule = module {
    // single: the mapper is created on the first request, and that same instance goes to every
    // later caller for the life of the Koin container, so anything it stores is shared by all of
    // them.
    single {
        NotificationSettingInfoMapper()
    }

    // factory: every request for SeeAllRankingDomainUiMapper builds a fresh mapper, so no two
    // callers hold the same one.
    factory {
        SeeAllRankingDomainUiMapper()
    }
}

val myFavoriteViewModel = module {

    // The (userId: String) destructuring takes the first value of the ParametersHolder that the
    // caller passes with parametersOf(userId) and casts it to String, so the caller must supply
    // it. The two get() calls fill the remaining constructor parameters by their declared types.
    viewModel { (userId: String) ->
        MyFavoriteViewModel(
            userId,
            get(),
            get(),
        )
    }
}

val myHistoryViewModel = module {

    // Same pattern as the favorites screen: userId is the first value of the caller's
    // parametersOf, and the four get() calls resolve the remaining MyHistoryViewModel parameters
    // by the type declared at each position.
    viewModel { (userId: String) ->
        MyHistoryViewModel(
            userId,
            get(),
            get(),
            get(),
            get()
        )
    }
}

val purchaseHistoryViewModel = module {
    // Each of these two view models takes one dependency, which Koin picks by the type of its
    // single constructor parameter.
    viewModel { PurchaseHistoryVideoViewModel(get()) }
    viewModel { VideoPurchasedViewModel(get()) }
}

val topupStoreViewModel = module {
    // Definitions lower in this block are visible to the view models above them, because Koin
    // resolves get() only when an instance is requested, not while the module is being declared.
    viewModel { TopupStoreVipViewModel(get()) }
    viewModel { TopupStoreVideoTicketsViewModel(get()) }
    viewModel { OtherChannelVideoTicketViewModel(get()) }
    viewModel { VideoTicketHistoryViewModel(get()) }
    // factory<TopupRepository> keys the entry by the interface rather than by the Impl class, so
    // callers ask for TopupRepository and each receives a new TopupRepositoryImpl.
    factory<TopupRepository> { TopupRepositoryImpl(get()) }
    // Use cases here are factories too: each request builds a new instance around whatever get()
    // returns for the constructor's single parameter.
    factory { GetVideoTicketTopupChannelListUseCase(get()) }
    factory { GetVideoTicketPriceListUseCase(get()) }
    // Keyed by the interface in the same way as TopupRepository: consumers request
    // VideoTicketHistoryRepository and receive a fresh VideoTicketHistoryRepositoryImpl.
    factory<VideoTicketHistoryRepository> { VideoTicketHistoryRepositoryImpl(get()) }
}

val menuListViewModel = module {
    // viewModelOf with a constructor reference lets Koin call the MenuListViewModel constructor
    // itself, resolving every parameter with get() by its declared type.
    viewModelOf(::MenuListViewModel)

    viewModel {
        // Named arguments bind each resolved dependency to its parameter by name rather than by
        // position, so reordering the constructor's parameters does not change which value goes
        // where.
        MenuListViewModel(memberApiService = get(), getKeyCoinCampaignUseCase = get())
    }
}

// Koin modules: view models are registered as factories, shared helpers as singletons.

val setKeyCoinViewModel = module {
    viewModel {
        // The single dependency is resolved when the view model is first requested, so a missing
        // setKeyCoinRepository definition surfaces then, not at startup.
        SetKeyCoinViewModel(setKeyCoinRepository = get())
    }
}

val settingViewModel = module {
    viewModel {
        // deleteAccountUseCase is looked up by type at creation time; like every get() in these
        // modules, an absent definition fails only when a settings view model is actually
        // requested.
        SettingViewModel(deleteAccountUseCase = get())
    }
}

val topUpModule = module {
    viewModel {
        // TopUpViewModel is built with no arguments, so this entry needs nothing from the graph.
        TopUpViewModel()
    }
}

val tunwalaiActivitiesViewModel = module {
    viewModel {
        // Here the mapper parameter is filled from the graph by type, so this entry relies on an
        // ActivityEventUiMapper definition being loaded.
        TunwalaiActivitiesViewModel(
            getFragmentRedemptionEventUseCase = get(),
            mapper = get()
        )
    }

    // Activities
    viewModel {
        // androidContext() returns the Context registered with the Koin application and throws if
        // none was registered. It is read once per view-model creation and captured by the mapper
        // lambda below, which then uses that same Context for every string it resolves.
        val context = androidContext()
        // The use case is requested with an explicit type argument, and the mapper is built inline
        // rather than taken from the graph, so this entry does not depend on any
        // ActivityEventUiMapper definition.
        TunwalaiActivitiesViewModel(
            get<GetFragmentRedemptionEventUseCase>(),
            // Resolves a string resource, applying the format arguments when there are any
            ActivityEventUiMapper { id, formatArgs ->
                if (formatArgs.isEmpty()) {
                    // With no format arguments the plain getString(id) is used, which returns the
                    // resource text without formatting, so any percent signs in it stay literal
                    // instead of being read as placeholders.
                    context.getString(id)
                } else {
                    // The spread operator passes the array's items as separate varargs. For
                    // example, a formatArgs of ["3", "5"] becomes getString(id, "3", "5"), which
                    // fills the resource's first and second placeholders.
                    context.getString(id, *formatArgs)
                }
            }
        )
    }
}

/**
 * The named(type) qualifier must match a repository definition registered under the same
 * qualifier. If none carries it, Koin fails when the view model is created, not when this module
 * loads.
 */
val userFollowViewModel = module {
    // The screen's FollowType picks the repository: followers or followings.
    viewModel { (type: FollowType) ->
        UserFollowViewModel(userFollowRepository = get(named(type)))
    }
}

val utilsModule = module {
    // PDPAManager is a singleton, so both of its repositories are resolved once, at the first
    // request, and every later caller gets the same manager.
    single<PDPAManager> {
        PDPAManager(userRepository = get(), pdpaRepository = get())
    }

    // A factory, so each caller that asks for an ImageResizer gets its own instance.
    factory<ImageResizer> {
        ImageResizer()
    }

    // Built once with the Context registered through androidContext(), and it keeps that Context
    // for as long as the Koin container keeps this singleton.
    single<TunwalaiInterstitialCaller> {
        TunwalaiInterstitialCaller(context = androidContext())
    }

    // Same lifetime as the interstitial caller: one instance per container, given the
    // Koin-registered Context as its appContext argument.
    single<PromotionSuggestionManager> {
        PromotionSuggestionManager(appContext = androidContext())
    }

    // Binds the interface to CoroutineDispatcherProviderImpl as one shared instance, so every
    // class that asks for CoroutineDispatcherProvider receives the same object.
    single<CoroutineDispatcherProvider> { CoroutineDispatcherProviderImpl() }
    factory { ImageResizer() }
    single { TunwalaiInterstitialCaller(androidContext()) }
    single { PromotionSuggestionManager(androidContext()) }
}

val vipViewModel = module {
    viewModel {
        // VIPViewModel takes no constructor arguments, so creating it resolves nothing from the
        // graph.
        VIPViewModel()
    }

    viewModel { VIPViewModel() }
}

val writerReportViewModel = module {
    viewModel {
        // The one use case is resolved by the declared type of getWriterReportComicListUseCase.
        MainWriterReportComicViewModel(getWriterReportComicListUseCase = get())
    }

    // Registered with factory instead of viewModel, so each get builds a plain new instance that
    // Koin does not place in a ViewModel store. Its type argument is also resolved from the graph
    // by the parameter's declared type rather than passed by the caller.
    factory {
        ComicWriterReportViewModel(type = get(), getComicChartUseCase = get())
    }
}

/**
 * Every entry in this module is a factory, so no use case or view model built here is shared
 * between two requests.
 */
val writerStoryViewModel = module {
    // The use-case builders below, one factory each.
    factory { provideEditComicDetailUseCase(this, it) }
    // Inside a factory lambda, this is the Koin Scope and it is the request's ParametersHolder.
    // The builder receives both and reads its dependencies from the Scope; none of the builders
    // registered in this module reads the holder.
    factory { provideEditComicDetailChapterUseCase(this, it) }
    factory { provideDiscountTierUseCase(this, it) }
    factory { providePromoteComicUseCase(this, it) }
    factory { provideCreateComicChapterUseCase(this, it) }
    factory { provideEditComicChapterUseCase(this, it) }
    factory { provideGetComicChapterUseCase(this, it) }
    factory { provideDeleteComicChapterUseCase(this, it) }
    factory { provideSortComicChapterUseCase(this, it) }
    factory { provideGetPintoListUseCase(this, it) }
    factory { provideChangeComicChapterStatusUseCase(this, it) }
    factory { provideGetComicProfileUseCase(this, it) }
    factory { provideGetComicStoryStatUseCase(this, it) }
    factory { provideGetDeletedComicIdListUseCase(this, it) }
    factory { provideGetHouseCategoriesUseCase(this, it) }
    factory { provideGetHouseFeedContentUseCase(this, it) }
    factory { provideGetHouseFeedsUseCase(this, it) }
    factory { provideGetGuestFeedUseCase(this, it) }
    factory { provideGetInActivateFeedUseCase(this, it) }
    factory { provideGetHomeComposeContinueBookmarksUseCase(this, it) }
    factory { provideGetWriterStoryCategoryUseCase(this, it) }
    factory { provideGetNovelStoryMetaUseCase(this, it) }
    factory { provideCreateNovelStoryUseCase(this, it) }
    factory { provideUpdateNovelStoryUseCase(this, it) }
    factory { provideDeleteNovelStoryUseCase(this, it) }
    factory { provideGetStoryStatInfoUseCase(this, it) }
    factory { provideGetEbookDetailUseCase(this, it) }
    factory { provideGetEbookWishlistUseCase(this, it) }
    factory { provideGetEbookDetailSupplementUseCase(this, it) }
    factory { provideGetEbookDownloadUrlUseCase(this, it) }
    factory { provideClaimFreeEbookUseCase(this, it) }
    // From here on the builders are private Scope extensions: the Scope is the implicit receiver
    // and only the ParametersHolder is passed. Being file-private, they can be registered only
    // from this file.
    factory { provideCreateEbookOrderUseCase(it) }
    factory { provideAddEbookWishlistUseCase(it) }
    factory { provideRemoveEbookWishlistUseCase(it) }
    factory { provideGetProfileStoreFrontUseCase(it) }
    factory { provideGetFlashSaleUseCase(it) }
    factory { provideGetPurchaseChapterPromotionUseCase(it) }
    factory { providePurchaseAllChapterPromotionUseCase(it) }
    factory { provideGetWriterChallengeEventUseCase(it) }
    factory { provideGetFragmentRedemptionEventUseCase(it) }
    factory { provideGetMissionListUseCase(it) }
    factory { provideSendIsPintoAppInstalledUseCase(it) }
    factory { provideClaimMissionRewardItemUseCase(it) }
    factory { provideGetPromoteTemplateBackgroundListUseCase(it) }
    factory { provideTrackSharingPromoteTemplateUseCase(it) }
    factory { provideAddStoryToFavoriteUseCase(it) }
    factory { provideCheckStoryFavoritesUseCase(it) }
    factory { provideUpdateStoryFavoriteUseCase(it) }
    factory { provideAddEbookToWishlistUseCase(it) }
    factory { provideGetPromotionSuggestionUseCase(it) }
    factory { provideGetPromotionChapterPayWallUseCase(it) }
    factory { provideGetExpiringPromotionCountUseCase(it) }
    factory { provideCancelStoryPromotionUseCase(it) }
    factory { provideSavePromotionCampaignUseCase(it) }
    factory { provideGetPurchaseEbookUnlockNovelChapterUseCase(it) }
    factory { provideGetEbookPriceTierListUseCase(it) }
    factory { provideGetMemberIdFromMelnevexIdUseCase(it) }
    factory { provideGetBlogDetailUseCase(it) }
    factory { provideGetMyUserProfileUseCase(it) }
    factory { provideGetEventDetailUseCase(it) }
    factory { provideSignInWithEmailPasswordUseCase(it) }
    factory { provideSignInWithFacebookUseCase(it) }
    factory { provideRegisterAccountUseCase(it) }
    factory { provideResetPasswordUseCase(it) }

    factory {
        // The four use cases come from the novel factories registered above (meta, create, update
        // and delete), so each EditNovelViewModel gets its own freshly built use cases.
        EditNovelViewModel(
            getNovelStoryMetaUseCase = get(),
            createNovelStoryUseCase = get(),
            updateNovelStoryUseCase = get(),
            deleteNovelStoryUseCase = get()
        )
    }

    factory {
        // Its two use cases come from the two factories just below. That they are declared after
        // this entry does not matter, because Koin looks them up only when the view model is
        // requested.
        EbookCategoryViewModel(getWriterEbookCategoryUseCase = get(), getEbookMetaUseCase = get())
    }
    factory { provideGetEbookMetaUseCase(this, it) }
    factory { provideGetWriterEbookCategoryUseCase(this, it) }
}

// Koin factory builders for the comic, novel, ebook and home use cases, each one
// resolving its repositories and helpers from the scope.
fun provideEditComicDetailUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEditComicDetailUseCase {
    // Builds a new use case on every call. Whether the ComicWriterRepository inside it is shared
    // is decided by that repository's own definition, not here.
    return GetEditComicDetailUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideEditComicDetailChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEditComicDetailChapterUseCase {
    return GetEditComicDetailChapterUseCase(
        scope.get<ComicWriterRepository>()
    )
}

/**
 * Unlike its comic neighbours, this builder takes the general WriterRepository rather than
 * ComicWriterRepository.
 */
fun provideDiscountTierUseCase(scope: Scope, parameterHolder: ParametersHolder): GetDiscountTierUseCase {
    return GetDiscountTierUseCase(
        scope.get<WriterRepository>()
    )
}

fun providePromoteComicUseCase(scope: Scope, parameterHolder: ParametersHolder): PromoteComicUseCase {
    return PromoteComicUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideCreateComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): CreateComicChapterUseCase {
    // The four dependencies are fetched in the constructor's parameter order. If any of those
    // types has no definition in the graph, that get throws and the factory produces nothing.
    return CreateComicChapterUseCase(
        scope.get<ComicWriterRepository>(),
        scope.get<UploadImageRepository>(),
        scope.get<UploadPresignedImageUseCase>(),
        scope.get<DeleteComicLocalImageUseCase>()
    )
}

fun provideEditComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): EditComicChapterUseCase {
    // Takes exactly the same four dependencies as the chapter-creating builder above, so both
    // builders need the same definitions loaded.
    return EditComicChapterUseCase(
        scope.get<ComicWriterRepository>(),
        scope.get<UploadImageRepository>(),
        scope.get<UploadPresignedImageUseCase>(),
        scope.get<DeleteComicLocalImageUseCase>()
    )
}

fun provideGetComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): GetComicChapterUseCase {
    // Besides the repository, this use case receives the ComicDatabase resolved from the graph.
    return GetComicChapterUseCase(
        scope.get<ComicWriterRepository>(),
        scope.get<ComicDatabase>()
    )
}

fun provideDeleteComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): DeleteComicChapterUseCase {
    // Combines three dependencies: the repository, the ComicDatabase, and the same
    // DeleteComicLocalImageUseCase type that the create and edit builders receive.
    return DeleteComicChapterUseCase(
        scope.get<ComicWriterRepository>(),
        scope.get<ComicDatabase>(),
        scope.get<DeleteComicLocalImageUseCase>()
    )
}

fun provideSortComicChapterUseCase(scope: Scope, parameterHolder: ParametersHolder): SortComicChapterUseCase {
    return SortComicChapterUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideGetPintoListUseCase(scope: Scope, parameterHolder: ParametersHolder): GetPintoListUseCase {
    return GetPintoListUseCase(
        scope.get<PintoRepository>()
    )
}

fun provideChangeComicChapterStatusUseCase(scope: Scope, parameterHolder: ParametersHolder): ChangeComicChapterStatusUseCase {
    return ChangeComicChapterStatusUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideGetComicProfileUseCase(scope: Scope, parameterHolder: ParametersHolder): GetComicProfileUseCase {
    // Uses ProfileRepository, the same type that provideGetProfileStoreFrontUseCase resolves
    // further down.
    return GetComicProfileUseCase(
        scope.get<ProfileRepository>()
    )
}

fun provideGetComicStoryStatUseCase(scope: Scope, parameterHolder: ParametersHolder): GetComicStoryStatUseCase {
    return GetComicStoryStatUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideGetDeletedComicIdListUseCase(scope: Scope, parameterHolder: ParametersHolder): GetDeletedComicIdListUseCase {
    return GetDeletedComicIdListUseCase(
        scope.get<ComicWriterRepository>()
    )
}

fun provideGetHouseCategoriesUseCase(scope: Scope, parameterHolder: ParametersHolder): GetHouseCategoriesUseCase {
    // The house builders for categories, feed content, feeds, guest feed and inactivate feed all
    // resolve HouseRepository; whether they share one instance depends on how that type is
    // defined.
    return GetHouseCategoriesUseCase(
        scope.get<HouseRepository>()
    )
}

fun provideGetHouseFeedContentUseCase(scope: Scope, parameterHolder: ParametersHolder): GetHouseFeedContentUseCase {
    return GetHouseFeedContentUseCase(
        scope.get<HouseRepository>()
    )
}

fun provideGetHouseFeedsUseCase(scope: Scope, parameterHolder: ParametersHolder): GetHouseFeedsUseCase {
    return GetHouseFeedsUseCase(
        scope.get<HouseRepository>()
    )
}

fun provideGetGuestFeedUseCase(scope: Scope, parameterHolder: ParametersHolder): GetGuestFeedUseCase {
    // The second argument is a fixed string literal, identical to the one in
    // provideGetInActivateFeedUseCase below. It does not come from the caller's parameters, so
    // every guest-feed use case gets the same value.
    return GetGuestFeedUseCase(
        scope.get<HouseRepository>(),
        "TUNWALAI_202"
    )
}

fun provideGetInActivateFeedUseCase(scope: Scope, parameterHolder: ParametersHolder): GetInActivateFeedUseCase {
    // Same fixed literal as the guest-feed builder; changing one without the other makes the two
    // use cases receive different values.
    return GetInActivateFeedUseCase(
        scope.get<HouseRepository>(),
        "TUNWALAI_202"
    )
}

fun provideGetHomeComposeContinueBookmarksUseCase(
    scope: Scope,
    parameterHolder: ParametersHolder
): GetHomeComposeContinueBookmarksUseCase {
    // The one home-screen builder here that reads HomeBookmarkRepository instead of
    // HouseRepository.
    return GetHomeComposeContinueBookmarksUseCase(
        scope.get<HomeBookmarkRepository>()
    )
}

// Novel Writer Use Cases
fun provideGetWriterStoryCategoryUseCase(scope: Scope, parameterHolder: ParametersHolder): GetWriterStoryCategoryUseCase {
    // The novel builders split their data access: category lookup uses StoryCategoryRepository,
    // metadata uses NovelStoryMetaRepository, and create, update and delete share
    // NovelWriterRepository.
    return GetWriterStoryCategoryUseCase(
        scope.get<StoryCategoryRepository>()
    )
}

fun provideGetNovelStoryMetaUseCase(scope: Scope, parameterHolder: ParametersHolder): GetNovelStoryMetaUseCase {
    return GetNovelStoryMetaUseCase(
        scope.get<NovelStoryMetaRepository>()
    )
}

fun provideCreateNovelStoryUseCase(scope: Scope, parameterHolder: ParametersHolder): CreateNovelStoryUseCase {
    // Like the comic chapter builders, it pairs the writer repository with UploadImageRepository
    // and UploadPresignedImageUseCase, but it receives no DeleteComicLocalImageUseCase.
    return CreateNovelStoryUseCase(
        scope.get<NovelWriterRepository>(),
        scope.get<UploadImageRepository>(),
        scope.get<UploadPresignedImageUseCase>()
    )
}

fun provideUpdateNovelStoryUseCase(scope: Scope, parameterHolder: ParametersHolder): UpdateNovelStoryUseCase {
    return UpdateNovelStoryUseCase(
        scope.get<NovelWriterRepository>(),
        scope.get<UploadImageRepository>(),
        scope.get<UploadPresignedImageUseCase>()
    )
}

fun provideDeleteNovelStoryUseCase(scope: Scope, parameterHolder: ParametersHolder): DeleteNovelStoryUseCase {
    // Deletion needs only NovelWriterRepository, unlike the comic chapter deletion builder, which
    // also takes the database and DeleteComicLocalImageUseCase.
    return DeleteNovelStoryUseCase(
        scope.get<NovelWriterRepository>()
    )
}

// Ebook Writer Use Cases
internal fun provideGetEbookMetaUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookMetaUseCase {
    // internal means callable from anywhere in the same Kotlin module. It is registered at the end
    // of writerStoryViewModel, where EbookCategoryViewModel resolves its result.
    return GetEbookMetaUseCase(
        scope.get<EbookMetaRepository>()
    )
}

internal fun provideGetWriterEbookCategoryUseCase(scope: Scope, parameterHolder: ParametersHolder): GetWriterEbookCategoryUseCase {
    return GetWriterEbookCategoryUseCase(
        scope.get<WriterEbookCategoryRepository>()
    )
}

// Story stat and ebook detail use cases
fun provideGetStoryStatInfoUseCase(scope: Scope, parameterHolder: ParametersHolder): GetStoryStatInfoUseCase {
    // Each builder from here to the ebook claim wraps exactly one repository and returns a new use
    // case per call.
    return GetStoryStatInfoUseCase(
        scope.get<StoryStatInfoRepository>()
    )
}

fun provideGetEbookDetailUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookDetailUseCase {
    return GetEbookDetailUseCase(
        scope.get<GetEbookDetailRepository>()
    )
}

fun provideGetEbookWishlistUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookWishlistUseCase {
    return GetEbookWishlistUseCase(
        scope.get<EbookWishlistRepository>()
    )
}

fun provideGetEbookDetailSupplementUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookDetailSupplementUseCase {
    return GetEbookDetailSupplementUseCase(
        scope.get<EbookDetailSupplementRepository>()
    )
}

fun provideGetEbookDownloadUrlUseCase(scope: Scope, parameterHolder: ParametersHolder): GetEbookDownloadUrlUseCase {
    return GetEbookDownloadUrlUseCase(
        scope.get<EbookReaderRepository>()
    )
}

fun provideClaimFreeEbookUseCase(scope: Scope, parameterHolder: ParametersHolder): ClaimFreeEbookUseCase {
    // This builder and the private provideCreateEbookOrderUseCase below both resolve
    // EbookPurchaseRepository.
    return ClaimFreeEbookUseCase(
        scope.get<EbookPurchaseRepository>()
    )
}

// Factory functions that build the use cases for the module's DI graph.
private fun Scope.provideCreateEbookOrderUseCase(params: ParametersHolder): CreateEbookOrderUseCase {
    // The bare get is the receiver Scope's own lookup, the same call that scope.get makes in the
    // builders above. params is accepted to match the factory call shape and is not read.
    return CreateEbookOrderUseCase(get<EbookPurchaseRepository>())
}

private fun Scope.provideAddEbookWishlistUseCase(params: ParametersHolder): AddEbookWishlistUseCase {
    // Adding and removing a wishlist entry both resolve EbookWishlistRepository, the same type
    // that provideGetEbookWishlistUseCase reads.
    return AddEbookWishlistUseCase(get<EbookWishlistRepository>())
}

private fun Scope.provideRemoveEbookWishlistUseCase(params: ParametersHolder): RemoveEbookWishlistUseCase {
    return RemoveEbookWishlistUseCase(get<EbookWishlistRepository>())
}

private fun Scope.provideGetProfileStoreFrontUseCase(params: ParametersHolder): GetProfileStoreFrontUseCase {
    return GetProfileStoreFrontUseCase(get<ProfileRepository>())
}

private fun Scope.provideGetFlashSaleUseCase(params: ParametersHolder): GetFlashSaleUseCase {
    // DiscountRepository also backs the cancel-promotion and save-campaign builders further down.
    return GetFlashSaleUseCase(get<DiscountRepository>())
}

private fun Scope.provideGetPurchaseChapterPromotionUseCase(params: ParametersHolder): GetPurchaseChapterPromotionUseCase {
    // The get-promotion, purchase-all and pay-wall builders all resolve
    // PurchaseChapterPromotionRepository.
    return GetPurchaseChapterPromotionUseCase(get<PurchaseChapterPromotionRepository>())
}

private fun Scope.providePurchaseAllChapterPromotionUseCase(params: ParametersHolder): PurchaseAllChapterPromotionUseCase {
    return PurchaseAllChapterPromotionUseCase(get<PurchaseChapterPromotionRepository>())
}

private fun Scope.provideGetWriterChallengeEventUseCase(params: ParametersHolder): GetWriterChallengeEventUseCase {
    // Six builders in this file resolve WriterChallengeRepository: the writer challenge event,
    // fragment redemption event, mission list, SendIsPintoAppInstalledUseCase, reward claim and
    // event detail builders.
    return GetWriterChallengeEventUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideGetFragmentRedemptionEventUseCase(params: ParametersHolder): GetFragmentRedemptionEventUseCase {
    // tunwalaiActivitiesViewModel requests this type with
    // get<GetFragmentRedemptionEventUseCase>().
    return GetFragmentRedemptionEventUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideGetMissionListUseCase(params: ParametersHolder): GetMissionListUseCase {
    return GetMissionListUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideSendIsPintoAppInstalledUseCase(params: ParametersHolder): SendIsPintoAppInstalledUseCase {
    return SendIsPintoAppInstalledUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideClaimMissionRewardItemUseCase(params: ParametersHolder): ClaimMissionRewardItemUseCase {
    return ClaimMissionRewardItemUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideGetPromoteTemplateBackgroundListUseCase(params: ParametersHolder): GetPromoteTemplateBackgroundListUseCase {
    return GetPromoteTemplateBackgroundListUseCase(get<PromoteTemplateRepository>())
}

private fun Scope.provideTrackSharingPromoteTemplateUseCase(params: ParametersHolder): TrackSharingPromoteTemplateUseCase {
    return TrackSharingPromoteTemplateUseCase(get<PromoteTemplateRepository>())
}

private fun Scope.provideAddStoryToFavoriteUseCase(params: ParametersHolder): AddStoryToFavoriteUseCase {
    // Adding, checking and updating favorites all resolve AddStoryToFavoriteRepository.
    return AddStoryToFavoriteUseCase(get<AddStoryToFavoriteRepository>())
}

private fun Scope.provideCheckStoryFavoritesUseCase(params: ParametersHolder): CheckStoryFavoritesUseCase {
    return CheckStoryFavoritesUseCase(get<AddStoryToFavoriteRepository>())
}

private fun Scope.provideUpdateStoryFavoriteUseCase(params: ParametersHolder): UpdateStoryFavoriteUseCase {
    return UpdateStoryFavoriteUseCase(get<AddStoryToFavoriteRepository>())
}

private fun Scope.provideAddEbookToWishlistUseCase(params: ParametersHolder): AddEbookToWishlistUseCase {
    // Separate from the ebook-detail wishlist builders: this one resolves
    // AddEbookToWishlistRepository, not EbookWishlistRepository.
    return AddEbookToWishlistUseCase(get<AddEbookToWishlistRepository>())
}

private fun Scope.provideGetPromotionSuggestionUseCase(params: ParametersHolder): GetPromotionSuggestionUseCase {
    return GetPromotionSuggestionUseCase(get<PromotionSuggestionRepository>())
}

private fun Scope.provideGetPromotionChapterPayWallUseCase(params: ParametersHolder): GetPromotionChapterPayWallUseCase {
    return GetPromotionChapterPayWallUseCase(get<PurchaseChapterPromotionRepository>())
}

private fun Scope.provideGetExpiringPromotionCountUseCase(params: ParametersHolder): GetExpiringPromotionCountUseCase {
    return GetExpiringPromotionCountUseCase(get<ExpiringPromotionRepository>())
}

private fun Scope.provideCancelStoryPromotionUseCase(params: ParametersHolder): CancelStoryPromotionUseCase {
    return CancelStoryPromotionUseCase(get<DiscountRepository>())
}

private fun Scope.provideSavePromotionCampaignUseCase(params: ParametersHolder): SavePromotionCampaignUseCase {
    return SavePromotionCampaignUseCase(get<DiscountRepository>())
}

private fun Scope.provideGetPurchaseEbookUnlockNovelChapterUseCase(params: ParametersHolder): GetPurchaseEbookUnlockNovelChapterUseCase {
    // Both ebook promotion builders, this one and the price tier list below, resolve
    // PurchaseEbookPromotionRepository.
    return GetPurchaseEbookUnlockNovelChapterUseCase(get<PurchaseEbookPromotionRepository>())
}

private fun Scope.provideGetEbookPriceTierListUseCase(params: ParametersHolder): GetEbookPriceTierListUseCase {
    return GetEbookPriceTierListUseCase(get<PurchaseEbookPromotionRepository>())
}

private fun Scope.provideGetMemberIdFromMelnevexIdUseCase(params: ParametersHolder): GetMemberIdFromMelnevexIdUseCase {
    return GetMemberIdFromMelnevexIdUseCase(get<MemberProfileRepository>())
}

private fun Scope.provideGetBlogDetailUseCase(params: ParametersHolder): GetBlogDetailUseCase {
    return GetBlogDetailUseCase(get<BlogRepository>())
}

private fun Scope.provideGetMyUserProfileUseCase(params: ParametersHolder): GetMyUserProfileUseCase {
    // Needs two dependencies, UserInfoStorage and EditMyProfileRepository, resolved in that
    // constructor order.
    return GetMyUserProfileUseCase(get<UserInfoStorage>(), get<EditMyProfileRepository>())
}

private fun Scope.provideGetEventDetailUseCase(params: ParametersHolder): GetEventDetailUseCase {
    return GetEventDetailUseCase(get<WriterChallengeRepository>())
}

private fun Scope.provideSignInWithEmailPasswordUseCase(params: ParametersHolder): SignInWithEmailPasswordUseCase {
    // Both sign-in builders pass the same four dependencies in the same order: OBAccountApiRetro,
    // UserApiService, MemberApiService, then UserInfoStorage.
    return SignInWithEmailPasswordUseCase(get<OBAccountApiRetro>(), get<UserApiService>(), get<MemberApiService>(), get<UserInfoStorage>())
}

private fun Scope.provideSignInWithFacebookUseCase(params: ParametersHolder): SignInWithFacebookUseCase {
    return SignInWithFacebookUseCase(get<OBAccountApiRetro>(), get<UserApiService>(), get<MemberApiService>(), get<UserInfoStorage>())
}

private fun Scope.provideRegisterAccountUseCase(params: ParametersHolder): RegisterAccountUseCase {
    // Registration and password reset need only OBAccountApiRetro, none of the user, member or
    // storage dependencies the sign-in builders take.
    return RegisterAccountUseCase(get<OBAccountApiRetro>())
}

private fun Scope.provideResetPasswordUseCase(params: ParametersHolder): ResetPasswordUseCase {
    return ResetPasswordUseCase(get<OBAccountApiRetro>())
}

fun provideStoryDao(context: Context): StoryDao {
    // Not a Koin builder: it takes a Context directly, asks NovelDatabase.getDatabase for the
    // database for that Context and returns its storyDao().
    return NovelDatabase.getDatabase(context).storyDao()
}

/**
 * The chat screen passes parametersOf(initialChatId, source, characterId, characterName), in that
 * order and each possibly null; everything else comes from the graph.
 */
fun provideAiCharacterChatViewModel(scope: Scope, parameterHolder: ParametersHolder): AiCharacterChatViewModel {
    // Caller values are read by index, not by name or type, and all four are String?, so swapping
    // two of them raises no error. For example, parametersOf("c1", null, "7", "N") yields
    // initialChatId "c1", a null source, initialCharacterId "7" and initialCharacterNameExtra "N".
    // Passing fewer than four values makes the index lookup fail. The other twenty-one arguments
    // come from scope.get(), each typed by its parameter.
    return AiCharacterChatViewModel(
        initialChatId = parameterHolder.get<String?>(0),
        source = parameterHolder.get<String?>(1),
        initialCharacterId = parameterHolder.get<String?>(2),
        initialCharacterNameExtra = parameterHolder.get<String?>(3),
        dispatcher = scope.get(),
        userSession = scope.get(),
        getChatDetailUseCase = scope.get(),
        getChatMessagesUseCase = scope.get(),
        createAiChatRoomUseCase = scope.get(),
        askChatUseCase = scope.get(),
        continueChatUseCase = scope.get(),
        regenerateChatMessageUseCase = scope.get(),
        cancelRegeneratedMessageUseCase = scope.get(),
        editChatMessageUseCase = scope.get(),
        deleteChatMessageUseCase = scope.get(),
        suggestChatReplyUseCase = scope.get(),
        getAiChatCreditUsageUseCase = scope.get(),
        getAiCreditBalanceUseCase = scope.get(),
        getAiModelsUseCase = scope.get(),
        getAiRegenerateReasonUseCase = scope.get(),
        estimateChatPriceUseCase = scope.get(),
        updateChatDetailUseCase = scope.get(),
        getCharacterAiDetailUseCase = scope.get(),
        submitCommentUseCase = scope.get(),
        getUserBalanceUseCase = scope.get(),
    )
}
