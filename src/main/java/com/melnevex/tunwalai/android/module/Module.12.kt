package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.TunwalaiBillingImpl
import com.melnevex.tunwalai.android.activity.event.ClaimFragmentRedemptionViewModel
import com.melnevex.tunwalai.android.dao.ReactionAvailableDao
import com.melnevex.tunwalai.android.dao.VideoDao
import com.melnevex.tunwalai.android.database.ReactionAvailableDatabase
import com.melnevex.tunwalai.android.database.VideoDatabase
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailViewModel
import com.melnevex.tunwalai.android.flow.blog.BlogCommentViewModel
import com.melnevex.tunwalai.android.flow.blog.BlogDetailViewModel
import com.melnevex.tunwalai.android.flow.blog.BlogsViewModel
import com.melnevex.tunwalai.android.flow.category.comic.CategoryComicItemViewModel
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseViewModel
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryViewModel
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyComicStoryViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileComicViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.comic.author.ComicAuthorBestSellerViewModel
import com.melnevex.tunwalai.android.flow.writer.SetComicDiscountViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.ComicEditorViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicChapterOrderViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.SortComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Koin modules that wire the app's view models, billing and DAOs.

val apiCharacterModule = module {

    viewModel { AiCharacterDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

val apiModule = module {

    // factory makes a new DAO lookup on every request. A VideoDatabase definition must be in a
    // loaded module, or resolution fails when the DAO is first requested.
    factory<VideoDao> { get<VideoDatabase>().videoDao() }

    factory<ReactionAvailableDao> { get<ReactionAvailableDatabase>().reactionAvailableDao() }
}

val billingModule = module {

    // single keeps one billing instance for the whole app. androidContext() throws at creation if
    // Koin was started without an Android context.
    single<TunwalaiBilling> { TunwalaiBillingImpl(androidContext(), get(), get()) }
}

val blogsModel = module {

    viewModel { BlogsViewModel(get()) }

    viewModel { BlogDetailViewModel(get()) }
}

val claimFragmentRedemptionViewModel = module {

    viewModel { ClaimFragmentRedemptionViewModel(get()) }
}

val claimInventoryViewModel = module {

    viewModel { ClaimInventoryViewModel(get()) }
}

val claimPurchaseModule = module {

    viewModel { ClaimPurchaseViewModel(get()) }
}

val claimedItemHistoryViewModel = module {

    viewModel { ClaimedItemHistoryViewModel(get()) }
}

val comicCatagoryViewModel = module {

    viewModel { ComicRankingCategoryViewModel(get()) }

    viewModel { CategoryComicItemViewModel(get()) }
}

val comicModule = module {

    viewModel { ComicAuthorBestSellerViewModel(get()) }

    viewModel { ProfileComicViewModel(get()) }
}

val comicWriterViewModel = module {

    viewModel { MyComicStoryViewModel(get(), get(), get(), get(), get()) }

    viewModel {
        // Each get() is resolved by its parameter's type, not its position. Two parameters of the
        // same type receive the same definition, and a type with no definition fails only when
        // this view model is first created.
        EditComicDetailViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel { ComicEditorViewModel(get(), get(), get(), get()) }

    viewModel { SetComicDiscountViewModel(get()) }

    // Here the context comes from androidContext(), which is the Context given to Koin at startup,
    // not from the hosting screen.
    viewModel { EditComicChapterViewModel(androidContext(), get(), get(), get(), get(), get(), get()) }

    // The explicit type argument names the use case this view model needs. Resolution fails if no
    // SortComicChapterUseCase definition is loaded.
    viewModel { EditComicChapterOrderViewModel(get<SortComicChapterUseCase>()) }
}

val commentModel = module {

    viewModel { BlogCommentViewModel(get()) }
}
