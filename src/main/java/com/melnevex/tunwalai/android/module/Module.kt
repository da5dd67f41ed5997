package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.usecase.search.SearchContentUseCase
import com.melnevex.tunwalai.android.usecase.search.GetSearchCategoriesUseCase
import com.melnevex.tunwalai.android.usecase.explore_list.GetExploreListPageUseCase
import com.melnevex.tunwalai.android.usecase.see_all_ranking.GetSeeAllRankingPageUseCase
import com.melnevex.shared.models.home.StoryType
import com.melnevex.tunwalai.android.datastore.DataStoreFactory
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetupCoinViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.PromotionSuggestionListViewModel
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepository
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepositoryImpl
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailUtil
import com.melnevex.tunwalai.android.flow.reader.LocalChapterDetailDataSource
import com.melnevex.tunwalai.android.flow.reader.NovelViewModel
import com.melnevex.tunwalai.android.flow.reader.RemoteChapterDetailDataSource
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.ReviewViewModel
import com.melnevex.tunwalai.android.flow.review.WriteReviewViewModel
import com.melnevex.tunwalai.android.flow.review.domain.AddReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.AddReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetMyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.GetUserLikeReviewsUseCase
import com.melnevex.tunwalai.android.flow.review.domain.LikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UnlikeReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReviewUseCase
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewViewModel
import com.melnevex.tunwalai.android.viewmodel.ChapterPromotionViewModel
import java.util.HashSet
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.domain.GetChapterOptionUseCase
import com.melnevex.tunwalai.android.flow.follow.FollowType
import com.melnevex.tunwalai.android.flow.follow.UserFollowRepository
import com.melnevex.tunwalai.android.flow.follow.UserFollowViewModel
import com.melnevex.tunwalai.android.flow.home.GetHomeWidgetUseCase
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepository
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
import com.melnevex.tunwalai.android.flow.review.ReviewRepository
import com.melnevex.tunwalai.android.flow.review.domain.DeleteReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.ReportReviewUseCase
import com.melnevex.tunwalai.android.flow.review.domain.UpdateReplyReviewUseCase
import com.melnevex.tunwalai.android.flow.writer_report.ChartType
import com.melnevex.tunwalai.android.flow.writer_report.comic.ComicWriterReportViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetComicChartUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.melnevex.tunwalai.android.flow.blog.BlogCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.ChapterCommentEntryViewModel
import com.melnevex.tunwalai.android.flow.comment.CommentChapterViewModel
import com.melnevex.tunwalai.android.flow.comment.CommentStoryViewModel
import com.melnevex.tunwalai.android.flow.comment.DefaultReplyCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentViewModel
import com.melnevex.tunwalai.android.flow.comment.sticker.CommentStickerViewModel
import com.melnevex.tunwalai.android.flow.comment.video.CommentVideoViewModel
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentContentTypeUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentWriterUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetChapterCommentsUseCase
import com.melnevex.tunwalai.android.usecase.comment.GetStoryCommentsUseCase
import com.melnevex.tunwalai.android.usecase.story_detail.GetStoryDetailInformationUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.SubmitCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.DeleteCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.UnPinCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.PinCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.GetPinnedCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepositoryImpl
import com.melnevex.tunwalai.android.flow.comment.data.CommentRepository
import com.melnevex.tunwalai.android.usecase.comment.GetVideoCommentsUseCase
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailViewModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.AiCharacterTermAndConViewModel
import com.melnevex.tunwalai.android.flow.explore_list.ExploreListViewModel
import com.melnevex.tunwalai.android.flow.guestfeed.GuestFeedViewModel
import com.melnevex.tunwalai.android.flow.home.HomeWidgetViewModel
import com.melnevex.tunwalai.android.flow.homecompose.HomeComposeFeedViewModel
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.viewmodel.TunwalaiRegulationViewModel
import com.melnevex.tunwalai.android.flow.inactivatefeed.InActivateFeedViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyStoryViewModel
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import com.melnevex.tunwalai.android.flow.my_story.dream_chat.MyStoryDreamChatViewModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.SeeAllRankingViewModel
import com.melnevex.tunwalai.android.flow.balance.BalanceViewModel
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.viewmodel.ConvertKeyToCoinViewModel
import com.melnevex.tunwalai.android.flow.mainvideo.VideoMainViewModel
import com.melnevex.tunwalai.android.flow.video.VideoDetailViewModel
import com.melnevex.tunwalai.android.flow.video.VideoPlayerViewModel
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoViewModel
import com.melnevex.tunwalai.android.flow.video.player.VideoPlayerFragmentViewModel
import com.melnevex.tunwalai.android.activity.event.EventDetailActivitiesViewModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardViewModel
import com.melnevex.tunwalai.android.flow.myshelf.TunListFavoriteViewModel
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.addstory.TunListAddStoryViewModel
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.create.TunListCreateViewModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailViewModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentViewModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.TunListReplyCommentViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunListEditViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.EditTunListSortingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.recommend.TunListRecommendViewModel
import com.melnevex.tunwalai.android.flow.tunlist.seemore.TunListSeeMoreViewModel
import org.koin.android.ext.koin.androidContext
import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import com.melnevex.tunwalai.android.flow.search_compose.SearchComposeViewModel
import org.koin.core.module.Module
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.api.apiretro.AiCharacterApiService
import com.melnevex.tunwalai.android.api.apiretro.AiCharacterWithoutCertApiService
import com.melnevex.tunwalai.android.api.apiretro.AnalyticApiRetro
import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.domain.usecase.ai_character_search.SearchAiCharactersUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.GetCreatorProgramStatusUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterAiDetailUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.GetStickerListUseCase
import com.melnevex.tunwalai.android.flow.comment.data.CommentStickerRepositoryImpl
import com.melnevex.tunwalai.android.flow.comment.data.CommentStickerRepository
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepositoryImpl
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepository
import com.melnevex.tunwalai.android.flow.follow.FollowMemberRepositoryImpl
import com.melnevex.tunwalai.android.flow.follow.FollowMemberRepository
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo.CampaignRepositoryImpl
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.apiretro.GooglePlayStoreApiService
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MelnevexPlayStoreApiService
import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.pinto.PintoRetroApi
import com.melnevex.tunwalai.android.dao.ReactionAvailableDao
import com.melnevex.tunwalai.android.dao.VideoDao
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.database.ReactionAvailableDatabase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.database.VideoDatabase
import com.melnevex.tunwalai.android.flow.blog.BlogDetailViewModel
import com.melnevex.tunwalai.android.flow.blog.BlogsViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.in_app.BillingClientManager
import com.melnevex.tunwalai.android.activity.event.ClaimFragmentRedemptionViewModel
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
import com.melnevex.tunwalai.android.activity.login.LoginViewModel
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInViewModel
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookDetailViewModel
import com.melnevex.tunwalai.android.flow.ebook_promotion.EbookPriceTierViewModel
import com.melnevex.tunwalai.android.flow.ebook_promotion.PurchaseEbookUnlockNovelChapterViewModel
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterViewModel
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileViewModel
import com.melnevex.tunwalai.android.flow.expiring_promotion.ExpiringPromotionViewModel
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionViewModel
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemDetailViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemViewModel
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryViewModel
import com.melnevex.tunwalai.android.flow.mission.MissionListViewModel
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryViewModel
import com.melnevex.tunwalai.android.flow.novel_home.MainCatalogViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedBadgeViewModel
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedFrameViewModel
import com.melnevex.tunwalai.android.flow.sign_up.presentation.viewmodel.SignUpRegulationViewModel
import com.melnevex.tunwalai.android.fragment.payment.EBookPaymentViewModel
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melnevex.tunwalai.android.flow.myshelf.ebook.MyShelfEbookViewModel
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionViewModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateSummaryViewModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateViewModel
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionViewModel
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterViewModel
import com.melnevex.tunwalai.android.flow.reward_video.RewardAdsViewModel
import com.melnevex.tunwalai.android.flow.section.ebook.SectionEbookViewModel
import com.melnevex.tunwalai.android.flow.section.story.SectionStoryViewModel
import com.melnevex.tunwalai.android.flow.section.tunlist.SectionTunlistViewModel
import com.melnevex.tunwalai.android.flow.section.video.SectionVideoViewModel
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionViewModel
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.AllChapterOnePriceViewModel
import com.melnevex.tunwalai.android.flow.writer.manage_promotion.ManagePromotionViewModel
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostViewModel
import com.melnevex.tunwalai.android.viewmodel.GetPromotionSuggestionViewModel
import com.melnevex.tunwalai.android.TunwalaiBillingImpl
import com.melnevex.tunwalai.android.flow.writer.comic.SortComicChapterUseCase
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.domain.GetUserBalanceUseCase
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.GetDailyCheckInUseCase
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepository
import com.melnevex.tunwalai.android.domain.usecase.story.CheckStoryFavoritesUseCase
import com.melnevex.tunwalai.android.domain.usecase.story.UpdateStoryFavoriteUseCase
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.AcceptTunwalaiRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.tunwalai_regulation.GetTunwalaiPendingRegulationsUseCase
import com.melnevex.tunwalai.android.flow.comment.ParagraphCommentMutations
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinCampaignUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetEbookPriceTierListUseCase
import com.melnevex.tunwalai.android.flow.ebook_promotion.domain.GetPurchaseEbookUnlockNovelChapterUseCase
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterRepository
import com.melnevex.tunwalai.android.flow.edit_order_chapter.WriterStoryChapterListRepository
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepository
import com.melnevex.tunwalai.android.flow.edit_profile.GetMyUserProfileUseCase
import com.melnevex.tunwalai.android.flow.follow.FollowUserUseCase
import com.melnevex.tunwalai.android.flow.follow.GetWritersFollowedUseCase
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepository
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepository
import com.melnevex.tunwalai.android.flow.my_story.presentation.mapper.TunWriterRegulationMapper
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepository
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepository
import com.melnevex.tunwalai.android.flow.profile_frame.UpdateFrameBadgeRepository
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryRepository
import com.melnevex.tunwalai.android.flow.reader.emoji.GetChapterReactionsUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionAvailableUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetFlashSaleUseCase
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepository
import com.melnevex.tunwalai.android.flow.writer.discount.promotion.CancelStoryPromotionUseCase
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
import com.melnevex.tunwalai.android.flow.profile.ProfileActivityViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileComposeViewModel
import com.melnevex.tunwalai.android.flow.profile.ProfileViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainViewModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListViewModel
import com.melnevex.tunwalai.android.flow.profile.story.ProfileStoryViewModel
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.data.repository.UploadImageRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.data.repository.house.HouseRepositoryImpl
import com.melnevex.tunwalai.android.flow.category.comic.ComicCategoryItemRepository
import com.melnevex.tunwalai.android.flow.category.comic.ComicCategoryItemRepositoryImpl
import com.melnevex.tunwalai.android.flow.coin.ComicChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.NovelChapterOptionRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepositoryImpl
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.ComicWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.EbookWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.NovelWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepository
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.UserPriceListRepository
import com.melnevex.tunwalai.android.flow.payment.UserPriceListRepositoryImpl
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryImpl
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryRepository
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryImpl
import com.melnevex.tunwalai.android.flow.review.ReplyReviewEbookRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReplyReviewNovelRepositoryImpl
import com.melnevex.tunwalai.android.flow.section.SectionListRepository
import com.melnevex.tunwalai.android.flow.section.SectionListRepositoryImpl
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountRepository
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.WriterReporitoryImpl
import com.melnevex.tunwalai.android.flow.writer.WriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepository
import com.melnevex.tunwalai.android.flow.writer.data.PintoRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.domain.NovelStoryMetaRepository
import com.melnevex.tunwalai.android.flow.writer.domain.NovelStoryMetaRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.domain.NovelWriterRepository
import com.melnevex.tunwalai.android.flow.writer.domain.NovelWriterRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.domain.StoryCategoryRepository
import com.melnevex.tunwalai.android.flow.writer.domain.StoryCategoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookMetaRepository
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookMetaRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.ebook.WriterEbookCategoryRepository
import com.melnevex.tunwalai.android.flow.writer.ebook.WriterEbookCategoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepository
import com.melnevex.tunwalai.android.flow.writer_report.WriterReportRepositoryImpl
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInRepository
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterDetailRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterProfileRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterProfileRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterSearchRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterSearchRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ebook.AddEbookToWishlistRepository
import com.melnevex.tunwalai.android.data.repository.ebook.AddEbookToWishlistRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ebook.EbookDetailSupplementRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookDetailSupplementRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ebook.EbookPurchaseRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookPurchaseRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ebook.EbookReaderRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookReaderRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.search.SearchRepository
import com.melnevex.tunwalai.android.data.repository.search.SearchRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.story.AddStoryToFavoriteRepository
import com.melnevex.tunwalai.android.data.repository.story.AddStoryToFavoriteRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.tun_writer_regulation.TunWriterRegulationRepository
import com.melnevex.tunwalai.android.data.repository.tun_writer_regulation.TunWriterRegulationRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepository
import com.melnevex.tunwalai.android.data.repository.writer_challenge.WriterChallengeRepositoryImpl
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepository
import com.melnevex.tunwalai.android.flow.blog.BlogCommentRepositoryImpl
import com.melnevex.tunwalai.android.flow.blog.BlogRepository
import com.melnevex.tunwalai.android.flow.blog.BlogRepositoryImpl
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PurchaseEbookPromotionRepository
import com.melnevex.tunwalai.android.flow.ebook_promotion.data.PurchaseEbookPromotionRepositoryImpl
import com.melnevex.tunwalai.android.flow.follow.UserFollowerRepositoryImpl
import com.melnevex.tunwalai.android.flow.follow.UserFollowingRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.LocalSupportWriterStatusDataSource
import com.melnevex.tunwalai.android.flow.my_story.RemoteSupportWriterStatusDataSource
import com.melnevex.tunwalai.android.flow.my_story.SupportWriterStatusRepository
import com.melnevex.tunwalai.android.flow.my_story.SupportWriterStatusRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile.MemberProfileRepository
import com.melnevex.tunwalai.android.flow.profile.MemberProfileRepositoryImpl
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateRepository
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateRepositoryImpl
import com.melnevex.tunwalai.android.flow.promotion_suggestion.PromotionSuggestionRepository
import com.melnevex.tunwalai.android.flow.promotion_suggestion.StoryPromotionSuggestionRepositoryImpl
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.ComicPromotionSuggestionListRepositoryImpl
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.EbookPromotionSuggestionListRepositoryImpl
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.NovelPromotionSuggestionListRepositoryImpl
import com.melnevex.tunwalai.android.flow.promotion_suggestion.list.PromotionSuggestionListRepository
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionRepository
import com.melnevex.tunwalai.android.flow.story_detail.purchase_chapter_promotion.PurchaseChapterPromotionRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.AnnouncementInboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepository
import com.melnevex.tunwalai.android.data.repository.EmojiParagraphRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepository
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.InboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ItemInboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepository
import com.melnevex.tunwalai.android.data.repository.paragraphcomment.ParagraphCommentRepositoryImpl
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail.ItemInboxDetailRepositoryImpl
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryRepository
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ClaimedItemHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteAllBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteAllBookmarksRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.LocalMyNovelStoryDataSource
import com.melnevex.tunwalai.android.flow.my_story.MyNovelImportCountRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelImportCountRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryRepository
import com.melnevex.tunwalai.android.flow.my_story.MyNovelStoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.RemoteMyNovelImportCountDataSource
import com.melnevex.tunwalai.android.flow.my_story.RemoteMyNovelStoryDataSource
import com.melnevex.tunwalai.android.flow.novel_home.AllRecommendRepositoryImpl
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepositoryImpl
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepository
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryFavoriteRepositoryImpl
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepository
import com.melnevex.tunwalai.android.flow.novel_home.UploadLocalReadHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.pdpa.AccountRepository
import com.melnevex.tunwalai.android.flow.pdpa.AccountRepositoryImpl
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepositoryImpl
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkRepository
import com.melnevex.tunwalai.android.flow.reader.SaveStoryBookmarkRepositoryImpl
import com.melnevex.tunwalai.android.flow.reader.ScheduleChapterUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.AddReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.DeleteReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reader.emoji.GetReactionParagraphUseCase
import com.melnevex.tunwalai.android.flow.reward_video.RewardVideoRepository
import com.melnevex.tunwalai.android.flow.reward_video.RewardVideoRepositoryImpl
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepositoryImpl
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinViewModel
import com.melnevex.tunwalai.android.flow.edit_profile.EditMyProfileRepositoryImpl
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryRepository
import com.melnevex.tunwalai.android.flow.inventory.claim.ClaimInventoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.inventory.history.InventoryHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepositoryImpl
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepository
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepository
import com.melnevex.tunwalai.android.flow.profile.CatalogProfileRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile.ProfileRepository
import com.melnevex.tunwalai.android.flow.profile.ProfileRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileBadgeRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile_frame.OwnedProfileFrameRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile_frame.UpdateFrameBadgeRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReviewEbookRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReviewNovelRepositoryImpl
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
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AddChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AddChatNoteUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.AskChatUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.CancelRegeneratedMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.ContinueChatUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatHistoryUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatMuteWordUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EstimateChatPriceUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiCharacterFeedUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiChatCreditUsageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiCreditBalanceUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiRegenerateReasonUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetCharactersUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatMessagesCountUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatMessagesUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatMuteWordsUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatNotesUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetFollowUpCountUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetFollowUpUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.MarkFollowUpReadUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.RegenerateChatMessageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.SuggestChatReplyUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.TrackAiCharacterFeedSmartBannerClickUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con.AcceptAiCharacterRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_term_and_con.GetAiCharacterPendingRegulationsUseCase
import com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation.AcceptTunWriterRegulationUseCase
import com.melnevex.tunwalai.android.domain.usecase.tun_writer_regulation.GetTunWriterPendingRegulationsUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.repo.CampaignRepository
import com.melnevex.tunwalai.android.usecase.ai_character_create.CreateCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.DeleteCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GetImageStylesUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.UpdateCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UploadUserRoleImageUseCase
import android.content.Context
import com.melnevex.tunwalai.android.api.AiCharacterAPI
import com.melnevex.tunwalai.android.api.AiCharacterWithoutTokenAPI
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.api.CampaignAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.CheckInDailyUseCase
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.flow.inventory.GetInventoryItemDetailUseCase
import com.melnevex.tunwalai.android.flow.inventory.GetInventoryItemListUseCase
import com.melnevex.tunwalai.android.flow.sign_up.data.SignUpEmailRepositoryImpl
import com.melnevex.tunwalai.android.flow.sign_up.data.SignUpRegulationRepositoryImpl
import com.melnevex.tunwalai.android.flow.sign_up.domain.SignUpEmailRepository
import com.melnevex.tunwalai.android.flow.sign_up.domain.SignUpRegulationRepository
import com.melnevex.tunwalai.android.flow.tunlist.addstory.AddStoryToTunListUseCase
import com.melnevex.tunwalai.android.flow.tunlist.create.CreateTunListUseCase
import com.melnevex.tunwalai.android.flow.video.domain.DeleteAllVideoProgressUseCase
import com.melnevex.tunwalai.android.flow.video.domain.DeleteVideoProgressUseCase
import com.melnevex.tunwalai.android.flow.video.domain.SelectVideoProgressUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.CreateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.DeleteNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetNovelStoryMetaUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.UpdateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.flow.writer.ebook.GetEbookMetaUseCase
import com.melnevex.tunwalai.android.flow.writer.ebook.GetWriterEbookCategoryUseCase
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditNovelViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.MainWriterReportComicViewModel
import com.melnevex.tunwalai.android.flow.writer_report.comic.domain.GetWriterReportComicListUseCase
import com.melnevex.tunwalai.android.manager.PDPAManager
import com.melnevex.tunwalai.android.usecase.sign_up.CheckSignUpEmailUseCase
import com.melnevex.tunwalai.android.usecase.sign_up.GetSignUpRegulationUseCase
import com.melnevex.tunwalai.android.utils.KeyUIUpdater
import com.melnevex.tunwalai.android.utils.UserInfo
import com.melnevex.tunwalai.android.utils.UserInfoImpl
import com.melnevex.tunwalai.android.utils.UserSessionProvider
import com.melnevex.tunwalai.android.utils.UserSessionProviderImpl
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl
import com.melnevex.tunwalai.android.api.GooglePlayStoreAPI
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.MelnevexPlayStoreAPI
import com.melnevex.tunwalai.android.api.PayPlusApi
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.DeviceRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.UserRepositoryImpl
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.ai_character_search.data.AiCharacterSearchHistoryLocalDataSource
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data.AiCharacterStartupModalLocalDataSource
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data.AiCharacterStartupModalSharePrefDataSource
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinRepository
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinRepositoryImpl
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterRepositoryImpl
import com.melnevex.tunwalai.android.flow.edit_order_chapter.RemoteEditOrderChapterDataSource
import com.melnevex.tunwalai.android.flow.edit_order_chapter.RemoteWriterStoryChapterListDataSource
import com.melnevex.tunwalai.android.flow.edit_order_chapter.WriterStoryChapterListRepositoryImpl
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionRepository
import com.melnevex.tunwalai.android.flow.payment.payplus_transaction.PayPlusTransactionRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile.domain.CacheProfileAboutUseCase
import com.melnevex.tunwalai.android.flow.reader.CatalogChapterInfoRepository
import com.melnevex.tunwalai.android.flow.reader.CatalogChapterInfoRepositoryImpl
import com.melnevex.tunwalai.android.flow.search_compose.presentation.mapper.SearchResultUiModelMapper
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingRepositoryImpl
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.schedule_post.DeleteSchedulePostRepository
import com.melnevex.tunwalai.android.flow.writer.schedule_post.DeleteSchedulePostRepositoryImpl
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SetSchedulePostRepository
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SetSchedulePostRepositoryImpl
import com.melnevex.tunwalai.android.usecase.GetLocalNotificationListUseCase
import com.melnevex.tunwalai.android.usecase.WriteLocalNotificationListUseCase
import com.melnevex.tunwalai.android.flow.ai_character_search.AiCharacterSearchViewModel
import com.melnevex.tunwalai.android.flow.ai_character_search.presentation.mapper.AiCharacterSearchCharacterUiMapper
import com.melnevex.tunwalai.android.flow.ai_character_search.presentation.mapper.AiCharacterSearchResultUiMapper
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.AiCharacterAdditionalMemoryViewModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatViewModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.AiCharacterForbiddenWordsViewModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.AiCharacterYourRoleViewModel
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileHeaderToUiProfileHeaderMapper
import com.melnevex.tunwalai.android.flow.profile.section.ProfileDreamChatViewModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.AiCharacterFeedViewModel
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.AiCharacterStartupModalViewModel
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.GetAiCharacterStartupModalUseCase
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.SetAiCharacterStartupModalShownUseCase
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.AiCharacterChatHistoryViewModel
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.CreateAiChatRoomUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiModelsUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatDetailUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatHistoryByCharacterIdUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatHistoryUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetUserRolesUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.UpdateChatDetailUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterRefByStoryIdUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GenerateCharacterFromConceptUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GenerateCharacterImageFromConceptUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GetCharacterTagsGroupedUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.CreateUserRoleUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.DeleteUserRoleUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetRecommendedUserRolesUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRoleDetailUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRolesMeUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UpdateUserRoleUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.DeleteChatNoteUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.EditChatNoteUseCase
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.AiCharacterTermAndConPromptLauncher
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.GetKeyCoinProgressUseCase
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.domain.RedeemKeyCoinUseCase
import com.melnevex.tunwalai.android.flow.my_story.dream_chat.domain.GetOwnCharacterUseCase
import com.melnevex.tunwalai.android.flow.myshelf.video.domain.UpdateVideoHistoryUseCase
import com.melnevex.tunwalai.android.flow.payment.GetUserPriceListUseCase
import com.melnevex.tunwalai.android.flow.payment.GetVipPriceTierUseCase
import com.melnevex.tunwalai.android.flow.payment.TopupRepository
import com.melnevex.tunwalai.android.flow.mission.MissionListRepository
import com.melnevex.tunwalai.android.flow.mission.MissionListRepositoryImpl
import com.melnevex.tunwalai.android.activity.event.ClaimSpecialMissionUseCase
import com.melnevex.tunwalai.android.flow.purchase_history.PurchaseHistoryRepository
import com.melnevex.tunwalai.android.flow.purchase_history.PurchaseHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.TopupRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.domain.GetVideoTicketPriceListUseCase
import com.melnevex.tunwalai.android.flow.payment.domain.GetVideoTicketTopupChannelListUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetCatalogProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetCharacterAiDetailByUserIdUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetEBookProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetMyProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileIncomeUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileSummaryUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileWithCursorUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetWriterStatusUseCase
import com.melnevex.tunwalai.android.flow.setting.DeleteAccountUseCase
import com.melnevex.tunwalai.android.flow.tunlist.profile.GetTunlistProfileUseCase
import com.melnevex.tunwalai.android.flow.video.domain.EpisodeViewLogUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoContentUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoEpListAllUseCase
import com.melnevex.tunwalai.android.flow.video.domain.VideoViewLogUseCase
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepository
import com.melnevex.tunwalai.android.flow.video.repo.VideoRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile.GetProfileDetailUseCase
import com.melnevex.tunwalai.android.flow.follow.GetUserFollowedUseCase
import com.melnevex.tunwalai.android.flow.video.player.GetEpisodeDetailUseCase
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoRepository
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoRepositoryImpl
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoEpisodeUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoDetailUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetLatestVideoEpListUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoEpisodePermissionsUseCase
import com.melnevex.tunwalai.android.flow.video.domain.CheckVideoOwnerAccessUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoBookmarkEpisodeIdUseCase
import com.melnevex.tunwalai.android.flow.video.domain.UpsertVideoProgressUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.CreateComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.DeleteComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.EditComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetComicMetaDataUseCase
import com.melnevex.tunwalai.android.usecase.GetVideoHomeFeedUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetCharacterForEditUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetStoryByRefByCharacterIdUseCase
import com.melnevex.tunwalai.android.flow.payment.history.VideoTicketHistoryRepository
import com.melnevex.tunwalai.android.flow.payment.history.VideoTicketHistoryRepositoryImpl
import com.melnevex.tunwalai.android.flow.purchase_item.PurchasedRepository
import com.melnevex.tunwalai.android.flow.purchase_item.PurchasedRepositoryImpl
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.GetCreatorProgramStatOverviewUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCreatorCharactersPreviewUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.DeleteReplyCommentUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.video.GetPinnedCommentVideoUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.GetCreatorProgramCharactersUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.LikeCharacterAiDetailUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.UnLikeCharacterAiDetailUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterReportReasonsUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.SubmitCharacterReportUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.video.PinCommentVideoUseCase
import com.melnevex.tunwalai.android.flow.comment.domain.video.UnPinCommentVideoUseCase

