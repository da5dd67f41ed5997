package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.domain.GetUserBalanceUseCase
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.GetDailyCheckInUseCase
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepository
import com.melnevex.tunwalai.android.domain.usecase.story.CheckStoryFavoritesUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.UpdateStoryFavoriteUseCase
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.AcceptTunwalaiRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.GetTunwalaiPendingRegulationsUseCase
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentMutations
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentViewModel
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinCampaignUseCase
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.flow.ebook_promotion.EbookPriceTierViewModel
import com.melnevex.tunwalai.android.flow.ebook_promotion.PurchaseEbookUnlockNovelChapterViewModel
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetEbookPriceTierListUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetPurchaseEbookUnlockNovelChapterUseCase
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterRepository
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterViewModel
import com.melnevex.tunwalai.android.flow.edit_order_chapter.WriterStoryChapterListRepository
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileViewModel
import com.melnevex.tunwalai.android.flow.edit_profile.GetMyUserProfileUseCase
import com.melnevex.tunwalai.android.flow.expiring_promotion.ExpiringPromotionViewModel
import com.melnevex.tunwalai.android.flow.follow.FollowUserUseCase
import com.melnevex.tunwalai.android.flow.follow.GetWritersFollowedUseCase
import com.melnevex.tunwalai.android.flow.guestfeed.GuestFeedViewModel
import com.melnevex.tunwalai.android.flow.homecompose.HomeComposeFeedViewModel
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.viewmodel.TunwalaiRegulationViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepository
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.paging.ImportTransactionPagingSource
import com.melnevex.tunwalai.android.flow.inactivatefeed.InActivateFeedViewModel
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepository
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryViewModel
import com.melnevex.tunwalai.android.flow.my_story.presentation.mapper.TunWriterRegulationMapper
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedBadgeViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedFrameViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepository
import com.melnevex.tunwalai.android.flow.profile_frame.UpdateFrameBadgeRepository
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryRepository
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryViewModel
import com.melnevex.tunwalai.android.flow.reader.emoji.GetChapterReactionsUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionAvailableUseCase
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetFlashSaleUseCase
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepository
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountViewModel
import com.melnevex.tunwalai.android.flow.writer.discount.promotion.CancelStoryPromotionUseCase
import com.melnevex.tunwalai.android.flow.writer.discount.promotion.StoryPromotionViewModel
import com.melnevex.tunwalai.android.fragment.payment.EBookPaymentViewModel
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentWriterUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.CreateParagraphCommentReplyUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.CreateParagraphCommentUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.DeleteParagraphCommentReplyUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.DeleteParagraphCommentUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetChapterParagraphCommentsUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetChapterParagraphTextsUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetParagraphCommentRepliesUseCase
import com.melnevex.tunwalai.android.usecase.comment.paragraph.GetParagraphCommentsUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.AddEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.ebook_detail.RemoveEbookWishlistUseCase
import com.melnevex.tunwalai.android.usecase.guestfeed.GetGuestFeedUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHomeComposeContinueBookmarksUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedContentUseCase
import com.melnevex.tunwalai.android.usecase.house.GetHouseFeedsUseCase
import com.melnevex.tunwalai.android.usecase.inactivatefeed.GetInActivateFeedUseCase
import com.melnevex.tunwalai.android.utils.ImageResizer
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each module value only contributes its definitions once it is passed to Koin at startup.
 * viewModel definitions give each ViewModelStoreOwner its own instance, which is retained across
 * configuration changes and cleared with that owner.
 */
val commentModel = module {

    // The last constructor parameter is left at its default value
    viewModel {
        // Arguments are positional and must follow the constructor order. All twelve types differ,
        // so each get resolves to a separate definition.
        ParagraphCommentViewModel(
            get<GetChapterCommentWriterUseCase>(),
            get<ParagraphCommentMutations>(),
            get<GetChapterParagraphCommentsUseCase>(),
            get<GetChapterParagraphTextsUseCase>(),
            get<GetParagraphCommentsUseCase>(),
            get<GetParagraphCommentRepliesUseCase>(),
            get<GetReactionAvailableUseCase>(),
            get<GetChapterReactionsUseCase>(),
            get<CreateParagraphCommentUseCase>(),
            get<DeleteParagraphCommentUseCase>(),
            get<CreateParagraphCommentReplyUseCase>(),
            get<DeleteParagraphCommentReplyUseCase>()
        )
    }
}

