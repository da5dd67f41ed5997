package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.pinto.PintoRetroApi
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.data.repository.UploadImageRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepository
import com.melnevex.tunwalai.android.data.repository.ebook.EbookWishlistRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.house.HouseRepository
import com.melnevex.tunwalai.android.data.repository.house.HouseRepositoryImpl
import com.melnevex.tunwalai.android.flow.category.comic.ComicCategoryItemRepository
import com.melnevex.tunwalai.android.flow.category.comic.ComicCategoryItemRepositoryImpl
import com.melnevex.tunwalai.android.flow.coin.ChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.ComicChapterOptionRepository
import com.melnevex.tunwalai.android.flow.coin.NovelChapterOptionRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.GetEbookDetailRepositoryImpl
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepository
import com.melnevex.tunwalai.android.flow.edit_story_detail.StoryStatInfoRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.ComicWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.EbookWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepository
import com.melnevex.tunwalai.android.flow.home.HomeBookmarkRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepository
import com.melnevex.tunwalai.android.flow.home.HomeWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.home.NovelWidgetRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepository
import com.melnevex.tunwalai.android.flow.payment.PurchaseVipRepositoryImpl
import com.melnevex.tunwalai.android.flow.payment.UserPriceListRepository
import com.melnevex.tunwalai.android.flow.payment.UserPriceListRepositoryImpl
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryImpl
import com.melnevex.tunwalai.android.flow.ranking.category.ComicRankingCategoryRepository
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryImpl
import com.melnevex.tunwalai.android.flow.ranking.category.EbookRankingCategoryRepository
import com.melnevex.tunwalai.android.flow.review.ReplyReviewEbookRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReplyReviewNovelRepositoryImpl
import com.melnevex.tunwalai.android.flow.review.ReplyReviewRepository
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
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

// Koin factory definitions for the repository layer. Each one builds a
// repository implementation from the services it resolves out of the
// current scope.

val repositoryModule: Module = module {
        // Each get(X::class) is looked up when the repository is requested, not when this module
        // loads. If no definition for that service is registered, the error appears on the first
        // request for this repository.
        factory<ReplyReviewRepository> { ReplyReviewEbookRepositoryImpl(get(EbookWriterAPIRetro::class)) }
        factory<ReplyReviewRepository> { ReplyReviewEbookRepositoryImpl(get(EbookWriterAPIRetro::class)) }
        factory<ReplyReviewRepository> { ReplyReviewNovelRepositoryImpl(get(MemberApiService::class), get(CatalogV2ApiRetro::class)) }
        factory<ReplyReviewRepository> { ReplyReviewNovelRepositoryImpl(get(MemberApiService::class), get(CatalogV2ApiRetro::class)) }

        // A factory builds a new object on every get or inject, so state held inside a repository
        // is never shared between callers and lasts only as long as the object that asked for it.
        factory<DeleteAccountRepository> { DeleteAccountRepositoryImpl(get(MemberApiService::class)) }

        factory<PurchaseVipRepository> { PurchaseVipRepositoryImpl(get(MemberApiService::class)) }
        factory<UserPriceListRepository> { UserPriceListRepositoryImpl(get(CampaignApiService::class)) }

        factory<WriterReportRepository> { WriterReportRepositoryImpl(get(WriterService::class)) }
        factory<ComicRankingCategoryRepository> { ComicRankingCategoryImpl(get(CatalogV2ApiRetro::class)) }
        factory<EbookRankingCategoryRepository> { EbookRankingCategoryImpl(get(CatalogV2ApiRetro::class)) }
        factory<ComicWriterRepository> { ComicWriterRepositoryImpl(get(WriterService::class)) }
        factory<UploadImageRepository> { UploadImageRepositoryImpl(get(MemberApiService::class)) }
        factory<WriterRepository> { WriterReporitoryImpl(get(UserApiService::class)) }

        factory<ChapterOptionRepository> {
            NovelChapterOptionRepository(storyAPI = get(StoryWriterAPIRetro::class))
        }
        factory<ChapterOptionRepository> {
            NovelChapterOptionRepository(storyAPI = get(StoryWriterAPIRetro::class))
        }
        factory<ChapterOptionRepository> {
            NovelChapterOptionRepository(storyAPI = get(StoryWriterAPIRetro::class))
        }
        factory<ChapterOptionRepository> {
            ComicChapterOptionRepository(writerService = get(WriterService::class))
        }

        //Pinto
        factory<PintoRepository> {
            PintoRepositoryImpl(
                get(WriterService::class),
                get(PintoRetroApi::class)
            )
        }


        factory<ComicCategoryItemRepository> {
            ComicCategoryItemRepositoryImpl(catalogAPIRetro = get(CatalogV2ApiRetro::class))
        }

        // The string is a fixed value passed unchanged as the second constructor argument, so
        // every HouseRepositoryImpl built here receives the same one.
        factory<HouseRepository> {
            HouseRepositoryImpl(get(CatalogV2ApiRetro::class), "TUNWALAI_202")
        }

        factory<HomeWidgetRepository> {
            HomeWidgetRepositoryImpl(catalogAPIRetro = get(CatalogV2ApiRetro::class))
        }

        factory<HomeWidgetRepository> {
            HomeWidgetRepositoryImpl(catalogAPIRetro = get(CatalogV2ApiRetro::class))
        }

        factory<HomeWidgetRepository> {
            NovelWidgetRepositoryImpl(catalogAPIRetro = get(CatalogV2ApiRetro::class))
        }

        factory<HomeWidgetRepository> {
            EbookWidgetRepositoryImpl(catalogAPIRetro = get(CatalogV2ApiRetro::class))
        }

        factory<HomeWidgetRepository> {
            ComicWidgetRepositoryImpl(catalogAPIRetro = get(CatalogV2ApiRetro::class))
        }

        // androidApplication() only resolves when Koin was started with an Android context.
        // Without one, asking for HomeBookmarkRepository throws, for example in a plain JVM test
        // that never sets that context.
        factory<HomeBookmarkRepository> {
            HomeBookmarkRepositoryImpl(
                application = androidApplication(),
                memberAPIRetro = get(MemberApiService::class)
            )
        }

        factory<SectionListRepository> {
            SectionListRepositoryImpl(
                catalogAPIRetro = get(CatalogV2ApiRetro::class)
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

        factory<EbookMetaRepository> {
            EbookMetaRepositoryImpl(ebookRetro = get(EbookWriterAPIRetro::class))
        }

        factory<WriterEbookCategoryRepository> {
            WriterEbookCategoryRepositoryImpl(ebookRetro = get(EbookWriterAPIRetro::class))
        }

        factory<StoryStatInfoRepository> {
            StoryStatInfoRepositoryImpl(catalogAPIRetro = get(CatalogV2ApiRetro::class))
        }

        factory<GetEbookDetailRepository> {
            GetEbookDetailRepositoryImpl(
                ebookRetro = get(EbookWriterAPIRetro::class)
            )
        }

        factory<EbookWishlistRepository> {
            EbookWishlistRepositoryImpl(
                ebookRetro = get(EbookWriterAPIRetro::class)
            )
        }
}
