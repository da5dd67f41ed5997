package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.GooglePlayStoreAPI
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.MelnevexPlayStoreAPI
import com.melnevex.tunwalai.android.api.PayPlusApi
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.apiretro.GooglePlayStoreApiService
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MelnevexPlayStoreApiService
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.DeviceRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.data.repository.UserRepositoryImpl
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.ai_character_search.data.AiCharacterSearchHistoryLocalDataSource
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data.AiCharacterStartupModalLocalDataSource
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data.AiCharacterStartupModalSharePrefDataSource
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinRepository
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinRepositoryImpl
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterRepository
import com.melnevex.tunwalai.android.flow.edit_order_chapter.EditOrderChapterRepositoryImpl
import com.melnevex.tunwalai.android.flow.edit_order_chapter.RemoteEditOrderChapterDataSource
import com.melnevex.tunwalai.android.flow.edit_order_chapter.RemoteWriterStoryChapterListDataSource
import com.melnevex.tunwalai.android.flow.edit_order_chapter.WriterStoryChapterListRepository
import com.melnevex.tunwalai.android.flow.edit_order_chapter.WriterStoryChapterListRepositoryImpl
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepository
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionRepositoryImpl
import com.melnevex.tunwalai.android.flow.my_story.presentation.mapper.TunWriterRegulationMapper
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
import com.melnevex.tunwalai.android.manager.ShareQuoteManager
import com.melnevex.tunwalai.android.usecase.GetLocalNotificationListUseCase
import com.melnevex.tunwalai.android.usecase.WriteLocalNotificationListUseCase
import com.melnevex.tunwalai.android.utils.UserInfoImpl
import com.melnevex.tunwalai.android.utils.UserStorage
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each factory re-evaluates its expression on every lookup, so the container keeps no service
 * instance of its own. Consumers must ask for the interface type, because that is the only type
 * these definitions are bound to.
 */
val apiModule = module {
    factory<OBAccountApiRetro> { OBAccountAPI.getInstance().apiService }
    factory<GooglePlayStoreApiService> { GooglePlayStoreAPI.apiService }
    factory<MelnevexPlayStoreApiService> { MelnevexPlayStoreAPI.apiService }
}

/**
 * Constructor arguments here are built directly instead of through get(), so they cannot be
 * replaced by another Koin definition. Changing a dependency, including for tests, means editing
 * these lines.
 */
val repositoryModule = module {
    factory<ImportTransactionRepository> { ImportTransactionRepositoryImpl(UserInfoImpl()) }
    factory<WriterStoryChapterListRepository> {
        WriterStoryChapterListRepositoryImpl(RemoteWriterStoryChapterListDataSource(UserStorage))
    }
    factory<EditOrderChapterRepository> {
        EditOrderChapterRepositoryImpl(RemoteEditOrderChapterDataSource(UserStorage))
    }
    factory<PayPlusTransactionRepository> { PayPlusTransactionRepositoryImpl(apiService = PayPlusApi) }
    // single keeps one instance for the life of the Koin container. Every caller of UserRepository
    // and DeviceRepository shares it, along with any state it holds, while factory bindings get a
    // new object per lookup.
    single<UserRepository> { UserRepositoryImpl() }
    single<DeviceRepository> { DeviceRepositoryImpl() }
    factory<SetSchedulePostRepository> { SetSchedulePostRepositoryImpl(apiService = WriterAPI.apiService) }
    factory<DeleteSchedulePostRepository> {
        DeleteSchedulePostRepositoryImpl(
            apiService = WriterAPI.apiService
        )
    }
    factory<SetKeyCoinRepository> { SetKeyCoinRepositoryImpl(apiService = WriterAPI.apiService) }
    factory<CatalogChapterInfoRepository> { CatalogChapterInfoRepositoryImpl(CatalogV2API.apiService) }
    factory<TunListLandingRepository> { TunListLandingRepositoryImpl(CatalogV2API.apiService) }
    factory<TunListSectionRepository> { TunListSectionRepositoryImpl(CatalogV2API.apiService) }
}

val useCaseModule = module {
    // Definitions without a type parameter are bound only to the concrete class they construct.
    factory<TunWriterRegulationMapper> { TunWriterRegulationMapper() }
    // androidApplication() and androidContext() throw at resolution time unless
    // androidContext(...) was given when Koin was started.
    factory { CacheProfileAboutUseCase(androidApplication()) }
    factory { UploadPresignedImageUseCase() }
    // The context comes from the container, so this use case receives the application context
    // rather than an Activity.
    factory {
        DeleteComicLocalImageUseCase(androidContext())
    }
    factory { GetLocalNotificationListUseCase(androidApplication()) }
    factory { WriteLocalNotificationListUseCase(androidApplication()) }
}

val dataSourceModule = module {
}

val apiCharacterModule = module {
}

val feedCharacterModule = module {
    // Callers resolve the AiCharacterStartupModalLocalDataSource interface. A new
    // SharedPreferences-backed object is built on each lookup.
    factory<AiCharacterStartupModalLocalDataSource> {
        AiCharacterStartupModalSharePrefDataSource(androidContext())
    }
}

val aiCharacterCreateModule = module {
}

val myStoryModule = module {
}

val myNovelStoryModule = module {
}

val editOrderChapterModule = module {
}

val importTransactionModule = module {
}

val payPlusTransactionModule = module {
}

val novelModule = module {
    factory { ShareQuoteManager() }
}

val claimPurchaseModule = module {
}

val storyDetailModule = module {
}

val mainCatalogModule = module {
}

val aiCharacterChatModule = module {
}

val aiCharacterAdditionalMemoryModule = module {
}

val aiCharacterForbiddenWordsModule = module {
}

val aiCharacterChatHistoryModule = module {
}

val aiCharacterSearchModule = module {
    // Kept as single, so all screens resolving this get the same instance and see one search
    // history object.
    single<AiCharacterSearchHistoryLocalDataSource> { AiCharacterSearchHistoryLocalDataSource(androidContext()) }
}

val searchComposeModule = module {
    factory { SearchResultUiModelMapper(androidContext()) }
}