val dataSourceModule = module {

    // factory builds a new ImportTransactionPagingSource on every get, so each
    // ImportTransactionViewModel receives its own instance. The Paging library does not allow an
    // invalidated PagingSource to be loaded again, so a single shared one would not work.
    factory { ImportTransactionPagingSource(get<ImportTransactionRepository>()) }
}

val discountModel = module {

    viewModel { DiscountViewModel(get<DiscountRepository>(), get<GetFlashSaleUseCase>()) }

    viewModel { StoryPromotionViewModel(get<CancelStoryPromotionUseCase>()) }
}

val ebookCatagoryViewModel = module {

    viewModel { EbookRankingCategoryViewModel(get<EbookRankingCategoryRepository>()) }
}

val ebookDetailViewModel = module {

    viewModel {
        // A new EbookDetailViewModel is created per owning screen, so state does not carry over
        // between two detail screens open at the same time.
        EbookDetailViewModel(
            get<ReviewRepository>()
        )
    }

    viewModel {
        // The billing dependency is looked up by its concrete class TunwalaiEbookBillingImpl. A
        // definition registered only under an interface type would not satisfy this lookup.
        // TunwalaiScheduler is passed directly instead of through get, so a Koin override cannot
        // replace it.
        EBookPaymentViewModel(
            get<TunwalaiEbookBillingImpl>(),
            TunwalaiScheduler
        )
    }

    viewModel {
        PurchaseEbookUnlockNovelChapterViewModel(
            get<GetPurchaseEbookUnlockNovelChapterUseCase>()
        )
    }

    viewModel { EbookPriceTierViewModel(get<GetEbookPriceTierListUseCase>()) }
}

val editOrderChapterModule = module {

    viewModel { EditOrderChapterViewModel(get<WriterStoryChapterListRepository>(), get<EditOrderChapterRepository>()) }
}

val editProfileFrameViewModel = module {

    viewModel { EditProfileFrameViewModel(get<UpdateFrameBadgeRepository>()) }

    viewModel { OwnedFrameViewModel(get<OwnedProfileFrameRepository>()) }

    viewModel { OwnedBadgeViewModel(get<OwnedProfileBadgeRepository>()) }
}

val editProfileViewModel = module {

    // ImageResizer must have its own definition somewhere in the loaded modules. Otherwise opening
    // the edit profile screen fails at resolution time.
    viewModel { EditMyProfileViewModel(get<EditMyProfileRepository>(), get<GetMyUserProfileUseCase>(), get<ImageResizer>()) }
}

val expiringPromotionViewModel = module {

    viewModel {
        ExpiringPromotionViewModel(
            get<ExpiringPromotionRepository>()
        )
    }
}

val homeViewModel = module {

    viewModel {
        // androidApplication() only works if Koin was started with an Android context. Otherwise
        // it throws when this ViewModel is built.
        HomeComposeFeedViewModel(
            androidApplication(),
            get<GetHouseFeedsUseCase>(),
            get<GetHouseFeedContentUseCase>(),
            get<GetHomeComposeContinueBookmarksUseCase>(),
            get<GetUserBalanceUseCase>(),
            get<GetKeyCoinCampaignUseCase>(),
            get<FollowUserUseCase>(),
            get<GetWritersFollowedUseCase>(),
            get<GetDailyCheckInUseCase>(),
            get<CheckStoryFavoritesUseCase>(),
            get<UpdateStoryFavoriteUseCase>(),
            get<AddEbookWishlistUseCase>(),
            get<RemoveEbookWishlistUseCase>()
        )
    }

    viewModel {
        TunwalaiRegulationViewModel(
            get<GetTunwalaiPendingRegulationsUseCase>(),
            get<AcceptTunwalaiRegulationUseCase>(),
            get<TunWriterRegulationMapper>()
        )
    }

    viewModel { GuestFeedViewModel(get<GetGuestFeedUseCase>()) }

    viewModel { InActivateFeedViewModel(get<GetInActivateFeedUseCase>()) }
}

val importTransactionModule = module {

    // The ImportTransactionPagingSource comes from dataSourceModule, so both modules must be
    // loaded together. Koin resolves get lazily, so a missing definition only throws when this
    // ViewModel is first requested, not when the modules start.
    viewModel { ImportTransactionViewModel(get<ImportTransactionPagingSource>()) }
}

val inventoryHistoryViewModel = module {

    viewModel { InventoryHistoryViewModel(get<InventoryHistoryRepository>()) }
}
