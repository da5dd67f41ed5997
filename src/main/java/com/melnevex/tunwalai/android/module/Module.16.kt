package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInRepository
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.ExpiringPromotionRepository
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
import com.melnevex.tunwalai.android.flow.follow.UserFollowRepository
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
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepository
import com.melnevex.tunwalai.android.flow.writer.discount.DiscountRepositoryImpl
import org.koin.dsl.module

// Koin repository factories; each one builds a repository from the scope's registered API services and data sources.
val repositoryModule = module {

    // Every get() resolves by the declared type of the constructor parameter in that position.
    // Reordering or retyping the parameters changes which registered definition is injected. A
    // type with no definition in the running scope makes creation fail when the repository is
    // first requested.
    factory<EbookDetailSupplementRepository> { EbookDetailSupplementRepositoryImpl(get(), get(), get()) }
    factory<EbookReaderRepository> { EbookReaderRepositoryImpl(get()) }
    factory<EbookPurchaseRepository> { EbookPurchaseRepositoryImpl(get()) }
    // With factory, Koin builds a new repository on every injection. Any state a repository keeps
    // is not shared between screens or view models.
    factory<BlogRepository> { BlogRepositoryImpl(get(), get()) }

    factory<BlogCommentRepository> { BlogCommentRepositoryImpl(get()) }

    factory<DiscountRepository> { DiscountRepositoryImpl(get(), get()) }
    factory<PurchaseChapterPromotionRepository> { PurchaseChapterPromotionRepositoryImpl(get()) }


    factory<WriterChallengeRepository> { WriterChallengeRepositoryImpl(get()) }

    factory<AiCharacterDetailRepository> { AiCharacterDetailRepositoryImpl(get(), get()) }
    factory<AiCharacterProfileRepository> { AiCharacterProfileRepositoryImpl(get()) }

    factory<PromoteTemplateRepository> { PromoteTemplateRepositoryImpl(get(), get()) }

    factory<AddStoryToFavoriteRepository> { AddStoryToFavoriteRepositoryImpl(get()) }

    factory<AddEbookToWishlistRepository> { AddEbookToWishlistRepositoryImpl(get()) }

    // The story implementation is the only binding shown for PromotionSuggestionRepository. Any
    // caller asking for that interface receives story suggestions.
    factory<PromotionSuggestionRepository> { StoryPromotionSuggestionRepositoryImpl(get()) }

    // This unqualified binding is what a plain get<PromotionSuggestionListRepository>() resolves
    // to, so callers that pass no qualifier receive the novel list repository. It is a separate
    // definition from the qualified ones below.
    factory<PromotionSuggestionListRepository> { NovelPromotionSuggestionListRepositoryImpl(get()) }
    // Qualified bindings let several implementations share one interface type. A caller must pass
    // the same qualifier to get() to obtain the novel, ebook or comic list. Without a qualifier it
    // receives the unqualified binding above.
    factory<PromotionSuggestionListRepository>(Novel_PAGING_SUGGESTION_LIST_REPOSITORY) {
        NovelPromotionSuggestionListRepositoryImpl(get())
    }
    // This binding is reached only by passing EBOOK_PAGING_SUGGESTION_LIST_REPOSITORY to get().
    // The unqualified binding never returns the ebook implementation.
    factory<PromotionSuggestionListRepository>(EBOOK_PAGING_SUGGESTION_LIST_REPOSITORY) {
        EbookPromotionSuggestionListRepositoryImpl(get())
    }

    // This binding is reached only by passing COMIC_PAGING_SUGGESTION_LIST_REPOSITORY to get().
    factory<PromotionSuggestionListRepository>(COMIC_PAGING_SUGGESTION_LIST_REPOSITORY) {
        ComicPromotionSuggestionListRepositoryImpl(get())
    }

    factory<ExpiringPromotionRepository> { ExpiringPromotionRepositoryImpl(get()) }

    factory<PurchaseEbookPromotionRepository> { PurchaseEbookPromotionRepositoryImpl(get()) }

    factory<MemberProfileRepository> { MemberProfileRepositoryImpl(get()) }

    factory<UserFollowRepository> { UserFollowerRepositoryImpl(get()) }

    factory<UserFollowRepository> { UserFollowingRepositoryImpl(get()) }


    factory<DailyCheckInRepository> { DailyCheckInRepositoryImpl(get()) }

    factory<AiCharacterChatRepository> { AiCharacterChatRepositoryImpl(get(), get()) }
    factory<AiCharacterTermAndConRepository> { AiCharacterTermAndConRepositoryImpl(get(), get()) }

    factory<TunWriterRegulationRepository> { TunWriterRegulationRepositoryImpl(get(), get()) }

    factory<AiCharacterSearchRepository> { AiCharacterSearchRepositoryImpl(get()) }

    factory<SearchRepository> { SearchRepositoryImpl(get(), get()) }
    // Both data sources are built here rather than taken from the container. Each new repository
    // therefore gets its own local and remote data source instances. Each inner get() resolves
    // that data source's own constructor argument.
    factory<SupportWriterStatusRepository> {
        SupportWriterStatusRepositoryImpl(
            localDataSource = LocalSupportWriterStatusDataSource(get()),
            remoteDataSource = RemoteSupportWriterStatusDataSource(get())
        )
    }

}