/**
 * Reader definitions. Only NovelViewModel takes injection parameters, and it forwards both of
 * them, in the same order, to the ChapterDetailRepository factory registered in repositoryModule.
 * That module must therefore be loaded with this one, or building the reader view model fails at
 * resolution time rather than at startup.
 */
val novelModule = module {
    // The reader's view model takes only the application.
    viewModel { NovelReaderViewModel(androidApplication()) }

    // The two Strings are read from the caller's parameters by position, not by name, so a caller
    // must use parametersOf(novelId, chapterId) in that order. Passing fewer than two parameters
    // makes creation fail when Koin runs this lambda. Because the repository is a factory, every
    // NovelViewModel gets its own ChapterDetailRepository tied to these ids. The five reaction use
    // cases and the ReactionAvailableDao come from repositoryModule's reactionUseCases() and from
    // apiModule, each resolved by the declared type of the named constructor parameter.
    viewModel { (novelId: String, chapterId: String) ->
        NovelViewModel<Any?>(
            chapterDetailRepository = get(parameters = { parametersOf(novelId, chapterId) }),
            shareQuoteManager = get(),
            getChapterReactionsUseCase = get(),
            getReactionAvailableUseCase = get(),
            getReactionParagraphUseCase = get(),
            addReactionParagraphUseCase = get(),
            deleteReactionParagraphUseCase = get(),
            reactionAvailableDao = get()
        )
    }

    // A factory, so every injection, including the one made into NovelViewModel, builds a new
    // ShareQuoteManager, and no two consumers share an instance.
    factory { ShareQuoteManager() }
}

/**
 * Promotion-suggestion view models. Only the list view model takes a parameter; the other two
 * resolve every constructor argument by its declared type.
 */
val promotionSuggestionViewModel = module {
    // named(storyType) is built from the caller's StoryType when the view model is created, and it
    // must equal one of the three qualifiers registered in repositoryModule. Example:
    // parametersOf(StoryType.EBOOK) yields an equal qualifier to
    // EBOOK_PAGING_SUGGESTION_LIST_REPOSITORY, so the view model receives a new
    // EbookPromotionSuggestionListRepositoryImpl. A qualified lookup does not fall back to the
    // unqualified novel binding, so a StoryType with no qualified definition makes creation fail.
    viewModel { (storyType: StoryType) -> PromotionSuggestionListViewModel(promotionSuggestionListRepository = get(named(storyType))) }

    // Both arguments are resolved from the constructor's parameter types, so their order follows
    // the constructor's signature and not any ordering in this module.
    viewModel { PromotionSuggestionViewModel(get(), get()) }
    viewModel { GetPromotionSuggestionViewModel(get()) }
}

/**
 * Promotion-management view models. Only ChapterPromotionViewModel takes injection parameters.
 */
val promotionViewModel = module {
    // Parameters are positional: the caller passes the story id first and the set of selected
    // chapters second, and the lambda renames them to storyId and selectedChapters. The
    // application comes from androidApplication(), which throws if Koin was started without an
    // Android context. The DataStoreFactory is the single from dataStoreModule, so every
    // ChapterPromotionViewModel shares that one instance.
    viewModel { (novelId: String, tags: HashSet<Long>) -> ChapterPromotionViewModel(
            application = androidApplication(),
            storyId = novelId,
            selectedChapters = tags,
            dataStoreFactory = get()
        ) }

    // Built with no dependencies at all. Koin supplies only the instance and its ViewModel
    // lifecycle.
    viewModel {
        AllChapterOnePriceViewModel()
    }
    // The one argument is resolved by the constructor's declared type.
    viewModel { ManagePromotionViewModel(get()) }
}

// The qualifiers of the promotion-suggestion list repositories: the same as named(storyType), which
// PromotionSuggestionListViewModel's definition asks for.
private val Novel_PAGING_SUGGESTION_LIST_REPOSITORY = named(StoryType.NOVEL)
private val EBOOK_PAGING_SUGGESTION_LIST_REPOSITORY = named(StoryType.EBOOK)
private val COMIC_PAGING_SUGGESTION_LIST_REPOSITORY = named(StoryType.COMIC)

/**
 * Repository bindings. Most are unqualified factories, so each consumer gets a fresh repository.
 * Qualified families (reply reviews, chapter options, home widgets, promotion-suggestion lists,
 * follow lists, reviews and the inbox) are registered once per qualifier and selected by
 * named(value). The Module extension calls in the middle of the block add their definitions to
 * this same module while the block runs.
 */
