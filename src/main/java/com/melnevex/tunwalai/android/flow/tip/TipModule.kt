/*
 * Koin dependency wiring for the tip feature, resolved lazily on first request. Cache, image
 * repository and tip repository are singletons, so every consumer shares one cache and one
 * repository. Use cases, mappers and view models are factories built fresh on each request. Their
 * get() calls resolve constructor arguments by type, from this module or from other loaded
 * modules.
 */
package com.melnevex.tunwalai.android.flow.tip

import com.melnevex.tunwalai.android.common.domain.GetUserBalanceUseCase
import com.melnevex.tunwalai.android.data.repository.tip.CoilTipItemImageRepository
import com.melnevex.tunwalai.android.data.repository.tip.InMemoryTipItemCache
import com.melnevex.tunwalai.android.data.repository.tip.TipRepositoryImpl
import com.melnevex.tunwalai.android.flow.profile.presentation.mapper.ProfileTipReceivedToUiProfileTipReceivedMapper
import com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel.ProfileTipReceivedViewModel
import com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel.ProfileTopTipChaptersViewModel
import com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel.ProfileTopTipStoriesViewModel
import com.melnevex.tunwalai.android.flow.profile.presentation.viewmodel.ProfileTopTipUsersViewModel
import com.melnevex.tunwalai.android.flow.tip.presentation.mapper.TipItemToUiTipItemMapper
import com.melnevex.tunwalai.android.flow.tip.presentation.mapper.TipRankingToUiTipRankingMapper
import com.melnevex.tunwalai.android.flow.tip.presentation.viewmodel.TipRankingViewModel
import com.melnevex.tunwalai.android.flow.tip.presentation.viewmodel.TipViewModel
import com.melnevex.tunwalai.android.usecase.tip.CheckCanTipChapterUseCase
import com.melnevex.tunwalai.android.usecase.tip.DonateToChapterUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetChapterTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetChapterTipOfMeUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetChapterTopUsersUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTipOfMeUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTopChaptersUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTopStoriesUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetProfileTopUsersUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetSentTipsUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetStoryTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetStoryTipOfMeUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetStoryTopChaptersUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetStoryTopUsersUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetTipNotesUseCase
import com.melnevex.tunwalai.android.usecase.tip.GetWriterTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.PreloadTipItemImagesUseCase
import com.melnevex.tunwalai.android.usecase.tip.RefreshTipItemsUseCase
import com.melnevex.tunwalai.android.usecase.tip.ReplyTipNoteUseCase
import com.melnevex.tunwalai.android.usecase.tip.repository.TipItemImageRepository
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import com.melnevex.tunwalai.android.data.repository.tip.TipItemCache
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * With createdAtStart = false, the singles are built on first resolution, not when Koin starts. A
 * missing or failing dependency therefore shows up only when something first asks for it.
 */
val tipModule = module(createdAtStart = false) {
    // A single gives one cache for the lifetime of the Koin container, shared by everything
    // resolving TipItemCache. As a factory, each consumer would get its own empty cache and cached
    // items would not be shared.
    single<TipItemCache> { InMemoryTipItemCache() }
    // androidContext() returns the Context registered when Koin was started. It throws at
    // resolution time if none was registered.
    single<TipItemImageRepository> { CoilTipItemImageRepository(androidContext()) }
    // Each get() is matched to a constructor parameter by its type. Any of the four types not
    // declared in this module must come from another module loaded alongside it, or resolving
    // TipRepository fails.
    single<TipRepository> {
        // CatalogV2ApiRetro, MemberApiService, TipItemCache, WriterService
        TipRepositoryImpl(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Each factory call builds a new use case. Its single get() resolves by parameter type, so use
    // cases needing TipRepository all receive the same singleton and its shared cache.
    factory { GetTipItemsUseCase(get()) }
    factory { RefreshTipItemsUseCase(get()) }
    factory { PreloadTipItemImagesUseCase(get()) }
    factory { CheckCanTipChapterUseCase(get()) }
    factory { GetChapterTipOfMeUseCase(get()) }
    factory { GetStoryTipOfMeUseCase(get()) }
    factory { GetProfileTipOfMeUseCase(get()) }
    factory { GetSentTipsUseCase(get()) }
    factory { DonateToChapterUseCase(get()) }
    factory { GetChapterTipItemsUseCase(get()) }
    factory { GetChapterTopUsersUseCase(get()) }
    factory { GetStoryTipItemsUseCase(get()) }
    factory { GetStoryTopUsersUseCase(get()) }
    factory { GetStoryTopChaptersUseCase(get()) }
    factory { GetProfileTipItemsUseCase(get()) }
    factory { GetProfileTopUsersUseCase(get()) }
    factory { GetProfileTopStoriesUseCase(get()) }
    factory { GetProfileTopChaptersUseCase(get()) }
    factory { GetTipNotesUseCase(get()) }
    factory { ReplyTipNoteUseCase(get()) }
    factory { GetWriterTipItemsUseCase(get()) }

    // The mappers are resolved by type wherever a view model parameter asks for them. The argument
    // names used below, such as mapper or tipRankingMapper, do not affect which instance is
    // injected.
    factory { TipItemToUiTipItemMapper() }
    factory { TipRankingToUiTipRankingMapper() }
    factory { ProfileTipReceivedToUiProfileTipReceivedMapper() }

    factory {
        // GetUserBalanceUseCase is not declared in this module, so another loaded module must
        // provide it. As a factory, every request yields a separate TipViewModel with its own
        // state.
        TipViewModel(
            checkCanTipChapterUseCase = get(),
            getTipItemsUseCase = get(),
            getChapterTipOfMeUseCase = get(),
            donateToChapterUseCase = get(),
            getUserBalanceUseCase = get(),
            mapper = get(),
            tipRankingMapper = get()
        )
    }

    factory {
        // This view model receives both the chapter-specific and the general tip item use cases.
        // Each is a separate factory instance.
        TipRankingViewModel(
            getChapterTopUsersUseCase = get(),
            getChapterTipItemsUseCase = get(),
            getTipItemsUseCase = get(),
            mapper = get()
        )
    }

    factory {
        // Four profile use cases are injected into one view model, each created fresh for this
        // instance.
        ProfileTipReceivedViewModel(
            getProfileTipItemsUseCase = get(),
            getProfileTopUsersUseCase = get(),
            getProfileTopStoriesUseCase = get(),
            getProfileTopChaptersUseCase = get(),
            mapper = get()
        )
    }

    factory {
        // The per-ranking profile view models each need only one use case plus a mapper resolved
        // by type.
        ProfileTopTipUsersViewModel(
            getProfileTopUsersUseCase = get(),
            mapper = get()
        )
    }

    factory {
        ProfileTopTipStoriesViewModel(
            getProfileTopStoriesUseCase = get(),
            mapper = get()
        )
    }

    factory {
        // Like the two above, this is a new instance per request, holding no state shared with
        // other view models.
        ProfileTopTipChaptersViewModel(
            getProfileTopChaptersUseCase = get(),
            mapper = get()
        )
    }
}
