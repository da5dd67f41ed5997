package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.activity.event.ClaimFragmentRedemptionViewModel
import com.melnevex.tunwalai.android.datastore.DataStoreFactory
import com.melnevex.tunwalai.android.flow.category.comic.CategoryComicItemViewModel
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.paging.ImportTransactionPagingSource
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryViewModel
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyComicStoryViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileComicViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.ranking.comic.author.ComicAuthorBestSellerViewModel
import com.melnevex.tunwalai.android.flow.reader.ComicViewModel
import com.melnevex.tunwalai.android.flow.writer.SetComicDiscountViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.ComicEditorViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicChapterOrderViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterViewModel
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.delete.EditComicChapterDeleteViewModel
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountViewModel
import com.melnevex.tunwalai.android.flow.writer.discount.promotion.StoryPromotionViewModel
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * viewModel definitions are held in the owner's ViewModelStore, so the same instance survives
 * configuration changes until that owner is cleared.
 */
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

val comicModule = module {
    // A factory builds a new ShareQuoteManager on every injection. androidContext() throws unless
    // startKoin registered an Android context.
    factory { ShareQuoteManager(androidContext()) }

    // Each get() is resolved by the constructor parameter's type. A missing definition only fails
    // when this ViewModel is first requested, not when the module loads.
    viewModel { ComicViewModel(get(), get(), get(), get(), get(), get(), get()) }

    viewModel { ComicAuthorBestSellerViewModel(get(), get()) }

    viewModel { ProfileComicViewModel(get()) }
}

val comicCatagoryViewModel = module {
    viewModel { ComicRankingCategoryViewModel(get()) }

    viewModel { CategoryComicItemViewModel(get()) }
}

val comicWriterViewModel = module {
    viewModel { MyComicStoryViewModel(get()) }

    viewModel { EditComicDetailViewModel(get()) }

    viewModel { ComicEditorViewModel(get()) }
    
    viewModel { SetComicDiscountViewModel(get()) }

    viewModel { EditComicChapterViewModel(get()) }

    viewModel { EditComicChapterDeleteViewModel(get()) }

    viewModel { EditComicChapterOrderViewModel(get()) }

}

val dataSourceModule = module {
    // A factory, not a single, so every injection gets a fresh ImportTransactionPagingSource and
    // none is shared between callers.
    factory { ImportTransactionPagingSource(get()) }
}

val dataStoreModule = module {
    // A single, so one DataStoreFactory is shared by all injections for as long as Koin runs.
    single { DataStoreFactory(get()) }
}

val discountModel = module {
    viewModel { DiscountViewModel(get()) }
    viewModel { StoryPromotionViewModel(get()) }
}

val ebookCatagoryViewModel = module {
    viewModel { EbookRankingCategoryViewModel(get()) }
}