val repositoryModule = module {
    // Parameters are matched by position, not by name: whatever the caller passes first becomes
    // storyId and also the key of the local data source. Every request builds new local and remote
    // data sources. ChapterDetailUtil is referenced as an object, so the same object goes both
    // into the local data source and into the repository.
    factory<ChapterDetailRepository> { (novelId: String, chapterId: String) ->
        ChapterDetailRepositoryImpl(
            storyId = novelId,
            localDataSource = LocalChapterDetailDataSource(ChapterDetailUtil, novelId),
            remoteDataSource = RemoteChapterDetailDataSource(get()),
            chapterDetailUtil = ChapterDetailUtil
        )
    }

    // Koin factory definitions for the repository layer. Each one builds a
    // repository implementation from the services it resolves out of the
    // current scope.
        // Each get(X::class) is looked up when the repository is requested, not when this module
        // loads. If no definition for that service is registered, the error appears on the first
        // request for this repository.
        factory<ReplyReviewRepository>(named(ReviewType.Ebook)) { ReplyReviewEbookRepositoryImpl(get(EbookWriterAPIRetro::class)) }
        // Novel replies need both the member and the catalog services, while the ebook binding
        // above uses only the ebook writer service. The qualifier alone decides which set of
        // services a ReplyReviewViewModel and its reply use cases end up calling.
        factory<ReplyReviewRepository>(named(ReviewType.Novel)) { ReplyReviewNovelRepositoryImpl(get(MemberApiService::class), get(CatalogV2ApiRetro::class)) }
        // Comic replies reuse the novel implementation class. named(ReviewType.Comic) and
        // named(ReviewType.Novel) therefore each resolve a new ReplyReviewNovelRepositoryImpl over
        // the same two services.
        factory<ReplyReviewRepository>(named(ReviewType.Comic)) { ReplyReviewNovelRepositoryImpl(get(MemberApiService::class), get(CatalogV2ApiRetro::class)) }
        factory<DeleteAccountRepository> { DeleteAccountRepositoryImpl(get(MemberApiService::class)) }
        factory<PurchaseVipRepository> { PurchaseVipRepositoryImpl(get(MemberApiService::class)) }
        factory<UserPriceListRepository> { UserPriceListRepositoryImpl(get(CampaignApiService::class)) }
        factory<CampaignRepository> { CampaignRepositoryImpl(get(CampaignApiService::class)) }
        // Unlike its neighbours, both arguments here are resolved by the constructor's declared
        // parameter types rather than by an explicit class.
        factory<FollowMemberRepository> { FollowMemberRepositoryImpl(get(), get()) }
        factory<WriterReportRepository> { WriterReportRepositoryImpl(get(WriterService::class)) }
        factory<ComicRankingCategoryRepository> { ComicRankingCategoryImpl(get(CatalogV2ApiRetro::class)) }
        factory<EbookRankingCategoryRepository> { EbookRankingCategoryImpl(get(CatalogV2ApiRetro::class)) }
        factory<ComicWriterRepository> { ComicWriterRepositoryImpl(get(WriterService::class)) }
        factory<UploadImageRepository> { UploadImageRepositoryImpl(get(MemberApiService::class)) }
        // Bound to the WriterRepository interface. This implementation takes the user API service,
        // so a lookup by the implementation class does not find it.
        factory<WriterRepository> { WriterReporitoryImpl(get(UserApiService::class)) }
        // Chapter-option repositories keyed by DisplayContent.ContentType and consumed through
        // createGetChapterOptionUseCase. Only NOVEL, CHAT and COMIC are registered. Any other
        // content type passed to SetupCoinViewModel cannot be resolved, and creation fails.
        factory<ChapterOptionRepository>(named(DisplayContent.ContentType.NOVEL)) {
            NovelChapterOptionRepository(storyWriterService = get(StoryWriterAPIRetro::class))
        }
        // CHAT builds the same novel repository over the story writer service as NOVEL, so setting
        // up coins for chat content goes through the novel chapter-option path.
        factory<ChapterOptionRepository>(named(DisplayContent.ContentType.CHAT)) {
            NovelChapterOptionRepository(storyWriterService = get(StoryWriterAPIRetro::class))
        }
        // COMIC is the only content type backed by the writer service instead of the story writer
        // service.
        factory<ChapterOptionRepository>(named(DisplayContent.ContentType.COMIC)) {
            ComicChapterOptionRepository(writerService = get(WriterService::class))
        }
        //Pinto
        factory<PintoRepository> {
            // Takes the writer service and the Pinto retro API. Both are looked up only when a
            // PintoRepository is requested, so either one can be declared in any loaded module.
            PintoRepositoryImpl(
                get(WriterService::class),
                get(PintoRetroApi::class)
            )
        }
        factory<ComicCategoryItemRepository> {
            ComicCategoryItemRepositoryImpl(catalogService = get(CatalogV2ApiRetro::class))
        }
        // Every HouseRepository receives the same fixed string as its second argument. The
        // implementation gets it unchanged on every request, and no injection parameter can change
        // it.
        factory<HouseRepository> {
            HouseRepositoryImpl(get(CatalogV2ApiRetro::class), "TUNWALAI_202")
        }
        // Home widget repositories keyed by HomeWidgetType. createGetHomeWidgetUseCase picks one
        // by the widget type a HomeWidgetViewModel was created with. All four share the catalog V2
        // service and differ only in their implementation class.
        factory<HomeWidgetRepository>(named(HomeWidgetType.Home)) {
            HomeWidgetRepositoryImpl(catalogV2Service = get(CatalogV2ApiRetro::class))
        }
        factory<HomeWidgetRepository>(named(HomeWidgetType.Novel)) {
            NovelWidgetRepositoryImpl(catalogV2Service = get(CatalogV2ApiRetro::class))
        }
        factory<HomeWidgetRepository>(named(HomeWidgetType.Ebook)) {
            EbookWidgetRepositoryImpl(catalogV2Service = get(CatalogV2ApiRetro::class))
        }
        factory<HomeWidgetRepository>(named(HomeWidgetType.Comic)) {
            ComicWidgetRepositoryImpl(catalogV2Service = get(CatalogV2ApiRetro::class))
        }
        // Needs androidApplication(), so resolving it fails if Koin was started without an Android
        // context. It gets the application rather than an activity, so the repository holds no
        // reference to a screen. GetHomeWidgetUseCase and GetVideoHomeFeedUseCase both resolve
        // this binding.
        factory<HomeBookmarkRepository> {
            HomeBookmarkRepositoryImpl(
                context = androidApplication(),
                memberService = get(MemberApiService::class)
            )
        }
        // The section view models in sectionViewModel each resolve this binding, so each receives
        // its own new SectionListRepositoryImpl.
        factory<SectionListRepository> {
            SectionListRepositoryImpl(
                catalogV2Service = get(CatalogV2ApiRetro::class)
            )
        }
        factory<StoryCategoryRepository> {
            StoryCategoryRepositoryImpl(
                writerService = get(WriterService::class)
            )
        }
        factory<NovelStoryMetaRepository> {
            NovelStoryMetaRepositoryImpl(
                writerService = get(WriterService::class)
            )
        }
        factory<NovelWriterRepository> {
            NovelWriterRepositoryImpl(
                writerService = get(WriterService::class)
            )
        }
        // The ebook metadata and ebook category repositories share the ebook writer service,
        // resolved by explicit class, so both depend on how that service is declared in apiModule.
        factory<EbookMetaRepository> {
            EbookMetaRepositoryImpl(ebookService = get(EbookWriterAPIRetro::class))
        }
        factory<WriterEbookCategoryRepository> {
            WriterEbookCategoryRepositoryImpl(ebookService = get(EbookWriterAPIRetro::class))
        }
        factory<StoryStatInfoRepository> {
            StoryStatInfoRepositoryImpl(service = get(CatalogV2ApiRetro::class))
        }
        factory<GetEbookDetailRepository> {
            GetEbookDetailRepositoryImpl(
                service = get(EbookWriterAPIRetro::class)
            )
        }
        factory<EbookWishlistRepository> {
            EbookWishlistRepositoryImpl(
                service = get(EbookWriterAPIRetro::class)
            )
        }
    // Koin repository factories; each one builds a repository from the scope's registered API services and data sources.
    // Every get() resolves by the declared type of the constructor parameter in that position.
    // Reordering or retyping the parameters changes which registered definition is injected. A
    // type with no definition in the running scope makes creation fail when the repository is
    // first requested.
    factory<EbookDetailSupplementRepository> { EbookDetailSupplementRepositoryImpl(get(), get(), get()) }
    // Single-argument factories like this one resolve their parameter by type. When the
    // constructor declares an interface, whichever definition is bound to that interface in any
    // loaded module is used.
    factory<EbookReaderRepository> { EbookReaderRepositoryImpl(get()) }
    factory<EbookPurchaseRepository> { EbookPurchaseRepositoryImpl(get()) }
    factory<BlogRepository> { BlogRepositoryImpl(get(), get()) }
    factory<BlogCommentRepository> { BlogCommentRepositoryImpl(get()) }
    factory<DiscountRepository> { DiscountRepositoryImpl(get(), get()) }
    factory<PurchaseChapterPromotionRepository> { PurchaseChapterPromotionRepositoryImpl(get()) }
    factory<WriterChallengeRepository> { WriterChallengeRepositoryImpl(get()) }
    // Two dependencies resolved by constructor type. GetCharacterRefByStoryIdUseCase and the other
    // AI character detail use cases get this repository through their own get() calls.
    factory<AiCharacterDetailRepository> { AiCharacterDetailRepositoryImpl(get(), get()) }
    factory<AiCharacterProfileRepository> { AiCharacterProfileRepositoryImpl(get()) }
    factory<PromoteTemplateRepository> { PromoteTemplateRepositoryImpl(get(), get()) }
    factory<AddStoryToFavoriteRepository> { AddStoryToFavoriteRepositoryImpl(get()) }
    factory<AddEbookToWishlistRepository> { AddEbookToWishlistRepositoryImpl(get()) }
    factory<PromotionSuggestionRepository> { StoryPromotionSuggestionRepositoryImpl(get()) }
    // The unqualified PromotionSuggestionListRepository. A plain
    // get<PromotionSuggestionListRepository>() with no qualifier gets the novel implementation,
    // while named(storyType) lookups go to the three qualified definitions below. These are
    // separate keys, so they do not replace each other.
    factory<PromotionSuggestionListRepository> { NovelPromotionSuggestionListRepositoryImpl(get()) }
    factory<PromotionSuggestionListRepository>(Novel_PAGING_SUGGESTION_LIST_REPOSITORY) {
        NovelPromotionSuggestionListRepositoryImpl(catalogService = get())
    }
    // Example: PromotionSuggestionListViewModel created with StoryType.EBOOK lands on this
    // definition; the view model then reads from the ebook implementation built over the catalog
    // service.
    factory<PromotionSuggestionListRepository>(EBOOK_PAGING_SUGGESTION_LIST_REPOSITORY) {
        EbookPromotionSuggestionListRepositoryImpl(catalogService = get())
    }
    factory<PromotionSuggestionListRepository>(COMIC_PAGING_SUGGESTION_LIST_REPOSITORY) {
        ComicPromotionSuggestionListRepositoryImpl(catalogService = get())
    }
    factory<ExpiringPromotionRepository> { ExpiringPromotionRepositoryImpl(get()) }
    factory<PurchaseEbookPromotionRepository> { PurchaseEbookPromotionRepositoryImpl(get()) }
    factory<MemberProfileRepository> { MemberProfileRepositoryImpl(get()) }
    // Followers and followings share the UserFollowRepository type and differ only by their
    // FollowType qualifier. createUserFollowViewModel reads a FollowType from its first parameter
    // and resolves the matching one; asking without a qualifier finds neither.
    factory<UserFollowRepository>(named(FollowType.Follower)) { UserFollowerRepositoryImpl(get()) }
    factory<UserFollowRepository>(named(FollowType.Following)) { UserFollowingRepositoryImpl(get()) }
    factory<DailyCheckInRepository> { DailyCheckInRepositoryImpl(get()) }
    factory<AiCharacterChatRepository> { AiCharacterChatRepositoryImpl(get(), get()) }
    factory<AiCharacterTermAndConRepository> { AiCharacterTermAndConRepositoryImpl(get(), get()) }
    factory<TunWriterRegulationRepository> { TunWriterRegulationRepositoryImpl(get(), get()) }
    factory<AiCharacterSearchRepository> { AiCharacterSearchRepositoryImpl(get()) }
    // Written with fully qualified names, but it is the same ProfileRepository that is imported.
    // GetStoryProfileUseCase, GetStoryProfileWithCursorUseCase and GetEBookProfileUseCase resolve
    // it, and it builds the same implementation, with the same two arguments, as the
    // Scope.profileRepository builder further down.
    factory<com.melnevex.tunwalai.android.flow.profile.ProfileRepository> { com.melnevex.tunwalai.android.flow.profile.ProfileRepositoryImpl(get(), get()) }
    factory<SearchRepository> { SearchRepositoryImpl(get(), get()) }
    // Both data sources are built inline, each from one resolved dependency, so every request gets
    // new data sources as well as a new repository. MyStoryViewModel receives this binding through
    // its supportWriterStatusRepository argument.
    factory<SupportWriterStatusRepository> {
        SupportWriterStatusRepositoryImpl(
            localDataSource = LocalSupportWriterStatusDataSource(get()),
            remoteDataSource = RemoteSupportWriterStatusDataSource(get())
        )
    }
    /**
    * Koin module with the repository and use case definitions.
    */
  // Each InboxRepository below is bound under named(NotificationType), the qualifier that
  // InboxListViewModel and MarkInboxAsReadWorker look it up by; the two Message blocks bind the same
  // qualifier, so the later one is the one resolved.
  myNovelImportCountRepository()
  // Each call in this list is a Module extension invoked on repositoryModule while its block runs,
  // so its definitions become part of this module in the order of the calls.
  myNovelStoryRepository()
  inboxRepositoryForMessages()
  messageInboxRepository()
  announcementInboxRepository()
  itemInboxRepository()
  notificationRepository()
  readProgressRepository()
  saveStoryBookmarkRepository()
  emojiParagraphRepository()
  paragraphCommentRepository()
  allStoryBookmarksRepository()
  deleteBookmarksRepository()
  deleteAllBookmarksRepository()
  uploadLocalReadHistoryRepository()
  allStoryFavoriteRepository()
  accountRepository()
  pdpaRepository()
  allRecommendRepository()
  // These two calls register use cases rather than repositories in this module.
  // ScheduleChapterViewModel and the reader and paragraph-comment view models resolve those use
  // cases here, so repositoryModule must be loaded for them.
  scheduleChapterUseCase()
  reactionUseCases()
  itemInboxDetailRepository()
  claimedItemHistoryRepository()
  inboxBadgeCountRepository()
  rewardVideoRepository()
  inventoryRepositoryModule()
    // Builds its own UserInfoImpl right here instead of resolving the UserInfo single from
    // userModule, so this repository does not share that instance.
    factory<ImportTransactionRepository> { ImportTransactionRepositoryImpl(UserInfoImpl()) }
    // UserStorage is referenced directly as an object, so this data source uses it whatever the
    // Koin definitions say. The same holds for the edit-order repository just below, and
    // EditOrderChapterViewModel combines both.
    factory<WriterStoryChapterListRepository> {
        WriterStoryChapterListRepositoryImpl(RemoteWriterStoryChapterListDataSource(UserStorage))
    }
    factory<EditOrderChapterRepository> {
        EditOrderChapterRepositoryImpl(RemoteEditOrderChapterDataSource(UserStorage))
    }
    // PayPlusApi is passed as an object, not resolved from Koin, so overriding a definition cannot
    // replace it.
    factory<PayPlusTransactionRepository> { PayPlusTransactionRepositoryImpl(api = PayPlusApi) }
    // A single: one UserRepository per Koin container, created on first request and shared by
    // every consumer, including the PDPAManager built by providePdpaManager.
    single<UserRepository> { UserRepositoryImpl() }
    // Likewise one DeviceRepository per container, created when it is first requested.
    single<DeviceRepository> { DeviceRepositoryImpl() }
    // WriterAPI.apiService is read from that object each time one of these repositories is built,
    // without going through apiModule's writer-service definition. The schedule-post pair and the
    // key-coin repository all share this path.
    factory<SetSchedulePostRepository> { SetSchedulePostRepositoryImpl(service = WriterAPI.apiService) }
    factory<DeleteSchedulePostRepository> {
        DeleteSchedulePostRepositoryImpl(service = WriterAPI.apiService)
    }
    factory<SetKeyCoinRepository> { SetKeyCoinRepositoryImpl(service = WriterAPI.apiService) }
    // The chapter-info and tun-list landing and section repositories read CatalogV2API.apiService
    // directly, not the catalog definition in apiModule.
    factory<CatalogChapterInfoRepository> { CatalogChapterInfoRepositoryImpl(CatalogV2API.apiService) }
    factory<TunListLandingRepository> { TunListLandingRepositoryImpl(CatalogV2API.apiService) }
    factory<TunListSectionRepository> { TunListSectionRepositoryImpl(CatalogV2API.apiService) }
    // Review repositories keyed by ReviewType: Ebook uses the ebook implementation, while Novel
    // and Comic both use ReviewNovelRepositoryImpl. The unqualified binding on the next line is
    // also an ebook repository, so a plain get<ReviewRepository>(), as in EbookDetailViewModel,
    // yields ReviewEbookRepositoryImpl. Each lambda passes its ParametersHolder, it, to the Scope
    // builder.
    factory<ReviewRepository>(named(ReviewType.Ebook)) { reviewEbookRepositoryFirst(it) }
    factory<ReviewRepository> { reviewEbookRepositorySecond(it) }
    factory<ReviewRepository>(named(ReviewType.Novel)) { reviewNovelRepositoryFirst(it) }
    factory<ReviewRepository>(named(ReviewType.Comic)) { reviewNovelRepositorySecond(it) }
    // The definition type comes from each builder's declared return type, for example
    // InventoryHistoryRepository. Lookups must use that interface; asking for the Impl class finds
    // nothing.
    factory { inventoryHistoryRepository(it) }
    factory { claimInventoryRepository(it) }
    factory { claimFragmentRedemptionRepository(it) }
    factory { ownedProfileFrameRepository(it) }
    factory { ownedProfileBadgeRepository(it) }
    factory { updateFrameBadgeRepository(it) }
    factory { editMyProfileRepository(it) }
    factory { catalogProfileRepository(it) }
    factory { replyCommentRepository(it) }
    // Two dependencies resolved by constructor type; MissionListViewModel receives this repository
    // by name.
    factory<MissionListRepository> { MissionListRepositoryImpl(get(), get()) }
    factory<PurchaseHistoryRepository> { PurchaseHistoryRepositoryImpl(get()) }
    factory<PurchasedRepository> { PurchasedRepositoryImpl(get()) }
}

