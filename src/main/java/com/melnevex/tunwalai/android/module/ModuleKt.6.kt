@file:JvmName("ModuleKt")

package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.ads.TunwalaiInterstitialCaller
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.AiCharacterChatHistoryViewModel
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import com.melnevex.tunwalai.android.flow.coin.SetupCoinViewModel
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
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserInfo
import com.melnevex.tunwalai.android.utils.UserSessionProvider
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import com.melnevex.tunwalai.android.viewmodel.TopUpViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Koin modules: view models are registered as factories, shared helpers as singletons.

val setKeyCoinViewModel = module {
    // Each get() resolves by the constructor parameter's type, so every use case must be defined
    // in a loaded module.
    viewModel {
        SetKeyCoinViewModel(
                purchaseKeyCoinByBillingUseCase = get(),
                checkHasReceiptPurchaseUseCase = get(),
            )
    }
}

val settingViewModel = module {
    viewModel {
        SettingViewModel(
            coroutineDispatcherProvider = get(),
            getTMSInfoUseCase = get(),
            acceptPdpaUseCase = get(),
            acceptTmsUseCase = get(),
            updateUserInfoUseCase = get(),
            getUserInfoUseCase = get()
        )
    }
}

val setupCoinViewModel = module {
    viewModel {
        SetupCoinViewModel(
            getInitSetUpKeyCoinListUseCase = get(),
            getListCoinUseCase = get(),
            getKeyCoinBillingDetailUseCase = get(),
            checkHasReceiptPurchaseUseCase = get(),
        )
    }
}

val storyDetailModule = module {
    viewModel {
        StoryDetailViewModel(
            getStoryDetailUseCase = get(),
            getStoryChapterUseCase = get(),
            followUseCase = get(),
            unfollowUseCase = get(),
            getFollowOtherOptionsUseCase = get(),
            templateLocaleUseCase = get()
        )
    }
}

val topUpModule = module {
    viewModel {
        TopUpViewModel(
            topUpUseCase = get(),
            getListPaymentChannelUseCase = get(),
        )
    }
}

val tunwalaiActivitiesViewModel = module {
    viewModel {
        TunwalaiActivitiesViewModel(
            coroutineDispatcherProvider = get(),
            getActivityDesignDataUseCase = get(),
            getActivityDataUseCase = get(),
            setUserClickActivityUseCase = get()
        )
    }
}

val userFollowViewModel = module {
    viewModel {
        UserFollowViewModel(
            coroutineDispatcherProvider = get(),
            getUserFollowUseCase = get(),
            getUserLockInfoUseCase = get()
        )
    }
}

val userModule = module {
    single<UserInfo> {
        // The lambda defers resolving this dependency until UserInfo first reads the value, so
        // building the singleton does not resolve it up front.
        UserInfo(lazy { get() })
    }

    // get() here needs a CoroutineScope definition in some loaded module. Without one, resolution
    // fails when this singleton is first requested.
    single<UserInfoStorage> {
        UserInfoStorage(
            getUserInfoUseCase = get(),
            coroutineScope = get()
        )
    }

    single<KeyUIUpdater> {
        KeyUIUpdater(lazyOf(get<UserInfoStorage>()))
    }

    single<UserSessionProvider> {
        UserSessionProvider(
            lazyOf(get<UserInfoStorage>()),
            get()
        )
    }
}

val utilsModule = module {
    single<CoroutineDispatcherProvider> {
        // The first two slots both receive Dispatchers.Main and only the third receives IO, so
        // code using either of the first two runs on the main thread.
        CoroutineDispatcherProvider(Dispatchers.Main, Dispatchers.Main, Dispatchers.IO)
    }

    single<PDPAManager> {
        PDPAManager(
            migrate = get(),
            navigationManagerService = get(),
            userInfoProvider = get()
        )
    }

    // A factory, unlike the singletons around it, so every injection gets its own ImageResizer.
    factory<ImageResizer> {
        ImageResizer(
            context = get()
        )
    }

    single<TunwalaiInterstitialCaller> {
        TunwalaiInterstitialCaller(
            handlerActivityLifeCycle = get()
        )
    }

    single<PromotionSuggestionManager> {
        PromotionSuggestionManager(
            coroutineScope = get(),
            coroutineDispatcherProvider = get(),
            templateAdPromotion = get(),
            navigationManagerService = get(),
            creativeAdcodePromotion = get(),
            userInfoProvider = get()
        )
    }
}

val vipViewModel = module {
    viewModel {
        VIPViewModel(
            getVIPTemplateUseCase = get(),
            getVIPSubscriptionPackageUseCase = get(),
            getVIPBillingDetailUseCase = get(),
            getVIPBillingCycleUseCase = get(),
            getVIPPackageUseCase = get(),
            purchaseVIPByBillingUseCase = get(),
            checkHasReceiptPurchaseUseCase = get(),
        )
    }
}

/**
 * The comic view model receives six of the twelve use cases that the main view model is given.
 */
val writerReportViewModel = module {
    viewModel {
        MainWriterReportComicViewModel(
            getDashboardComicUseCase = get(),
            getDashboardDailyNovelUseCase = get(),
            getDashboardMonthlyNovelUseCase = get(),
            getDashboardMonthlyComicUseCase = get(),
            getWriterIncomeUseCase = get(),
            getDashboardDailyComicUseCase = get(),
            getNovelDailyReportUseCase = get(),
            getEbookListReportUseCase = get(),
            getComicMonthlyPaymentReportUseCase = get(),
            getNovelMonthlyPaymentReportUseCase = get(),
            getUserInfoUseCase = get(),
            getStoryListWriterReportUseCase = get(),

            )
    }

    // Registered with factory rather than viewModel, so each get() builds a new instance that is
    // not held by a ViewModelStore and does not survive configuration changes.
    factory {
        ComicWriterReportViewModel(
            getDashboardComicUseCase = get(),
            getDashboardDailyNovelUseCase = get(),
            getDashboardMonthlyNovelUseCase = get(),
            getDashboardMonthlyComicUseCase = get(),
            getWriterIncomeUseCase = get(),
            getDashboardDailyComicUseCase = get(),
        )
    }
}

val writerStoryViewModel = module {
    factory {
        EditNovelViewModel(
            get(),
        )
    }

    factory {
        EbookCategoryViewModel(
            get(),
        )
    }
}

val aiCharacterChatHistoryModule = module {
    viewModel {
        AiCharacterChatHistoryViewModel(
            getChatHistoryUseCase = get(),
            deleteChatHistoryUseCase = get(),
            coroutineDispatcherProvider = get()
        )
    }
}
