package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.domain.mapper.NotificationSettingInfoMapper
import com.melnevex.tunwalai.android.flow.ai_character_search.AiCharacterSearchViewModel
import com.melnevex.tunwalai.android.flow.ai_character_search.data.AiCharacterSearchHistoryLocalDataSource
import com.melnevex.tunwalai.android.flow.ai_character_search.presentation.mapper.AiCharacterSearchCharacterUiMapper
import com.melnevex.tunwalai.android.flow.ai_character_search.presentation.mapper.AiCharacterSearchResultUiMapper
import com.melnevex.tunwalai.android.flow.see_all_ranking.mapper.SeeAllRankingDomainUiMapper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val aiCharacterSearchModule = module {
    // Created once and shared by every injection, so all users see the same search history store.
    single {
        AiCharacterSearchHistoryLocalDataSource(androidContext())
    }

    // factory builds a new mapper on every injection.
    factory {
        AiCharacterSearchCharacterUiMapper()
    }

    factory {
        AiCharacterSearchResultUiMapper(get())
    }

    viewModel {
        // Each get() is resolved by parameter type; a type with no definition in a loaded module
        // fails when the view model is first created.
        AiCharacterSearchViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

val mapperModule = module {
    single {
        NotificationSettingInfoMapper()
    }

    factory {
        SeeAllRankingDomainUiMapper()
    }
}
