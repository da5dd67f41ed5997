package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.activity.login.LoginViewModel
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInViewModel
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemDetailViewModel
import com.melnevex.tunwalai.android.flow.mission.MissionListViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyStoryViewModel
import com.melnevex.tunwalai.android.flow.myshelf.ebook.MyShelfEbookViewModel
import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileActivityViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileComposeViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListViewModel
import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryViewModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateSummaryViewModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionViewModel
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionViewModel
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.ManagePromotionViewModel
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.GetPromotionSuggestionViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definitions here are found only if this module is in the list given to startKoin. A missing
 * dependency fails when the view model is first requested, not at startup.
 */
val mainCatalogModule = module {
    // viewModel gives each owning screen its own instance. It survives configuration changes and
    // is cleared with that owner.
    viewModel {
        MainCatalogViewModel(
            coroutineDispatcher = get(),
            allStoryBookmarksRepository = get(),
            allRecommendRepository = get()
        )
    }
}

val missionViewModel = module {
    viewModel { MissionListViewModel(missionListRepository = get()) }

    viewModel { DailyCheckInViewModel(checkInDailyUseCase = get()) }
}

val myNovelStoryModule = module {
    viewModel {
        // androidApplication() needs an Android context to have been given to startKoin. It
        // returns the Application, not an Activity, so the view model can hold it without keeping
        // a destroyed screen alive.
        MyNovelStoryViewModel(
            context = androidApplication(),
            myNovelImportCountRepository = get(),
            myNovelStoryRepository = get()
        )
    }
}

val myShelfViewModel = module {
    viewModel {
        MyShelfEbookViewModel(
            getProfileInfoUseCase = get(),
            // the review use case is resolved with its own parameters
            getMyReviewUseCase = get { paramsForMyShelfReview() }
        )
    }
}

val myStoryModule = module {
    viewModel {
        MyStoryViewModel(
            supportWriterStatusRepository = get(),
            getWriterChallengeEventUseCase = get(),
            getTunWriterPendingRegulationsUseCase = get(),
            acceptTunWriterRegulationUseCase = get(),
            tunWriterRegulationMapper = get()
        )
    }
}

val payPlusTransactionModule = module {
    viewModel {
        PayPlusTransactionViewModel(
            payPlusTransactionRepository = get()
        )
    }
}

val profileViewModel = module {
    viewModel {
        // UserStorage is passed directly rather than resolved with get(), so a Koin override of
        // its type does not reach this view model.
        ProfileViewModel(
            getProfileInfoUseCase = get(),
            getProfileSummaryUseCase = get(),
            getProfileIncomeUseCase = get(),
            userConfig = UserStorage,
            memberService = get()
        )
    }

    viewModel {
        ProfileComposeViewModel(get())
    }

    viewModel { ProfileActivityViewModel(get()) }

    viewModel {
        ProfileMainViewModel(
            getStoryProfileUseCase = get(),
            getEBookProfileUseCase = get(),
            getTunlistProfileUseCase = get(),
            getComicProfileUseCase = get(),
            getProfileStoreFrontUseCase = get()
        )
    }

    viewModel { ProfileStoryViewModel(profileRepository = get()) }
    viewModel { ProfileEbookViewModel(profileRepository = get()) }
    viewModel { ProfileTunListViewModel(profileRepository = get()) }
}

val promoteTemplateModule = module {
    viewModel { PromoteTemplateViewModel(get()) }
    viewModel { PromoteTemplateSummaryViewModel(get()) }
}

val promotionSuggestionViewModel = module {
    // Both arguments are resolved by parameter type, not by position in this call.
    viewModel { PromotionSuggestionViewModel(get(), get()) }
    viewModel { GetPromotionSuggestionViewModel(get()) }
}

val promotionViewModel = module {
    viewModel { ManagePromotionViewModel(get()) }
}

val itemInboxDetailViewModel = module {
    viewModel { ItemInboxDetailViewModel(repository = get()) }
}

val inventoryViewModel = module {
    viewModel { InventoryItemDetailViewModel(usecase = get()) }
}

val purchaseChapterPromotionViewModel = module {
    viewModel {
        PurchaseChapterPromotionViewModel(
            getPurchaseChapterPromotionUseCase = get(),
            getPromotionChapterPayWallUseCase = get(),
            purchaseAllChapterPromotionUseCase = get(),
        )
    }
}

val loginViewModel = module {
    // Each positional get() is resolved by the type of its constructor parameter. Reordering the
    // parameters needs no change here, but every parameter type must have a definition in a loaded
    // module.
    viewModel { LoginViewModel(get(), get(), get(), get(), get(), get()) }
}
