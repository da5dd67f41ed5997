package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.api.apiretro.AiCharacterApiService
import com.melnevex.tunwalai.android.api.apiretro.AiCharacterWithoutCertApiService
import com.melnevex.tunwalai.android.api.apiretro.AnalyticApiRetro
import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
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
import org.koin.dsl.module

/**
 * Koin's factory entries run apiBuilder again on every lookup. MemberApiService is single, so it
 * is built once and shared. Each get() is resolved by the parameter type apiBuilder expects.
 */
fun apiModule() = module {

    single { apiBuilder<MemberApiService>(get()) }
    factory { apiBuilder<AiCharacterApiService>(get()) }
    factory { apiBuilder<AiCharacterWithoutCertApiService>(get()) }
    factory { apiBuilder<CatalogV2ApiRetro>(get()) }
    factory { apiBuilder<EbookWriterAPIRetro>(get()) }
    factory { apiBuilder<UserApiService>(get()) }
    factory { apiBuilder<ReviewDatabase>(get()) }
    factory { apiBuilder<NovelDatabase>(get()) }
    factory { apiBuilder<WriterService>(get()) }
    factory { apiBuilder<StoryWriterAPIRetro>(get()) }
    factory { apiBuilder<ComicDatabase>(get()) }
    factory { apiBuilder<VideoDatabase>(get()) }
    factory { apiBuilder<PintoRetroApi>(get()) }
    factory { apiBuilder<InAppPriceListDatabase>(get()) }
    factory { apiBuilder<ReactionAvailableDatabase>(get()) }
    factory { apiBuilder<CampaignApiService>(get()) }
    factory { apiBuilder<AnalyticApiRetro>(get()) }
    factory { apiBuilder<OBAccountApiRetro>(get()) }

    // Dao
    factory<VideoDao> { get<VideoDatabase>().videoDao() }
    // The database entries above are factories, so every Dao lookup first builds a new database
    // object through apiBuilder and then takes its Dao.
    factory<ReactionAvailableDao> { get<ReactionAvailableDatabase>().reactionAvailableDao() }

    factory { apiBuilder<GooglePlayStoreApiService>(get()) }

    factory { apiBuilder<MelnevexPlayStoreApiService>(get()) }
}


fun billingModule() = module {

    // The registered type is whatever addApiModule returns, not the builder from newBuilder, so
    // injection points must ask for that return type.
    single {
        TunwalaiBilling.newBuilder(get())
            .addApiModule(get())
    }

    single {
        TunwalaiEbookBillingImpl(get(), get())
    }

    // Single means all consumers share one BillingClientManager.
    single {
        BillingClientManager(get())
    }
}


fun blogsModel() = module {
    // Factory means each injection creates a new view model. Every get() argument must be
    // registered in a loaded module, or resolution fails at creation time.
    factory {
        BlogsViewModel(get(), get())
    }

    factory {
        BlogDetailViewModel(get(), get(), get())
    }
}
