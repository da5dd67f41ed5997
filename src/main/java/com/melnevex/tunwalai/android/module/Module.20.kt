package com.melnevex.tunwalai.android.module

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
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.CheckInDailyUseCase
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.DailyCheckInRepository
import com.melnevex.tunwalai.android.daily_checkin.viewmodel.GetDailyCheckInUseCase
import com.melnevex.tunwalai.android.dao.VideoDao
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase
import com.melnevex.tunwalai.android.database.NovelDatabase
import com.melnevex.tunwalai.android.database.ReactionAvailableDatabase
import com.melnevex.tunwalai.android.database.ReviewDatabase
import com.melnevex.tunwalai.android.database.VideoDatabase
import com.melnevex.tunwalai.android.flow.inventory.GetInventoryItemDetailUseCase
import com.melnevex.tunwalai.android.flow.inventory.GetInventoryItemListUseCase
import com.melnevex.tunwalai.android.flow.inventory.InventoryRepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.sign_up.data.SignUpEmailRepositoryImpl
import com.melnevex.tunwalai.android.flow.sign_up.data.SignUpRegulationRepositoryImpl
import com.melnevex.tunwalai.android.flow.sign_up.domain.SignUpEmailRepository
import com.melnevex.tunwalai.android.flow.sign_up.domain.SignUpRegulationRepository
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepository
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each entry is a single, so every consumer in one Koin container gets the same instance, created
 * on first lookup.
 */
val userModule = module {
    single<UserInfo> {
        UserInfoImpl()
    }

    single<UserInfoStorage> {
        // Context must already be in the container, as androidContext() provides; without it, the
        // first lookup of UserInfoStorage throws.
        UserInfoStorageImpl(context = get(Context::class))
    }

    single<KeyUIUpdater> {
        // Koin keeps the first object getINSTANCE() returns and hands out that object for the life
        // of the container.
        KeyUIUpdater.getINSTANCE()
    }

    single<UserSessionProvider> {
        UserSessionProviderImpl()
    }
}

val apiModule = module {

    single {
        // Unlike the factories below, this service is built once, on first lookup, with the
        // application context, and every injection shares it.
        MemberAPI.provideMemberApiService(androidContext())
    }

    factory {
        // A factory re-runs getApiService() on every injection; any reuse of one instance comes
        // from that method, not from Koin.
        AiCharacterAPI.getApiService()
    }

    factory {
        AiCharacterWithoutTokenAPI.getApiService()
    }

    factory {
        CatalogV2API.getApiService()
    }

    factory {
        EbookWriterAPI().getService()
    }

    factory {
        UserAPI.getApiService()
    }

    factory {
        // getDatabase runs on each lookup, so whether callers share one database object depends on
        // getDatabase alone.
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

}

// Koin definitions for the sign-up, inventory, check-in, tun list and video use cases,
// the PDPA manager and the writer view models.
fun Scope.provideSignUpEmailRepository(parametersHolder: ParametersHolder): SignUpEmailRepository {
    // The declared return type is the interface, so callers depend only on SignUpEmailRepository.
    // MemberApiService is looked up by its exact class when this runs.
    return SignUpEmailRepositoryImpl(
        memberApi = get(MemberApiService::class)
    )
}

fun Scope.provideCheckSignUpEmailUseCase(parametersHolder: ParametersHolder): CheckSignUpEmailUseCase {
    // The lookup is by interface type, so the provider above must be registered as
    // SignUpEmailRepository. A binding under only SignUpEmailRepositoryImpl would not satisfy it.
    return CheckSignUpEmailUseCase(
        signUpEmailRepository = get(SignUpEmailRepository::class)
    )
}

fun Scope.provideSignUpRegulationRepository(parametersHolder: ParametersHolder): SignUpRegulationRepository {
    // CatalogV2ApiRetro is looked up by exact class when this definition runs, and Koin throws if
    // nothing is registered for it.
    return SignUpRegulationRepositoryImpl(
        apiService = get(CatalogV2ApiRetro::class)
    )
}

fun Scope.provideGetSignUpRegulationUseCase(parametersHolder: ParametersHolder): GetSignUpRegulationUseCase {
    // Same rule as the email lookup: the regulation provider must be bound under the
    // SignUpRegulationRepository interface.
    return GetSignUpRegulationUseCase(
        signUpRegulationRepository = get(SignUpRegulationRepository::class)
    )
}

fun Scope.provideGetInventoryItemListUseCase(parametersHolder: ParametersHolder): GetInventoryItemListUseCase {
    return GetInventoryItemListUseCase(
        inventoryRepository = get(InventoryRepository::class)
    )
}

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

fun Scope.provideSelectVideoProgressUseCase(parametersHolder: ParametersHolder): SelectVideoProgressUseCase {
    // All three video use cases resolve VideoDao. Whether they share one DAO depends on how
    // VideoDao itself is declared.
    return SelectVideoProgressUseCase(dao = get(VideoDao::class))
}

fun Scope.provideDeleteVideoProgressUseCase(parametersHolder: ParametersHolder): DeleteVideoProgressUseCase {
    return DeleteVideoProgressUseCase(dao = get(VideoDao::class))
}

fun Scope.provideDeleteAllVideoProgressUseCase(parametersHolder: ParametersHolder): DeleteAllVideoProgressUseCase {
    return DeleteAllVideoProgressUseCase(dao = get(VideoDao::class))
}

fun Scope.providePdpaManager(parametersHolder: ParametersHolder): PDPAManager {
    // Both repositories must resolve; if either lookup throws, no manager is built.
    return PDPAManager(
        userRepository = get(UserRepository::class),
        pdpaRepository = get(PDPARepository::class)
    )
}

fun Scope.provideMainWriterReportComicViewModel(parametersHolder: ParametersHolder): MainWriterReportComicViewModel {
    return MainWriterReportComicViewModel(
        getWriterReportComicListUseCase = get(GetWriterReportComicListUseCase::class)
    )
}

fun Scope.provideEditNovelViewModel(parametersHolder: ParametersHolder): EditNovelViewModel {
    // The four use cases are resolved in argument order, and any one that is missing fails
    // creation of the whole view model.
    return EditNovelViewModel(
        getNovelStoryMetaUseCase = get(GetNovelStoryMetaUseCase::class),
        createNovelStoryUseCase = get(CreateNovelStoryUseCase::class),
        updateNovelStoryUseCase = get(UpdateNovelStoryUseCase::class),
        deleteNovelStoryUseCase = get(DeleteNovelStoryUseCase::class)
    )
}

fun Scope.provideEbookCategoryViewModel(parametersHolder: ParametersHolder): EbookCategoryViewModel {
    return EbookCategoryViewModel(
        getWriterEbookCategoryUseCase = get(GetWriterEbookCategoryUseCase::class),
        getEbookMetaUseCase = get(GetEbookMetaUseCase::class)
    )
}