// Review repositories and use cases are resolved per review type through named(reviewType).
val reviewViewModel = module {

    // Called with parametersOf(reviewType). The same value goes to every use case below, so each
    // of them targets the same review type as reviewRepository. Each use case definition is a
    // factory that asks for named(reviewType) again, so the view model and its use cases hold
    // separate repository instances rather than one shared object. Example: ReviewType.Comic gives
    // a ReviewNovelRepositoryImpl to the view model and another one to each use case.
    viewModel { (reviewType: ReviewType) ->
        ReviewViewModel(
            reviewType = reviewType,
            getMyProfileInfoUseCase = get(),
            reviewDatabase = get(),
            reviewRepository = get(named(reviewType)),
            getMyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            likeReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            unlikeReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            getUserLikeReviewsUseCase = get(parameters = { parametersOf(reviewType) }),
            deleteReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            reportReviewUseCase = get(parameters = { parametersOf(reviewType) })
        )
    }

    // As with ReviewViewModel, the parameter picks the qualified ReplyReviewRepository. The
    // update, delete and report-reply use cases come from the factory definitions at the end of
    // this module, while add-reply comes from useCaseModule, so both modules must be loaded for
    // this view model to be built.
    viewModel { (reviewType: ReviewType) ->
        ReplyReviewViewModel(
            reviewDatabase = get(),
            replyReviewRepository = get(named(reviewType)),
            addReplyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            updateReplyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            deleteReplyReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            reportReplyReviewUseCase = get(parameters = { parametersOf(reviewType) })
        )
    }
    // Only the add and update use cases are needed. Both are built in useCaseModule from
    // named(reviewType), so writing an Ebook review goes through ReviewEbookRepositoryImpl and
    // writing a Novel or Comic review goes through ReviewNovelRepositoryImpl.
    viewModel { (reviewType: ReviewType) ->
        WriteReviewViewModel(
            addReviewUseCase = get(parameters = { parametersOf(reviewType) }),
            updateReviewUseCase = get(parameters = { parametersOf(reviewType) })
        )
    }
    // Inside a definition lambda, this is the resolving Scope and it is the ParametersHolder. The
    // create... lambdas read the ReviewType at index 0, so callers must pass it as the first
    // parameter. The lambdas are top-level vals declared further down; that works because a
    // definition body runs only at resolution, after file initialization has finished.
    factory { createUpdateReplyReviewUseCase(this, it) }
    factory { createDeleteReplyReviewUseCase(this, it) }
    factory { createReportReviewUseCase(this, it) }
    factory { createReportReplyReviewUseCase(this, it) }

}

val setupCoinViewModel = module {
    // The caller's content type travels from SetupCoinViewModel to GetChapterOptionUseCase, built
    // by createGetChapterOptionUseCase in useCaseModule, and on to the named(contentType)
    // ChapterOptionRepository. Example: parametersOf(DisplayContent.ContentType.CHAT) ends in a
    // NovelChapterOptionRepository over the story writer service.
    viewModel { (contentType: DisplayContent.ContentType) ->
        SetupCoinViewModel(getChapterOptionUseCase = get(parameters = { parametersOf(contentType) }))
    }

}

/**
 * Use case definitions. Apart from two view models and one single, every definition here is a
 * factory, so each injection builds a new use case. The use cases resolve repositories from
 * repositoryModule and services from apiModule, so those modules must be loaded together with this
 * one.
 */
val useCaseModule = module {
    factory { FollowUserUseCase(get()) }
    // Each of these resolves its single constructor argument by declared type; the AI character
    // ones read through repositories bound in repositoryModule.
    factory { GetCharacterRefByStoryIdUseCase(get()) }
    factory { GetCharacterAiDetailUseCase(get()) }
    factory { GetCreatorProgramStatusUseCase(get()) }
    factory { SearchAiCharactersUseCase(get()) }
    factory { GetWritersFollowedUseCase(get()) }
    // The use-case builders of this file (provide...), one definition each.
    factory { provideGetImageStylesUseCase(it) }
    // Character create and update also resolve UploadUserRoleImageUseCase, itself a factory in
    // this module that needs an ImageResizer definition in a loaded module. So building either of
    // them needs the whole upload chain to be resolvable.
    factory { provideCreateCharacterUseCase(it) }
    factory { provideUpdateCharacterUseCase(it) }
    factory { provideDeleteCharacterUseCase(it) }
    factory { provideGetCharactersUseCase(it) }
    factory { provideGetAiCharacterFeedUseCase(it) }
    factory { provideTrackAiCharacterFeedSmartBannerClickUseCase(it) }
    // The AI character regulation pair and the Tunwalai regulation pair all resolve
    // AiCharacterTermAndConRepository, while the writer regulation pair uses
    // TunWriterRegulationRepository.
    factory { provideGetAiCharacterPendingRegulationsUseCase(it) }
    factory { provideAcceptAiCharacterRegulationUseCase(it) }
    factory { provideGetTunwalaiPendingRegulationsUseCase(it) }
    factory { provideAcceptTunwalaiRegulationUseCase(it) }
    factory { provideGetTunWriterPendingRegulationsUseCase(it) }
    factory { provideAcceptTunWriterRegulationUseCase(it) }
    factory { provideGetFollowUpCountUseCase(it) }
    factory { provideGetFollowUpUseCase(it) }
    factory { provideMarkFollowUpReadUseCase(it) }
    factory { provideGetChatMessagesUseCase(it) }
    factory { provideGetChatMessagesCountUseCase(it) }
    factory { provideDeleteChatMessageUseCase(it) }
    factory { provideEditChatMessageUseCase(it) }
    factory { provideDeleteChatHistoryUseCase(it) }
    factory { provideAskChatUseCase(it) }
    factory { provideContinueChatUseCase(it) }
    factory { provideEstimateChatPriceUseCase(it) }
    factory { provideGetAiCreditBalanceUseCase(it) }
    factory { provideGetAiChatCreditUsageUseCase(it) }
    factory { provideGetAiRegenerateReasonUseCase(it) }
    factory { provideSuggestChatReplyUseCase(it) }
    factory { provideRegenerateChatMessageUseCase(it) }
    factory { provideCancelRegeneratedMessageUseCase(it) }
    factory { provideGetChatMuteWordsUseCase(it) }
    factory { provideAddChatMuteWordUseCase(it) }
    factory { provideEditChatMuteWordUseCase(it) }
    factory { provideDeleteChatMuteWordUseCase(it) }
    factory { provideGetChatNotesUseCase(it) }
    factory { provideAddChatNoteUseCase(it) }
    // The email repository is registered from the same module that needs it: the check-email use
    // case on the next line resolves SignUpEmailRepository by class, and the regulation pair
    // follows the same pattern.
    factory { provideSignUpEmailRepository(it) }
    factory { provideCheckSignUpEmailUseCase(it) }
    factory { provideSignUpRegulationRepository(it) }
    factory { provideGetSignUpRegulationUseCase(it) }
    // Inventory and check-in use cases resolve InventoryRepository and DailyCheckInRepository by
    // class, so these bindings in repositoryModule must be present.
    factory { provideGetInventoryItemListUseCase(it) }
    factory { provideCheckInDailyUseCase(it) }
    factory { provideGetDailyCheckInUseCase(it) }
    factory { provideGetInventoryItemDetailUseCase(it) }
    factory { provideAddStoryToTunListUseCase(it) }
    factory { provideCreateTunListUseCase(it) }
    factory { provideSelectVideoProgressUseCase(it) }
    factory { provideDeleteVideoProgressUseCase(it) }
    factory { provideDeleteAllVideoProgressUseCase(it) }
    // Two view models live in this module. Their builders resolve writer report and novel story
    // use cases by class, so every use case they name must be registered in a loaded module.
    viewModel { provideMainWriterReportComicViewModel(it) }
    viewModel { provideEditNovelViewModel(it) }

    // Each review use case takes ReviewType as its only parameter and uses it to choose the
    // qualified ReviewRepository or ReplyReviewRepository. Resolving one without parameters fails
    // at the destructuring, before any repository is looked up.
    factory { (reviewType: ReviewType) -> GetMyReviewUseCase(repository = get(named(reviewType)), reviewDatabase = get()) }
    factory { (reviewType: ReviewType) -> LikeReviewUseCase(
            reviewRepository = get(named(reviewType))
        ) }
    factory { (reviewType: ReviewType) -> UnlikeReviewUseCase(
            reviewRepository = get(named(reviewType))
        ) }
    factory { (reviewType: ReviewType) -> GetUserLikeReviewsUseCase(
            reviewDatabase = get(),
            reviewRepository = get(named(reviewType))
        ) }
    factory { (reviewType: ReviewType) -> AddReviewUseCase(
            reviewRepository = get(named(reviewType))
        ) }
    factory { (reviewType: ReviewType) -> UpdateReviewUseCase(
            reviewRepository = get(named(reviewType))
        ) }
    // Deleting, like fetching my review and the liked reviews, also resolves the review database,
    // which apiModule obtains from ReviewDatabase.getDatabase on each request.
    factory { (reviewType: ReviewType) -> DeleteReviewUseCase(
            reviewRepository = get(named(reviewType)),
            reviewDatabase = get()
        ) }
    // The reply use cases go through ReplyReviewRepository, so Ebook uses the ebook writer service
    // and Novel or Comic use the member and catalog services.
    factory { (reviewType: ReviewType) -> GetReplyReviewUseCase(replyReviewRepository = get(named(reviewType))) }
    factory { (reviewType: ReviewType) -> AddReplyReviewUseCase(replyReviewRepository = get(named(reviewType))) }

    // A new mapper on every request. TunwalaiRegulationViewModel and MyStoryViewModel each get
    // their own instance.
    factory<TunWriterRegulationMapper> { TunWriterRegulationMapper() }
    // androidApplication() and androidContext() both need Koin to have been started with an
    // Android context; without one, these use cases cannot be built.
    factory { CacheProfileAboutUseCase(androidApplication()) }
    factory { UploadPresignedImageUseCase() }
    factory {
        DeleteComicLocalImageUseCase(androidContext())
    }
    // The reader and writer of the local notification list are both bound to the application. The
    // message InboxRepositoryImpl receives the reader through its getLocalNotificationListUseCase
    // argument.
    factory { GetLocalNotificationListUseCase(androidApplication()) }
    factory { WriteLocalNotificationListUseCase(androidApplication()) }
    //====================================
    //----- AI Character Chat ------------
    //====================================
    // UseCases (factory: a new instance on each request)
    factory {
        // Every AI chat use case in this block wraps AiCharacterChatRepository. That repository is
        // a factory, so each use case holds its own repository instance rather than a shared one.
        CreateAiChatRoomUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetAiModelsUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetChatDetailUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetChatHistoryUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetChatHistoryByCharacterIdUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        UpdateChatDetailUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetUserRolesUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetRecommendedUserRolesUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetUserRolesMeUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetUserRoleDetailUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        CreateUserRoleUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        UpdateUserRoleUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        DeleteUserRoleUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        // The only use case in this block with three collaborators: the upload repository, the
        // presigned upload use case and an image resizer, all resolved by explicit type.
        UploadUserRoleImageUseCase(
            get<UploadImageRepository>(),
            get<UploadPresignedImageUseCase>(),
            get<ImageResizer>()
        )
    }
    // Tag grouping and the two generate-from-concept use cases feed the character creation flow
    // through the same chat repository type.
    factory {
        GetCharacterTagsGroupedUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GenerateCharacterFromConceptUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GenerateCharacterImageFromConceptUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    // Use case definitions; each one resolves its dependencies from the Koin scope.
                // A factory builds a new use case on every injection, so no two callers share an
                // instance or its fields. Dependencies are looked up only when it is built, not
                // when the module loads, so a missing definition shows up as a Koin resolution
                // error at the first request.
                factory {
                    EditChatNoteUseCase(
                        get<AiCharacterChatRepository>(),
                    )
                }
                factory {
                    DeleteChatNoteUseCase(
                        get<AiCharacterChatRepository>(),
                    )
                }
                // A single keeps the GetAiCharacterPendingRegulationsUseCase it receives at first
                // creation for the life of the container, even though that use case is a factory.
                // Every consumer of the launcher shares this one use case instance.
                single {
                    AiCharacterTermAndConPromptLauncher(
                        get<GetAiCharacterPendingRegulationsUseCase>(),
                    )
                }
                // Combines the member API with the UserInfoStorage single from userModule, so
                // userModule must be loaded before this use case can be built.
                factory {
                    GetMyProfileInfoUseCase(
                        get<MemberApiService>(),
                        get<UserInfoStorage>(),
                    )
                }
                // Uses the catalog service directly together with HomeBookmarkRepository, which in
                // turn needs androidApplication().
                factory {
                    GetVideoHomeFeedUseCase(
                        get<CatalogV2ApiRetro>(),
                        get<HomeBookmarkRepository>(),
                    )
                }
                // Four services resolved by type: the member API, UserInfoStorage, the catalog
                // service and the ebook writer service. A failure to resolve any one of them fails
                // the whole use case.
                factory {
                    GetProfileInfoUseCase(
                        get<MemberApiService>(),
                        get<UserInfoStorage>(),
                        get<CatalogV2ApiRetro>(),
                        get<EbookWriterAPIRetro>(),
                    )
                }
                factory {
                    GetCatalogProfileUseCase(
                        get<CatalogProfileRepository>(),
                    )
                }
                // VideoRepository is defined in the videoViewModel module, so these video use
                // cases need that module loaded.
                factory {
                    GetVideoEpListAllUseCase(
                        get<VideoRepository>(),
                    )
                }
                factory {
                    GetVideoContentUseCase(
                        get<VideoRepository>(),
                    )
                }
                // The three key-coin use cases share CampaignRepository, which wraps
                // CampaignApiService. Each gets its own repository instance.
                factory {
                    GetKeyCoinCampaignUseCase(
                        get<CampaignRepository>(),
                    )
                }
                // Balance is read through MemberProfileRepository, bound in repositoryModule.
                factory {
                    GetUserBalanceUseCase(
                        get<MemberProfileRepository>(),
                    )
                }
                factory {
                    GetKeyCoinProgressUseCase(
                        get<CampaignRepository>(),
                    )
                }
                factory {
                    RedeemKeyCoinUseCase(
                        get<CampaignRepository>(),
                    )
                }
                // Video history is updated through the read-history upload repository, not through
                // VideoRepository.
                factory {
                    UpdateVideoHistoryUseCase(
                        get<UploadLocalReadHistoryRepository>(),
                    )
                }
                factory {
                    VideoViewLogUseCase(
                        get<VideoRepository>(),
                    )
                }
                factory {
                    EpisodeViewLogUseCase(
                        get<VideoRepository>(),
                    )
                }
                // Account deletion goes through DeleteAccountRepository, which calls the member
                // API service.
                factory {
                    DeleteAccountUseCase(
                        get<DeleteAccountRepository>(),
                    )
                }
                // The story, story-with-cursor and ebook profile use cases all use the fully
                // qualified ProfileRepository binding in repositoryModule.
                factory {
                    GetStoryProfileUseCase(
                        get<ProfileRepository>(),
                    )
                }
                factory {
                    GetStoryProfileWithCursorUseCase(
                        get<ProfileRepository>(),
                    )
                }
                factory {
                    GetEBookProfileUseCase(
                        get<ProfileRepository>(),
                    )
                }
                // The tun-list profile, writer status, summary and income use cases take services
                // directly rather than a repository.
                factory {
                    GetTunlistProfileUseCase(
                        get<CatalogV2ApiRetro>(),
                    )
                }
                factory {
                    GetWriterStatusUseCase(
                        get<UserApiService>(),
                    )
                }
                factory {
                    GetProfileSummaryUseCase(
                        get<CatalogV2ApiRetro>(),
                    )
                }
                factory {
                    GetProfileIncomeUseCase(
                        get<EbookWriterAPIRetro>(),
                    )
                }
                // Both AI character profile use cases share AiCharacterProfileRepository, each
                // holding a new instance.
                factory {
                    GetCharacterAiDetailByUserIdUseCase(
                        get<AiCharacterProfileRepository>(),
                    )
                }
                factory {
                    GetOwnCharacterUseCase(
                        get<AiCharacterProfileRepository>(),
                    )
                }
                // VIP price tiers and the user price list use separate repositories over the
                // member API and the campaign API.
                factory {
                    GetVipPriceTierUseCase(
                        get<PurchaseVipRepository>(),
                    )
                }
                factory {
                    GetUserPriceListUseCase(
                        get<UserPriceListRepository>(),
                    )
                }
                // Comic writer report list and chart use cases share WriterReportRepository over
                // the writer service.
                factory {
                    GetWriterReportComicListUseCase(
                        get<WriterReportRepository>(),
                    )
                }
                factory {
                    GetComicChartUseCase(
                        get<WriterReportRepository>(),
                    )
                }
                factory {
                    GetComicMetaDataUseCase(
                        get<ComicWriterRepository>(),
                    )
                }
                // Create and edit share the same three collaborators: the comic writer repository,
                // the upload repository and the presigned upload use case.
                factory {
                    CreateComicStoryUseCase(
                        get<ComicWriterRepository>(),
                        get<UploadImageRepository>(),
                        get<UploadPresignedImageUseCase>(),
                    )
                }
                factory {
                    EditComicStoryUseCase(
                        get<ComicWriterRepository>(),
                        get<UploadImageRepository>(),
                        get<UploadPresignedImageUseCase>(),
                    )
                }
                // Deleting a comic needs only the comic writer repository.
                factory {
                    DeleteComicStoryUseCase(
                        get<ComicWriterRepository>(),
                    )
                }
    // Both read the first parameter to choose a qualified repository: a ContentType for chapter
    // options and a HomeWidgetType for home widgets. Example: HomeWidgetViewModel created with
    // HomeWidgetType.Novel gets a GetHomeWidgetUseCase over NovelWidgetRepositoryImpl, plus the
    // unqualified recommendation and bookmark repositories.
    factory { createGetChapterOptionUseCase(this, it) }
    factory { createGetHomeWidgetUseCase(this, it) }
    // The remaining definitions each resolve one constructor argument by its declared type.
    factory { ClaimSpecialMissionUseCase(get()) }
    factory { GetCharacterForEditUseCase(get()) }
    factory { GetStoryByRefByCharacterIdUseCase(get()) }
    factory { GetWriterEbookCategoryUseCase(get()) }
    factory { GetCreatorProgramStatOverviewUseCase(get()) }
    factory { GetCreatorCharactersPreviewUseCase(get()) }
    factory { DeleteReplyCommentUseCase(get()) }
    factory { GetPinnedCommentVideoUseCase(get()) }
    factory { GetEbookMetaUseCase(get()) }
    factory { GetCreatorProgramCharactersUseCase(get()) }
    factory { LikeCharacterAiDetailUseCase(get()) }
    factory { UnLikeCharacterAiDetailUseCase(get()) }
    factory { GetCharacterReportReasonsUseCase(get()) }
    factory { SubmitCharacterReportUseCase(get()) }
    factory { PinCommentVideoUseCase(get()) }
    factory { UnPinCommentVideoUseCase(get()) }
}

// The first parameter selects the qualified repository binding.
private val createUpdateReplyReviewUseCase: (scope: Scope, params: ParametersHolder) -> UpdateReplyReviewUseCase = { scope: Scope, params: ParametersHolder ->
    val reviewType = params.elementAt<ReviewType>(0, ReviewType::class)
    UpdateReplyReviewUseCase(scope.get<ReplyReviewRepository>(qualifier = named(reviewType)))
}

/**
 * Same shape as the update variant: index 0 must hold a ReviewType. Ebook selects
 * ReplyReviewEbookRepositoryImpl, while Novel and Comic select the novel implementation.
 */
private val createDeleteReplyReviewUseCase: (scope: Scope, params: ParametersHolder) -> DeleteReplyReviewUseCase = { scope: Scope, params: ParametersHolder ->
    val reviewType = params.elementAt<ReviewType>(0, ReviewType::class)
    DeleteReplyReviewUseCase(scope.get<ReplyReviewRepository>(qualifier = named(reviewType)))
}

/**
 * Reporting a review goes to ReviewRepository, not ReplyReviewRepository, so here Comic resolves
 * the ReviewNovelRepositoryImpl built by reviewNovelRepositorySecond.
 */
private val createReportReviewUseCase: (scope: Scope, params: ParametersHolder) -> ReportReviewUseCase = { scope: Scope, params: ParametersHolder ->
    val reviewType = params.elementAt<ReviewType>(0, ReviewType::class)
    ReportReviewUseCase(scope.get<ReviewRepository>(qualifier = named(reviewType)))
}

/**
 * Reporting a reply uses the reply repository for the given type, unlike reporting a review.
 */
private val createReportReplyReviewUseCase: (scope: Scope, params: ParametersHolder) -> ReportReplyReviewUseCase = { scope: Scope, params: ParametersHolder ->
    val reviewType = params.elementAt<ReviewType>(0, ReviewType::class)
    ReportReplyReviewUseCase(scope.get<ReplyReviewRepository>(qualifier = named(reviewType)))
}

/**
 * Reads a DisplayContent.ContentType from index 0. NOVEL and CHAT both give the novel
 * chapter-option repository, COMIC gives the comic one, and any other value fails.
 */
private val createGetChapterOptionUseCase: (scope: Scope, params: ParametersHolder) -> GetChapterOptionUseCase = { scope: Scope, params: ParametersHolder ->
    val contentType = params.elementAt<DisplayContent.ContentType>(0, DisplayContent.ContentType::class)
    GetChapterOptionUseCase(scope.get<ChapterOptionRepository>(qualifier = named(contentType)))
}

/**
 * Only the widget repository is qualified. The recommendation and bookmark repositories are the
 * unqualified bindings, and the bookmark one needs androidApplication().
 */
private val createGetHomeWidgetUseCase: (scope: Scope, params: ParametersHolder) -> GetHomeWidgetUseCase = { scope: Scope, params: ParametersHolder ->
    val homeWidgetType = params.elementAt<HomeWidgetType>(0, HomeWidgetType::class)
    GetHomeWidgetUseCase(
            scope.get<HomeWidgetRepository>(qualifier = named(homeWidgetType)),
            scope.get<AllRecommendRepository>(),
            scope.get<HomeBookmarkRepository>()
            )
}

/**
 * Turns a FollowType at index 0 into a view model over the follower or the following repository.
 */
private val createUserFollowViewModel: (scope: Scope, params: ParametersHolder) -> UserFollowViewModel = { scope: Scope, params: ParametersHolder ->
    val type = params.elementAt<FollowType>(0, FollowType::class)
    UserFollowViewModel(
            scope.get<UserFollowRepository>(qualifier = named(type))
            )
}

/**
 * The ChartType at index 0 goes straight into the view model. Only GetComicChartUseCase comes from
 * Koin, without a qualifier.
 */
private val createComicWriterReportViewModel: (scope: Scope, params: ParametersHolder) -> ComicWriterReportViewModel = { scope: Scope, params: ParametersHolder ->
    val type = params.elementAt<ChartType>(0, ChartType::class)
    ComicWriterReportViewModel(
            type,
            scope.get<GetComicChartUseCase>()
            )
}

// Registers the comment view models, their use cases and the sticker and video comment components.
val commentModel = module {
    // viewModelOf and factoryOf call the constructor with every parameter resolved through get()
    // by type; default values are not used. A new constructor parameter therefore needs a matching
    // definition in a loaded module.
    viewModelOf(::DefaultReplyCommentViewModel)
    viewModelOf(::CommentStoryViewModel)
    viewModelOf(::CommentChapterViewModel)

    // The writer and content-type lookups for chapter comments are built the same way, one per
    // injection.
    factoryOf(::GetChapterCommentWriterUseCase)
    factoryOf(::GetChapterCommentContentTypeUseCase)
    viewModelOf(::ChapterCommentEntryViewModel)
    viewModelOf(::CommentStickerViewModel)
    // Needs androidContext(). The second argument is resolved by constructor type, and
    // GetStickerListUseCase reads stickers through this binding.
    factory<CommentStickerRepository> { CommentStickerRepositoryImpl(androidContext(), get()) }
    factory { GetStickerListUseCase(get()) }
    // Video comments are wired like the story and chapter ones, through constructor-type
    // resolution.
    viewModelOf(::CommentVideoViewModel)

    // The one argument is resolved by constructor type.
    viewModel { BlogCommentViewModel(get()) }
    /**
    * Each module value only contributes its definitions once it is passed to Koin at startup.
    * viewModel definitions give each ViewModelStoreOwner its own instance, which is retained across
    * configuration changes and cleared with that owner.
    */
    // The last constructor parameter is left at its default value
    viewModel {
        // The arguments are passed by position with explicit types, so their order must match the
        // constructor's. ParagraphCommentMutations is a factory, so each view model gets its own
        // instance. The two reaction use cases come from repositoryModule's reactionUseCases().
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
    // The mutations holder has no dependencies. Each paragraph-comment use case below resolves its
    // single argument by type.
    factory { ParagraphCommentMutations() }
    factory { GetChapterParagraphCommentsUseCase(get()) }
    factory { GetChapterParagraphTextsUseCase(get()) }
    factory { GetParagraphCommentsUseCase(get()) }
    factory { GetParagraphCommentRepliesUseCase(get()) }
    factory { CreateParagraphCommentUseCase(get()) }
    factory { DeleteParagraphCommentUseCase(get()) }
    factory { CreateParagraphCommentReplyUseCase(get()) }
    factory { DeleteParagraphCommentReplyUseCase(get()) }
    // Story, chapter and video comment use cases are built with factoryOf, so every constructor
    // parameter must have a definition.
    factoryOf(::GetStoryCommentsUseCase)
    factoryOf(::GetChapterCommentsUseCase)
    factoryOf(::GetVideoCommentsUseCase)
    // Three dependencies resolved by constructor type. A factory, so every comment use case that
    // needs it holds its own instance.
    factory<CommentRepository> { CommentRepositoryImpl(get(), get(), get()) }
    factoryOf(::GetPinnedCommentUseCase)
    factoryOf(::PinCommentUseCase)
    factoryOf(::UnPinCommentUseCase)
    factoryOf(::DeleteCommentUseCase)
    factoryOf(::SubmitCommentUseCase)
    factoryOf(::GetStoryDetailInformationUseCase)
}

// View models of the AI character detail and terms screens.
val apiCharacterModule = module {

    // Every constructor parameter is resolved by type.
    viewModelOf(::AiCharacterTermAndConViewModel)

    // Koin modules that wire the app's view models, billing and DAOs.
    viewModel { AiCharacterDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

// View models of the home, explore, ranking and feed screens.
val homeViewModel = module {
    // ExploreListViewModel and SeeAllRankingViewModel resolve their page use cases, registered at
    // the end of this module, through their constructor types.
    viewModelOf(::ExploreListViewModel)

    viewModelOf(::SeeAllRankingViewModel)






    // Every argument is passed by name and resolved by its parameter's type. Adding a required
    // constructor parameter therefore stops this definition from compiling instead of failing at
    // runtime. The key-coin, follow, followed-writers and daily check-in use cases are factories
    // from useCaseModule.
    viewModel {
        HomeComposeFeedViewModel(
            appContext = androidContext(),
            getHouseFeedsUseCase = get(),
            getHouseFeedContentUseCase = get(),
            getHomeComposeContinueBookmarksUseCase = get(),
            getKeyCoinCampaignUseCase = get(),
            followUserUseCase = get(),
            getWritersFollowedUseCase = get(),
            getDailyCheckInUseCase = get(),
            checkStoryFavoritesUseCase = get(),
            updateStoryFavoriteUseCase = get(),
            addEbookWishlistUseCase = get(),
            removeEbookWishlistUseCase = get()
        )
    }
    // Both regulation use cases resolve the AI character terms repository, per their provide...
    // builders. The mapper is a new instance for each view model.
    viewModel {
        TunwalaiRegulationViewModel(
            get<GetTunwalaiPendingRegulationsUseCase>(),
            get<AcceptTunwalaiRegulationUseCase>(),
            get<TunWriterRegulationMapper>()
        )
    }
    // The guest feed use case is resolved by explicit type.
    viewModel { GuestFeedViewModel(get<GetGuestFeedUseCase>()) }
    // melnevexId is the caller's first parameter and reaches the view model by name. Creating the
    // view model without it fails.
    viewModel { (melnevexId: String) -> InActivateFeedViewModel(getInActivateFeedUseCase = get(), melnevexId = melnevexId) }
    // The widget type is forwarded to the use case definition.
    viewModel { (type: HomeWidgetType) ->
        val homeUseCase: GetHomeWidgetUseCase = get(parameters = { parametersOf(type) })
        // HomeWidgetViewModel receives only the use case; the widget type survives only in which
        // repository that use case was built with.
        HomeWidgetViewModel(homeUseCase)
    }
    // Page use cases for the two view models at the top of this module, each holding one
    // dependency resolved by type.
    factory { GetExploreListPageUseCase(get()) }
    factory { GetSeeAllRankingPageUseCase(get()) }
}

// View models of the "my story" screens.
val myStoryModule = module {

    viewModelOf(::MyStoryDreamChatViewModel)

    viewModel {
        // Writer status comes from repositoryModule, the regulation use cases and the mapper from
        // useCaseModule. The two tun-writer regulation use cases each hold their own
        // TunWriterRegulationRepository.
        MyStoryViewModel(
            supportWriterStatusRepository = get(),
            getWriterChallengeEventUseCase = get(),
            getTunWriterPendingRegulationsUseCase = get(),
            acceptTunWriterRegulationUseCase = get(),
            tunWriterRegulationMapper = get()
        )
    }
}

/**
 * Video view models plus the VideoRepository and episode use cases that they and useCaseModule's
 * video use cases rely on.
 */
val videoViewModel = module {
    viewModelOf(::VideoPlayerViewModel)

    viewModelOf(::ConvertKeyToCoinViewModel)

    viewModelOf(::VideoDetailViewModel)

    viewModelOf(::VideoPlayerFragmentViewModel)

    viewModelOf(::PurchaseVideoViewModel)

    viewModelOf(::VideoMainViewModel)

    // Four constructor dependencies resolved by type. A factory, so each use case and view model
    // holds its own repository.
    factory<VideoRepository> { VideoRepositoryImpl(get(), get(), get(), get()) }
    factory { GetVideoDetailUseCase(get()) }
    factory { GetLatestVideoEpListUseCase(get()) }
    factory { GetVideoEpisodePermissionsUseCase(get()) }
    factory { CheckVideoOwnerAccessUseCase(get()) }
    factory { GetVideoBookmarkEpisodeIdUseCase(get()) }
    factory { UpsertVideoProgressUseCase(get()) }
    factory { GetProfileDetailUseCase(get()) }
    factory { GetUserFollowedUseCase(get()) }
    factory { GetEpisodeDetailUseCase(get()) }
    // The purchase repository and its episode purchase use case are built per request, one
    // dependency each.
    factory<PurchaseVideoRepository> { PurchaseVideoRepositoryImpl(get()) }
    factory { PurchaseVideoEpisodeUseCase(get()) }
}

val balanceViewModel = module {
    viewModelOf(::BalanceViewModel)

    viewModel { (refreshBalanceWhenInit: Boolean) ->
        BalanceViewModel(refreshBalanceWhenInit = refreshBalanceWhenInit, memberApi = get())
    }
}

val tunListViewModel = module {









    // The tun-list comment view models resolve their repositories by constructor type.
    viewModelOf(::TunListCommentViewModel)

    viewModelOf(::TunListReplyCommentViewModel)




    //====================================
    //-------------- TunList -------------
    //====================================
    viewModel { TunListViewModel(get<TunListRepository>()) }
    viewModel { TunListDetailViewModel(get<TunListDetailRepository>()) }
    // Landing needs three distinct repositories. The section and recommend repositories are also
    // used by the see-more and recommend view models, each receiving new instances.
    viewModel {
        TunListLandingViewModel(
            get<TunListSectionRepository>(),
            get<TunListRecommendRepository>(),
            get<TunListLandingRepository>()
        )
    }
    // See-more reads only from the section repository bound in repositoryModule.
    viewModel { TunListSeeMoreViewModel(get<TunListSectionRepository>()) }
    // Favorites combine the library repository with the delete repository, both built by the Scope
    // builders further down.
    viewModel {
        TunListFavoriteViewModel(
            get<TunListLibraryRepository>(),
            get<DeleteTunListRepository>()
        )
    }
    // Edit combines delete, detail and image upload. UploadImageRepository wraps MemberApiService.
    viewModel {
        TunListEditViewModel(
            get<DeleteTunListRepository>(),
            get<TunListDetailRepository>(),
            get<UploadImageRepository>()
        )
    }
    viewModel { TunListRecommendViewModel(get<TunListRecommendRepository>()) }
    // Editing details needs four repositories, each resolved by explicit type.
    viewModel {
        EditTunListDetailViewModel(
            get<TunListDetailRepository>(),
            get<TunListStoryRepository>(),
            get<TunListLibraryRepository>(),
            get<DeleteTunListRepository>()
        )
    }
    // Sorting reads the list through the detail repository and writes through the sorting
    // repository.
    viewModel {
        EditTunListSortingViewModel(
            get<TunListDetailRepository>(),
            get<TunListSortingRepository>()
        )
    }
    // Add-story and add-to-my-list share AddStoryToTunListUseCase, provided by
    // provideAddStoryToTunListUseCase in useCaseModule.
    viewModel { TunListAddStoryViewModel(get<AddStoryToTunListUseCase>()) }
    viewModel { AddToMyTunListViewModel(get<AddStoryToTunListUseCase>()) }
    viewModel { TunListCreateViewModel(get<CreateTunListUseCase>()) }
    // Repository definitions typed by each builder's return type. tunListDetailRepository and
    // tunListCommentRepository take two dependencies, the rest one.
    factory { tunListRepository(it) }
    factory { tunListDetailRepository(it) }
    factory { tunListLibraryRepository(it) }
    factory { deleteTunListRepository(it) }
    factory { tunListRecommendRepository(it) }
    factory { tunListSortingRepository(it) }
    factory { tunListStoryRepository(it) }
    factory { tunListCommentRepository(it) }
}

val aiCharacterDashboardModule = module {
    viewModelOf(::AiCharacterDashboardViewModel)
}

val eventDetailActivitiesViewModel = module {

    viewModelOf(::EventDetailActivitiesViewModel)

}

// Koin modules for the AI character and search screens. The provide* functions that build
// the view models and the search result mapper are declared elsewhere in this file.
val aiCharacterChatModule : org.koin.core.module.Module = module {
    // The function reference becomes the definition, so provideAiCharacterChatViewModel must have
    // the Scope.(ParametersHolder) shape. Parameters passed at injection reach it unchanged.
    viewModel(definition = ::provideAiCharacterChatViewModel)

}

val aiCharacterAdditionalMemoryModule : org.koin.core.module.Module = module {
    // chatId is the caller's first parameter. The five remaining arguments are resolved in order
    // by the constructor's parameter types.
    viewModel { (chatId: String) ->
        AiCharacterAdditionalMemoryViewModel(
            chatId,
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

val aiCharacterForbiddenWordsModule : org.koin.core.module.Module = module {
    // Same shape as the memory module: one chatId parameter, then five typed dependencies.
    viewModel { (chatId: String) ->
        AiCharacterForbiddenWordsViewModel(
            chatId,
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

val aiCharacterYourRoleModule : org.koin.core.module.Module = module {
    // Two String parameters read in order, entryPoint then characterId. Both have the same type,
    // so arguments swapped at the call site are not caught, and the view model simply receives the
    // values exchanged.
    viewModel { (entryPoint: String, characterId: String) ->
        AiCharacterYourRoleViewModel(
            entryPoint,
            characterId,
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
        )
    }
}

val aiCharacterChatHistoryModule : org.koin.core.module.Module = module {
    // Named arguments. The dispatcher is whatever definition matches the constructor's dispatcher
    // type.
    viewModel {
        AiCharacterChatHistoryViewModel(
            getChatHistoryUseCase = get(),
            deleteChatHistoryUseCase = get(),
            dispatcher = get()
        )
    }
}

val aiCharacterCreateModule : org.koin.core.module.Module = module {
    // Every constructor parameter is resolved by type.
    viewModelOf(::AiCharacterCreateViewModel)
}

val searchComposeModule: Module = module {
    viewModelOf(::SearchComposeViewModel)

    // The mapper needs androidContext(). The search use case and the category use case each wrap
    // one dependency resolved by type.
    factory { SearchResultUiModelMapper(androidContext()) }
    factory { SearchContentUseCase(get()) }
    factory { GetSearchCategoriesUseCase(get()) }
}

/**
 * A function, so every call returns a new Module with new definitions. Its singles are built once
 * per container that loads that Module.
 */
fun billingModule() = module {

    single {
        TunwalaiEbookBillingImpl(context = androidContext())
    }

    single {
        // The single argument is resolved by the constructor's declared type.
        BillingClientManager(get())
    }
}

/**
 * Also a function that returns a new Module on each call. Both blog view models are factory
 * definitions whose named arguments are resolved by type.
 */
fun blogsModel() = module {
    factory {
        BlogsViewModel(repository = get())
    }

    factory {
        BlogDetailViewModel(getBlogDetailUseCase = get())
    }
}

val claimFragmentRedemptionViewModel = module {
    viewModel { ClaimFragmentRedemptionViewModel(get()) }

}

val claimInventoryViewModel = module {
    viewModel { ClaimInventoryViewModel(get()) }

}

val claimPurchaseModule = module {
    // The claim view model's one argument and the repository's two are all resolved by constructor
    // type.
    viewModel { ClaimPurchaseViewModel(get()) }
    factory<ClaimPurchaseRepository> { ClaimPurchaseRepositoryImpl(get(), get()) }
}

val claimedItemHistoryViewModel = module {
    viewModel { ClaimedItemHistoryViewModel(get()) }

}

val comicModule = module {



    // Each of these view models resolves its single argument by type.
    viewModel { ProfileComicViewModel(get()) }

    viewModel { ComicAuthorBestSellerViewModel(get()) }
    // Both view model parameters are forwarded to the repository definition.
    viewModel { (chapterId: String, authorName: String) ->
        val comicRepository = get<ChapterDetailRepository>(parameters = { parametersOf(chapterId, authorName) })
        // The view model gets the repository built for the two forwarded parameters plus one
        // dependency by type.
        ComicViewModel<Any?>(comicRepository, get())
    }
    factory { ShareQuoteManager() }
}

val comicCatagoryViewModel = module {
    viewModel { ComicRankingCategoryViewModel(get()) }

    // The category item view model resolves ComicCategoryItemRepository, which wraps the catalog
    // service.
    viewModel { CategoryComicItemViewModel(get()) }
}

val comicWriterViewModel = module {


    
    viewModel { SetComicDiscountViewModel(get()) }


    viewModel { EditComicChapterDeleteViewModel() }

    viewModel { EditComicChapterOrderViewModel(get()) }

    // Five dependencies resolved by the constructor's parameter types, in order.
    viewModel { MyComicStoryViewModel(get(), get(), get(), get(), get()) }
    // Fourteen dependencies, each resolved by the type of the constructor parameter at that
    // position. Reordering the constructor changes which definition each slot needs.
    viewModel {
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
    // Needs androidContext() plus six dependencies resolved by type.
    viewModel { EditComicChapterViewModel(androidContext(), get(), get(), get(), get(), get(), get()) }
    viewModel { EditComicChapterOrderViewModel(get<SortComicChapterUseCase>()) }
}

val dataSourceModule = module {
    factory { ImportTransactionPagingSource(get()) }

    // factory builds a new ImportTransactionPagingSource on every get, so no two callers share
    // an instance. The Paging library does not allow an invalidated PagingSource to be loaded
    // again, so a single shared one would not work.
    factory { ImportTransactionPagingSource(get<ImportTransactionRepository>()) }
}

val dataStoreModule = module {
    // One DataStoreFactory per container, built on first request with one dependency resolved by
    // constructor type. ChapterPromotionViewModel receives this shared instance.
    single { DataStoreFactory(get()) }
}

val discountModel = module {
    viewModel { StoryPromotionViewModel(get()) }

    // DiscountRepository is built in repositoryModule with two dependencies; GetFlashSaleUseCase
    // is resolved by explicit type.
    viewModel { DiscountViewModel(get<DiscountRepository>(), get<GetFlashSaleUseCase>()) }
    viewModel { StoryPromotionViewModel(get<CancelStoryPromotionUseCase>()) }
}

val ebookCatagoryViewModel = module {
    viewModel { EbookRankingCategoryViewModel(get()) }

    viewModel { EbookRankingCategoryViewModel(get<EbookRankingCategoryRepository>()) }
}


val sectionViewModel = module {
    // The section fragments pass no parameters.
    viewModel {
        // The four section view models each receive their own SectionListRepository, since it is a
        // factory, and all of them read from the catalog V2 service.
        SectionStoryViewModel(sectionListRepository = get())
    }
    viewModel {
        SectionVideoViewModel(sectionListRepository = get())
    }
    viewModel {
        SectionTunlistViewModel(sectionListRepository = get())
    }
    viewModel {
        SectionEbookViewModel(sectionListRepository = get())
    }
}

val rewardAdsViewModel = module {
    // RewardVideoRepository is resolved by type and wraps the member API.
    viewModel {
        RewardAdsViewModel(get())
    }

}

val payPlusTransactionModule = module {

    // PayPlusTransactionRepository is bound to an implementation over the PayPlusApi object.
    viewModel {
        PayPlusTransactionViewModel(
            payPlusTransactionRepository = get()
        )
    }
}

val myShelfViewModel = module {

    viewModel {
        // The review use case is requested with ReviewType.Ebook, so it is built over the
        // named(ReviewType.Ebook) ReviewRepository, that is, ReviewEbookRepositoryImpl.
        MyShelfEbookViewModel(
            getProfileInfoUseCase = get(),
            // the review use case is resolved with its own parameters: the shelf's reviews are ebook reviews
            getMyReviewUseCase = get { parametersOf(ReviewType.Ebook) }
        )
    }
}

val promoteTemplateModule = module {


    // Template and summary view models each resolve one dependency by type.
    viewModel { PromoteTemplateViewModel(get()) }
    viewModel { PromoteTemplateSummaryViewModel(get()) }
}

val scheduleChapterViewModel = module {
    // ScheduleChapterUseCase is registered by scheduleChapterUseCase() inside repositoryModule.
    viewModel {
        ScheduleChapterViewModel(scheduleChapterUseCase = get())
    }
}

val schedulePostViewModel = module {
    // The set and delete schedule-post repositories both use WriterAPI.apiService directly. The
    // dispatcher is resolved by type.
    viewModel {
        SchedulePostViewModel(
            setSchedulePostRepository = get(),
            deleteSchedulePostRepository = get(),
            dispatcher = get()
        )
    }
}

val purchaseChapterPromotionViewModel = module {

    viewModel {
        // Three named use cases resolved by their parameter types; the trailing comma has no
        // effect.
        PurchaseChapterPromotionViewModel(
            getPurchaseChapterPromotionUseCase = get(),
            getPromotionChapterPayWallUseCase = get(),
            purchaseAllChapterPromotionUseCase = get(),
        )
    }
}

/**
 * Service, database and DAO definitions. Only MemberAPI's service is a single. The rest are
 * factories that call their static getters or constructors on every request, so whether instances
 * are reused depends on those getters.
 */
val apiModule = module {

    // A VideoDao lookup resolves a VideoDatabase through the factory below and asks it for its DAO
    // each time. The video progress use cases in useCaseModule depend on this.
    factory<VideoDao> { get<VideoDatabase>().videoDao() }

    // NovelViewModel's reactionAvailableDao comes from here, through ReactionAvailableDatabase.
    factory<ReactionAvailableDao> { get<ReactionAvailableDatabase>().reactionAvailableDao() }

    // Built once per container on first request, with androidContext().
    single {
        MemberAPI.provideMemberApiService(androidContext())
    }
    // The AI character services, with and without a token, come from their objects' getApiService
    // on each request.
    factory {
        AiCharacterAPI.getApiService()
    }
    factory {
        AiCharacterWithoutTokenAPI.getApiService()
    }
    factory {
        CatalogV2API.getApiService()
    }
    // EbookWriterAPI is instantiated on every request and then its service is read.
    factory {
        EbookWriterAPI().service
    }
    factory {
        UserAPI.getApiService()
    }
    // Each database definition calls getDatabase with the Android context on every request.
    factory {
        ReviewDatabase.getDatabase(androidContext())
    }
    factory {
        NovelDatabase.getDatabase(androidContext())
    }
    factory {
        WriterAPI.getApiService()
    }
    factory {
        StoryWriterAPI.getService()
    }
    factory {
        ComicDatabase.getDatabase(androidContext())
    }
    factory {
        VideoDatabase.getDatabase(androidContext())
    }
    factory {
        PintoCrossSaleApi.getApiService()
    }
    factory {
        InAppPriceListDatabase.getDatabase(androidContext())
    }
    factory {
        ReactionAvailableDatabase.getDatabase(androidContext())
    }
    factory {
        CampaignAPI.getApiService()
    }
    factory {
        AnalyticApi.getService()
    }
    // Explicit types, so lookups by OBAccountApiRetro, GooglePlayStoreApiService and
    // MelnevexPlayStoreApiService find these three.
    factory<OBAccountApiRetro> { OBAccountAPI.getInstance().apiService }
    factory<GooglePlayStoreApiService> { GooglePlayStoreAPI.apiService }
    factory<MelnevexPlayStoreApiService> { MelnevexPlayStoreAPI.apiService }
}

val billingModule = module {

    // Bound only as TunwalaiBilling, so get<TunwalaiBillingImpl>() does not find it. Two more
    // dependencies are resolved by constructor type.
    single<TunwalaiBilling> { TunwalaiBillingImpl(androidContext(), get(), get()) }

    // Registered under its own class, which is how EBookPaymentViewModel looks it up.
    single { TunwalaiEbookBillingImpl(androidContext()) }
    // Built once with androidContext(), on first request.
    single { BillingClientManager(androidContext()) }
}

val blogsModel = module {

    viewModel { BlogsViewModel(get()) }

    viewModel { BlogDetailViewModel(get()) }
}

val ebookDetailViewModel = module {

    viewModel {
        EbookDetailViewModel(
            get<ReviewRepository>()
        )
    }

    // Payment uses the ebook billing single and the TunwalaiScheduler object; the object is passed
    // directly rather than through Koin.
    viewModel {
        EBookPaymentViewModel(
            get<TunwalaiEbookBillingImpl>(),
            TunwalaiScheduler
        )
    }

    // The unlock-chapter and price-tier view models each resolve one ebook promotion use case by
    // explicit type.
    viewModel {
        PurchaseEbookUnlockNovelChapterViewModel(
            get<GetPurchaseEbookUnlockNovelChapterUseCase>()
        )
    }

    viewModel { EbookPriceTierViewModel(get<GetEbookPriceTierListUseCase>()) }
}

val editOrderChapterModule = module {

    // Both repositories use the UserStorage object through their remote data sources.
    viewModel { EditOrderChapterViewModel(get<WriterStoryChapterListRepository>(), get<EditOrderChapterRepository>()) }
}

val editProfileFrameViewModel = module {

    // The frame and badge view models each resolve one repository, built by the Scope builders in
    // repositoryModule.
    viewModel { EditProfileFrameViewModel(updateFrameBadgeRepository = get()) }

    viewModel { OwnedFrameViewModel(ownedFrameRepository = get()) }

    viewModel { OwnedBadgeViewModel(get<OwnedProfileBadgeRepository>()) }

}

val editProfileViewModel = module {

    // Needs EditMyProfileRepository from the editMyProfileRepository builder, plus an ImageResizer
    // definition in a loaded module.
    viewModel { EditMyProfileViewModel(get<EditMyProfileRepository>(), get<GetMyUserProfileUseCase>(), get<ImageResizer>()) }

}

val expiringPromotionViewModel = module {

    // One repository, resolved by explicit type.
    viewModel {
        ExpiringPromotionViewModel(
            get<ExpiringPromotionRepository>()
        )
    }
}

val importTransactionModule = module {

    // Koin resolves get lazily, so a missing ImportTransactionRepository definition only throws
    // when this ViewModel is first requested, not when the modules start.
    viewModel { ImportTransactionViewModel(get<ImportTransactionRepository>()) }
}

val inventoryHistoryViewModel = module {

    viewModel { InventoryHistoryViewModel(get<InventoryHistoryRepository>()) }

    viewModel {
        InventoryHistoryViewModel(
            historyRepository = get()
        )
    }
}

val mainCatalogModule = module {
    // The dispatcher, all-bookmarks and recommendation repositories are resolved by parameter
    // type.
    viewModel {
        MainCatalogViewModel(
            dispatcher = get(),
            allBookmarksRepository = get(),
            allRecommendRepository = get()
        )
    }
}

val missionViewModel = module {
    viewModel { MissionListViewModel(missionListRepository = get()) }

    // CheckInDailyUseCase comes from provideCheckInDailyUseCase in useCaseModule.
    viewModel { DailyCheckInViewModel(checkInDailyUseCase = get()) }

}

val myNovelStoryModule = module {
    // The import-count and story repositories come from repositoryModule's extension builders, and
    // both need androidContext().
    viewModel {
        MyNovelStoryViewModel(
            application = androidApplication(),
            importCountRepository = get(),
            novelStoryRepository = get()
        )
    }
}

val profileViewModel = module {
    viewModel {
        ProfileViewModel(
            getProfileInfoUseCase = get(),
            getProfileSummaryUseCase = get(),
            getProfileIncomeUseCase = get(),
            userStorage = UserStorage,
            memberApi = get()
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

    // Registers the profile, purchase history and top-up store view models and their factories with Koin.
    // Each lookup of the mapper builds a new instance, so nothing is shared between the objects
    // that receive it.
    factory { ProfileHeaderToUiProfileHeaderMapper() }
    factory { ProfileViewModel(get(), get(), get(), UserStorage, get()) }
    factory { ProfileComposeViewModel(profileHeaderMapper = get()) }
    factory { ProfileActivityViewModel(
            getMemberIdFromMelnevexIdUseCase = get()
        ) }
    factory { ProfileMainViewModel(get(), get(), get(), get(), get()) }
    factory { ProfileStoryViewModel(profileRepository = get()) }
    factory { ProfileEbookViewModel(profileRepository = get()) }
    factory { ProfileTunListViewModel(profileRepository = get()) }
    // One dependency resolved by type.
    factory { ProfileDreamChatViewModel(get()) }
}

val itemInboxDetailViewModel = module {
    // ItemInboxDetailRepository is bound in repositoryModule over the member API and a dispatcher.
    viewModel { ItemInboxDetailViewModel(itemInboxRepository = get()) }

}

val inventoryViewModel = module {
    viewModel { InventoryItemDetailViewModel(getInventoryItemDetailUseCase = get()) }

    // userId is the caller's first parameter. Three further dependencies are resolved by type.
    viewModel { (userId: String) ->
        InventoryItemViewModel(
            userId,
            get(),
            get(),
            get(),
        )
    }
}

val loginViewModel = module {
    // Six dependencies resolved in order by the constructor's parameter types.
    viewModel { LoginViewModel(get(), get(), get(), get(), get(), get()) }

    // Both Strings are positional, signUpType then signUpToken. Swapping them at the call site
    // compiles and runs with the values exchanged.
    viewModel { (signUpType: String, signUpToken: String) ->
        SignUpRegulationViewModel(
            signUpType,
            signUpToken,
            get(),
        )
    }
}

/**
 * Registers into whichever Module it is called on; repositoryModule calls it. The remote data
 * source is built from one dependency resolved by its parameter type.
 */
private fun Module.myNovelImportCountRepository() {
  factory<MyNovelImportCountRepository> {
    MyNovelImportCountRepositoryImpl(
      context = androidContext(),
      remoteDataSource = RemoteMyNovelImportCountDataSource(userInfo = get())
    )
  }
}

/**
 * Builds a remote source and a local source. The local source gets the Android context and a story
 * DAO from provideStoryDao, both evaluated on each request.
 */
private fun Module.myNovelStoryRepository() {
  factory<MyNovelStoryRepository> {
    MyNovelStoryRepositoryImpl(
      remoteDataSource = RemoteMyNovelStoryDataSource(userInfo = get()),
      localDataSource = LocalMyNovelStoryDataSource(
        context = androidContext(),
        storyDao = provideStoryDao(context = androidContext()),
      )
    )
  }
}

/**
 * A single: one repository per container under named(NotificationType.Message), so its state is
 * shared by every consumer that asks for that qualifier. The notification type is passed both as
 * the qualifier and as a constructor argument.
 */
private fun Module.inboxRepositoryForMessages() {
  single<InboxRepository>(named(NotificationType.Message)) {
    InboxRepositoryImpl(
      appContext = androidContext(),
      dispatcher = get(),
      memberApi = get(),
      getLocalNotificationListUseCase = get(),
      notificationType = NotificationType.Message
    )
  }
}

private fun Module.messageInboxRepository() {
  single<InboxRepository>(named(NotificationType.Message)) {
    InboxRepositoryImpl(
      androidContext(),
      get(),
      get(),
      get(),
      NotificationType.Message
    )
  }
}

/**
 * Announcements use their own implementation class, with two resolved dependencies instead of
 * three.
 */
private fun Module.announcementInboxRepository() {
  single<InboxRepository>(named(NotificationType.Announce)) {
    AnnouncementInboxRepositoryImpl(
      androidContext(),
      get(),
      get(),
      NotificationType.Announce
    )
  }
}

/**
 * Item notifications are another single keyed by their own NotificationType, with two resolved
 * dependencies.
 */
private fun Module.itemInboxRepository() {
  single<InboxRepository>(named(NotificationType.Item)) {
    ItemInboxRepositoryImpl(
      androidContext(),
      get(),
      get(),
      NotificationType.Item
    )
  }
}

/**
 * A single, so NotificationInsUtil.getMessagingIns runs only once, when the repository is first
 * requested, and its result is kept for the container's lifetime.
 */
private fun Module.notificationRepository() {
  single<NotificationRepository> {
    NotificationRepositoryImpl(
      androidContext(),
      get(),
      get(),
      NotificationInsUtil.getMessagingIns(androidContext())
    )
  }
}

/**
 * Read progress takes two dependencies by type. StoryDetailViewModel receives a new instance.
 */
private fun Module.readProgressRepository() {
  factory<ReadProgressRepository> {
    ReadProgressRepositoryImpl(get(), get())
  }
}

private fun Module.saveStoryBookmarkRepository() {
  factory<SaveStoryBookmarkRepository> {
    SaveStoryBookmarkRepositoryImpl(get())
  }
}

/**
 * The emoji-paragraph and paragraph-comment repositories each take two dependencies by type.
 */
private fun Module.emojiParagraphRepository() {
  factory<EmojiParagraphRepository> {
    EmojiParagraphRepositoryImpl(get(), get())
  }
}

private fun Module.paragraphCommentRepository() {
  factory<ParagraphCommentRepository> {
    ParagraphCommentRepositoryImpl(get(), get())
  }
}

/**
 * The bookmark-related repositories each wrap one dependency; MainCatalogViewModel and
 * StoryDetailViewModel resolve them.
 */
private fun Module.allStoryBookmarksRepository() {
  factory<AllStoryBookmarksRepository> {
    AllStoryBookmarksRepositoryImpl(get())
  }
}

private fun Module.deleteBookmarksRepository() {
  factory<DeleteBookmarksRepository> {
    DeleteBookmarksRepositoryImpl(get())
  }
}

private fun Module.deleteAllBookmarksRepository() {
  factory<DeleteAllBookmarksRepository> {
    DeleteAllBookmarksRepositoryImpl(get())
  }
}

private fun Module.uploadLocalReadHistoryRepository() {
  factory<UploadLocalReadHistoryRepository> {
    UploadLocalReadHistoryRepositoryImpl(get())
  }
}

private fun Module.allStoryFavoriteRepository() {
  factory<AllStoryFavoriteRepository> {
    AllStoryFavoriteRepositoryImpl(get())
  }
}

/**
 * The account repository has one dependency. The PDPA repository takes two and is also resolved by
 * providePdpaManager.
 */
private fun Module.accountRepository() {
  factory<AccountRepository> {
    AccountRepositoryImpl(get())
  }
}

private fun Module.pdpaRepository() {
  factory<PDPARepository> {
    PDPARepositoryImpl(get(), get())
  }
}

private fun Module.allRecommendRepository() {
  factory<AllRecommendRepository> {
    AllRecommendRepositoryImpl(get())
  }
}

/**
 * Registered in repositoryModule although it is a use case; ScheduleChapterViewModel resolves it
 * by type.
 */
private fun Module.scheduleChapterUseCase() {
  factory {
    ScheduleChapterUseCase(get())
  }
}

/**
 * The five reaction use cases are used by NovelViewModel, and two of them also by
 * ParagraphCommentViewModel. Each is a factory with one dependency.
 */
private fun Module.reactionUseCases() {
  factory {
    GetReactionAvailableUseCase(get())
  }
  factory {
    GetChapterReactionsUseCase(get())
  }
  factory {
    GetReactionParagraphUseCase(get())
  }
  factory {
    AddReactionParagraphUseCase(get())
  }
  factory {
    DeleteReactionParagraphUseCase(get())
  }
}

/**
 * Named arguments: the member API and a dispatcher.
 */
private fun Module.itemInboxDetailRepository() {
  factory<ItemInboxDetailRepository> {
    ItemInboxDetailRepositoryImpl(
      memberApi = get(),
      dispatcher = get()
    )
  }
}

/**
 * Same two dependencies as the item detail repository, named in the opposite order.
 */
private fun Module.claimedItemHistoryRepository() {
  factory<ClaimedItemHistoryRepository> {
    ClaimedItemHistoryRepositoryImpl(
      dispatcher = get(),
      memberApi = get()
    )
  }
}

/**
 * The badge count and reward video repositories each take only the member API.
 */
private fun Module.inboxBadgeCountRepository() {
  factory<InboxBadgeCountRepository> {
    InboxBadgeCountRepositoryImpl(
      memberApi = get()
    )
  }
}

/**
 * RewardAdsViewModel resolves this binding.
 */
private fun Module.rewardVideoRepository() {
  factory<RewardVideoRepository> {
    RewardVideoRepositoryImpl(memberApi = get())
  }
}

/**
 * The only InventoryRepository binding; the inventory list and detail use cases resolve it by
 * InventoryRepository::class.
 */
private fun Module.inventoryRepositoryModule() {
  factory<InventoryRepository> {
    InventoryRepositoryImpl(memberApi = get())
  }
}

// Koin factory and view model providers. Each builds a repository or view
// model from the dependencies resolved in the given scope.

fun Scope.inventoryHistoryRepository(parameterHolder: ParametersHolder): InventoryHistoryRepository =
    InventoryHistoryRepositoryImpl(get(), get())

/**
 * Each builder returns an interface type, so that is the type the factory calling it registers.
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
 * Two dependencies resolved by constructor type; EditMyProfileViewModel receives the result.
 */
fun Scope.editMyProfileRepository(parameterHolder: ParametersHolder): EditMyProfileRepository =
	EditMyProfileRepositoryImpl(get(), get())

fun Scope.catalogProfileRepository(parameterHolder: ParametersHolder): CatalogProfileRepository =
	CatalogProfileRepositoryImpl(get())

fun Scope.profileRepository(parameterHolder: ParametersHolder): ProfileRepository =
	ProfileRepositoryImpl(get(), get())

/**
 * AddStoryToTunListUseCase and CreateTunListUseCase resolve this binding by class.
 */
fun Scope.tunListRepository(parameterHolder: ParametersHolder): TunListRepository =
	TunListRepositoryImpl(get())

/**
 * Detail needs two dependencies and is used by several tun-list edit view models.
 */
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

/**
 * The comment repository takes two dependencies, one more than most tun-list builders.
 */
fun Scope.tunListCommentRepository(parameterHolder: ParametersHolder): TunListCommentRepository =
	TunListCommentRepositoryImpl(get(), get())

/**
 * Three dependencies by type; registered in repositoryModule through factory {
 * replyCommentRepository(it) }.
 */
fun Scope.replyCommentRepository(parameterHolder: ParametersHolder): ReplyCommentRepository =
	ReplyCommentRepositoryImpl(get() ,get(), get())

/**
 * The ebook review repository for named(ReviewType.Ebook). reviewEbookRepositorySecond builds the
 * same class for the unqualified binding.
 */
fun Scope.reviewEbookRepositoryFirst(parameterHolder: ParametersHolder): ReviewRepository =
    ReviewEbookRepositoryImpl(get())

fun Scope.reviewEbookRepositorySecond(parameterHolder: ParametersHolder): ReviewRepository =
    ReviewEbookRepositoryImpl(get())

/**
 * The novel review repository for named(ReviewType.Novel). reviewNovelRepositorySecond builds the
 * same class for named(ReviewType.Comic).
 */
fun Scope.reviewNovelRepositoryFirst(parameterHolder: ParametersHolder): ReviewRepository =
    ReviewNovelRepositoryImpl(get(), get())

fun Scope.reviewNovelRepositorySecond(parameterHolder: ParametersHolder): ReviewRepository =
    ReviewNovelRepositoryImpl(get(), get())

/**
 * Builders with the definition shape Scope.(ParametersHolder) -> T, each resolving its
 * dependencies by constructor type.
 */
fun Scope.rewardAdsViewModel(parameterHolder: ParametersHolder): RewardAdsViewModel =
    RewardAdsViewModel(get())

fun Scope.scheduleChapterViewModel(parameterHolder: ParametersHolder): ScheduleChapterViewModel =
    ScheduleChapterViewModel(get())

/**
 * Three dependencies, in the same order as the named arguments in schedulePostViewModel.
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

/**
 * The key-coin and setting view models each take one dependency by type.
 */
fun Scope.setKeyCoinViewModel(parameterHolder: ParametersHolder): SetKeyCoinViewModel =
    SetKeyCoinViewModel(get())

fun Scope.settingViewModel(parameterHolder: ParametersHolder): SettingViewModel =
    SettingViewModel(get())

// Factories for the AI character, regulation and chat use cases; each builds one use case
// from dependencies resolved in the scope.

fun Scope.provideGetImageStylesUseCase(p: ParametersHolder): GetImageStylesUseCase =
    GetImageStylesUseCase(get<AiCharacterChatRepository>())

/**
 * Create and update also resolve UploadUserRoleImageUseCase, a factory defined in useCaseModule.
 */
fun Scope.provideCreateCharacterUseCase(p: ParametersHolder): CreateCharacterUseCase =
    CreateCharacterUseCase(get<AiCharacterChatRepository>(), get<UploadUserRoleImageUseCase>())

fun Scope.provideUpdateCharacterUseCase(p: ParametersHolder): UpdateCharacterUseCase =
    UpdateCharacterUseCase(get<AiCharacterChatRepository>(), get<UploadUserRoleImageUseCase>())

fun Scope.provideDeleteCharacterUseCase(p: ParametersHolder): DeleteCharacterUseCase =
    DeleteCharacterUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetCharactersUseCase(p: ParametersHolder): GetCharactersUseCase =
    GetCharactersUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetAiCharacterFeedUseCase(p: ParametersHolder): GetAiCharacterFeedUseCase =
    GetAiCharacterFeedUseCase(get<AiCharacterChatRepository>())

/**
 * Resolves CampaignRepository rather than the chat repository.
 */
fun Scope.provideTrackAiCharacterFeedSmartBannerClickUseCase(p: ParametersHolder): TrackAiCharacterFeedSmartBannerClickUseCase =
    TrackAiCharacterFeedSmartBannerClickUseCase(get<CampaignRepository>())

/**
 * A fully qualified type name, the same AiCharacterTermAndConRepository that is imported.
 */
fun Scope.provideGetAiCharacterPendingRegulationsUseCase(p: ParametersHolder): GetAiCharacterPendingRegulationsUseCase =
    GetAiCharacterPendingRegulationsUseCase(get<com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository>())

fun Scope.provideAcceptAiCharacterRegulationUseCase(p: ParametersHolder): AcceptAiCharacterRegulationUseCase =
    AcceptAiCharacterRegulationUseCase(get<com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository>())

/**
 * The Tunwalai regulation use cases also use the AI character terms repository.
 */
fun Scope.provideGetTunwalaiPendingRegulationsUseCase(p: ParametersHolder): GetTunwalaiPendingRegulationsUseCase =
    GetTunwalaiPendingRegulationsUseCase(get<com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository>())

fun Scope.provideAcceptTunwalaiRegulationUseCase(p: ParametersHolder): AcceptTunwalaiRegulationUseCase =
    AcceptTunwalaiRegulationUseCase(get<com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterTermAndConRepository>())

/**
 * Writer regulations use a separate repository.
 */
fun Scope.provideGetTunWriterPendingRegulationsUseCase(p: ParametersHolder): GetTunWriterPendingRegulationsUseCase =
    GetTunWriterPendingRegulationsUseCase(get<TunWriterRegulationRepository>())

fun Scope.provideAcceptTunWriterRegulationUseCase(p: ParametersHolder): AcceptTunWriterRegulationUseCase =
    AcceptTunWriterRegulationUseCase(get<TunWriterRegulationRepository>())

/**
 * The follow-up use cases share the chat repository, one instance each.
 */
fun Scope.provideGetFollowUpCountUseCase(p: ParametersHolder): GetFollowUpCountUseCase =
    GetFollowUpCountUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetFollowUpUseCase(p: ParametersHolder): GetFollowUpUseCase =
    GetFollowUpUseCase(get<AiCharacterChatRepository>())

fun Scope.provideMarkFollowUpReadUseCase(p: ParametersHolder): MarkFollowUpReadUseCase =
    MarkFollowUpReadUseCase(get<AiCharacterChatRepository>())

/**
 * The message use cases all wrap the chat repository.
 */
fun Scope.provideGetChatMessagesUseCase(p: ParametersHolder): GetChatMessagesUseCase =
    GetChatMessagesUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetChatMessagesCountUseCase(p: ParametersHolder): GetChatMessagesCountUseCase =
    GetChatMessagesCountUseCase(get<AiCharacterChatRepository>())

fun Scope.provideDeleteChatMessageUseCase(p: ParametersHolder): DeleteChatMessageUseCase =
    DeleteChatMessageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideEditChatMessageUseCase(p: ParametersHolder): EditChatMessageUseCase =
    EditChatMessageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideDeleteChatHistoryUseCase(p: ParametersHolder): DeleteChatHistoryUseCase =
    DeleteChatHistoryUseCase(get<AiCharacterChatRepository>())

/**
 * Asking, continuing and estimating a price each hold their own chat repository.
 */
fun Scope.provideAskChatUseCase(p: ParametersHolder): AskChatUseCase =
    AskChatUseCase(get<AiCharacterChatRepository>())

fun Scope.provideContinueChatUseCase(p: ParametersHolder): ContinueChatUseCase =
    ContinueChatUseCase(get<AiCharacterChatRepository>())

fun Scope.provideEstimateChatPriceUseCase(p: ParametersHolder): EstimateChatPriceUseCase =
    EstimateChatPriceUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetAiCreditBalanceUseCase(p: ParametersHolder): GetAiCreditBalanceUseCase =
    GetAiCreditBalanceUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetAiChatCreditUsageUseCase(p: ParametersHolder): GetAiChatCreditUsageUseCase =
    GetAiChatCreditUsageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideGetAiRegenerateReasonUseCase(p: ParametersHolder): GetAiRegenerateReasonUseCase =
    GetAiRegenerateReasonUseCase(get<AiCharacterChatRepository>())

fun Scope.provideSuggestChatReplyUseCase(p: ParametersHolder): SuggestChatReplyUseCase =
    SuggestChatReplyUseCase(get<AiCharacterChatRepository>())

fun Scope.provideRegenerateChatMessageUseCase(p: ParametersHolder): RegenerateChatMessageUseCase =
    RegenerateChatMessageUseCase(get<AiCharacterChatRepository>())

fun Scope.provideCancelRegeneratedMessageUseCase(p: ParametersHolder): CancelRegeneratedMessageUseCase =
    CancelRegeneratedMessageUseCase(get<AiCharacterChatRepository>())

/**
 * The mute-word use cases wrap the same repository type.
 */
fun Scope.provideGetChatMuteWordsUseCase(p: ParametersHolder): GetChatMuteWordsUseCase =
    GetChatMuteWordsUseCase(get<AiCharacterChatRepository>())

fun Scope.provideAddChatMuteWordUseCase(p: ParametersHolder): AddChatMuteWordUseCase =
    AddChatMuteWordUseCase(get<AiCharacterChatRepository>())

fun Scope.provideEditChatMuteWordUseCase(p: ParametersHolder): EditChatMuteWordUseCase =
    EditChatMuteWordUseCase(get<AiCharacterChatRepository>())

fun Scope.provideDeleteChatMuteWordUseCase(p: ParametersHolder): DeleteChatMuteWordUseCase =
    DeleteChatMuteWordUseCase(get<AiCharacterChatRepository>())

/**
 * The chat note use cases wrap the same repository type.
 */
fun Scope.provideGetChatNotesUseCase(p: ParametersHolder): GetChatNotesUseCase =
    GetChatNotesUseCase(get<AiCharacterChatRepository>())

fun Scope.provideAddChatNoteUseCase(p: ParametersHolder): AddChatNoteUseCase =
    AddChatNoteUseCase(get<AiCharacterChatRepository>())

/**
 * Process-wide user state held as singles, each built on first request.
 */
val userModule = module {
    single<UserInfo> {
        UserInfoImpl()
    }

    single<UserInfoStorage> {
        // get(Context::class) finds the Context that androidContext() registers at startup;
        // without it, this single cannot be built.
        UserInfoStorageImpl(context = get(Context::class))
    }

    // Koin takes the object from KeyUIUpdater.getINSTANCE() once, on first request, and hands that
    // same object to every consumer.
    single<KeyUIUpdater> {
        KeyUIUpdater.getINSTANCE()
    }

    // One session provider per container.
    single<UserSessionProvider> {
        UserSessionProviderImpl()
    }

}

// Koin definitions for the sign-up, inventory, check-in, tun list and video use cases,
// the PDPA manager and the writer view models.
fun Scope.provideSignUpEmailRepository(parametersHolder: ParametersHolder): SignUpEmailRepository {
    return SignUpEmailRepositoryImpl(
        memberApi = get(MemberApiService::class)
    )
}

/**
 * Depends on the SignUpEmailRepository built by the function above; both are registered in
 * useCaseModule.
 */
fun Scope.provideCheckSignUpEmailUseCase(parametersHolder: ParametersHolder): CheckSignUpEmailUseCase {
    return CheckSignUpEmailUseCase(
        repository = get(SignUpEmailRepository::class)
    )
}

/**
 * The regulation repository takes the catalog service by class.
 */
fun Scope.provideSignUpRegulationRepository(parametersHolder: ParametersHolder): SignUpRegulationRepository {
    return SignUpRegulationRepositoryImpl(
        catalogV2ApiRetro = get(CatalogV2ApiRetro::class)
    )
}

fun Scope.provideGetSignUpRegulationUseCase(parametersHolder: ParametersHolder): GetSignUpRegulationUseCase {
    return GetSignUpRegulationUseCase(
        repository = get(SignUpRegulationRepository::class)
    )
}

/**
 * Both inventory use cases resolve InventoryRepository by class.
 */
fun Scope.provideGetInventoryItemListUseCase(parametersHolder: ParametersHolder): GetInventoryItemListUseCase {
    return GetInventoryItemListUseCase(
        inventoryRepository = get(InventoryRepository::class)
    )
}

/**
 * Both check-in use cases resolve DailyCheckInRepository by class.
 */
fun Scope.provideCheckInDailyUseCase(parametersHolder: ParametersHolder): CheckInDailyUseCase {
    return CheckInDailyUseCase(
        dailyCheckInRepository = get(DailyCheckInRepository::class)
    )
}

fun Scope.provideGetDailyCheckInUseCase(parametersHolder: ParametersHolder): GetDailyCheckInUseCase {
    return GetDailyCheckInUseCase(
        dailyCheckInRepository = get(DailyCheckInRepository::class)
    )
}

fun Scope.provideGetInventoryItemDetailUseCase(parametersHolder: ParametersHolder): GetInventoryItemDetailUseCase {
    return GetInventoryItemDetailUseCase(
        inventoryRepository = get(InventoryRepository::class)
    )
}

/**
 * Both tun-list use cases resolve TunListRepository by class.
 */
fun Scope.provideAddStoryToTunListUseCase(parametersHolder: ParametersHolder): AddStoryToTunListUseCase {
    return AddStoryToTunListUseCase(
        tunListRepository = get(TunListRepository::class)
    )
}

fun Scope.provideCreateTunListUseCase(parametersHolder: ParametersHolder): CreateTunListUseCase {
    return CreateTunListUseCase(
        tunListRepository = get(TunListRepository::class)
    )
}

/**
 * The three video progress use cases share VideoDao from apiModule, resolved again on each
 * request.
 */
fun Scope.provideSelectVideoProgressUseCase(parametersHolder: ParametersHolder): SelectVideoProgressUseCase {
    return SelectVideoProgressUseCase(videoDao = get(VideoDao::class))
}

fun Scope.provideDeleteVideoProgressUseCase(parametersHolder: ParametersHolder): DeleteVideoProgressUseCase {
    return DeleteVideoProgressUseCase(videoDao = get(VideoDao::class))
}

fun Scope.provideDeleteAllVideoProgressUseCase(parametersHolder: ParametersHolder): DeleteAllVideoProgressUseCase {
    return DeleteAllVideoProgressUseCase(videoDao = get(VideoDao::class))
}

/**
 * Takes the shared UserRepository single and a new PDPARepository.
 */
fun Scope.providePdpaManager(parametersHolder: ParametersHolder): PDPAManager {
    return PDPAManager(
        userRepository = get(UserRepository::class),
        pdpaRepository = get(PDPARepository::class)
    )
}

/**
 * Resolves the comic report list use case by class.
 */
fun Scope.provideMainWriterReportComicViewModel(parametersHolder: ParametersHolder): MainWriterReportComicViewModel {
    return MainWriterReportComicViewModel(
        getWriterReportComicListUseCase = get(GetWriterReportComicListUseCase::class)
    )
}

/**
 * Four novel story use cases resolved by class.
 */
fun Scope.provideEditNovelViewModel(parametersHolder: ParametersHolder): EditNovelViewModel {
    return EditNovelViewModel(
        getNovelStoryMetaUseCase = get(GetNovelStoryMetaUseCase::class),
        createNovelStoryUseCase = get(CreateNovelStoryUseCase::class),
        updateNovelStoryUseCase = get(UpdateNovelStoryUseCase::class),
        deleteNovelStoryUseCase = get(DeleteNovelStoryUseCase::class)
    )
}

/**
 * internal, so visible only within this Kotlin module. Resolves two ebook writer use cases
 * registered in useCaseModule.
 */
internal fun Scope.provideEbookCategoryViewModel(parametersHolder: ParametersHolder): EbookCategoryViewModel {
    return EbookCategoryViewModel(
        getWriterEbookCategoryUseCase = get(GetWriterEbookCategoryUseCase::class),
        getEbookMetaUseCase = get(GetEbookMetaUseCase::class)
    )
}

/**
 * AI character feed and startup modal bindings.
 */
val feedCharacterModule = module {
    // Bound to the interface, so consumers asking for AiCharacterStartupModalLocalDataSource get
    // the shared-preferences implementation, a new one per request.
    factory<AiCharacterStartupModalLocalDataSource> {
        AiCharacterStartupModalSharePrefDataSource(androidContext())
    }

    // AI character feed and startup modal bindings.
    // viewModelOf takes each constructor argument from Koin, so every dependency must be declared
    // in a loaded module.
    viewModelOf(::AiCharacterFeedViewModel)
    viewModelOf(::AiCharacterStartupModalViewModel)
    factoryOf(::GetAiCharacterStartupModalUseCase)
    factoryOf(::SetAiCharacterStartupModalShownUseCase)
    factory { com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.GetAiCharacterStartupModalUseCase(get(), get()) }
    factory { com.melnevex.tunwalai.android.flow.ai_character_startup_modal.domain.SetAiCharacterStartupModalShownUseCase(get()) }
}

/**
 * Story detail view model bindings.
 */
val storyDetailModule = module {
    viewModel {
        StoryDetailViewModel(
            get<CoroutineDispatcherProvider>(),
            get<GetCharacterRefByStoryIdUseCase>(),
            get<ReadProgressRepository>(),
            get<DeleteBookmarksRepository>()
        )
    }
}

val aiCharacterSearchModule = module {
    single<AiCharacterSearchHistoryLocalDataSource> { AiCharacterSearchHistoryLocalDataSource(androidContext()) }

    single {
        AiCharacterSearchHistoryLocalDataSource(androidContext())
    }
    // A new mapper on every request.
    factory {
        AiCharacterSearchCharacterUiMapper()
    }
    // The result mapper receives one dependency by constructor type.
    factory {
        AiCharacterSearchResultUiMapper(get())
    }
    // Five typed dependencies, resolved in order by the constructor's parameter types.
    viewModel {
        AiCharacterSearchViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
