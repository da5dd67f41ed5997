/*
 * Wires the explore screen's dependencies into a Koin module, where the view model gets a
 * page-loading use case, two filter use cases, a result mapper and a saved state handle. Koin
 * builds each piece only when something asks for it.
 */
package com.melnevex.tunwalai.android.flow.explore

import androidx.lifecycle.SavedStateHandle
import com.melnevex.tunwalai.android.data.repository.search.SearchRepository
import com.melnevex.tunwalai.android.flow.explore.presentation.mapper.ExploreResultUiModelMapper
import com.melnevex.tunwalai.android.usecase.explore.GetExplorePageUseCase
import com.melnevex.tunwalai.android.usecase.search.BuildSearchHouseFiltersUseCase
import com.melnevex.tunwalai.android.usecase.search.NormalizeSearchHouseFilterSelectionUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val exploreModule: Module = module {
    // A factory builds a new use case on each lookup. SearchRepository must be declared in another
    // loaded module, or this lookup fails when the use case is built.
    factory {
        GetExplorePageUseCase(searchRepository = get<SearchRepository>())
    }

    factory {
        // androidContext() throws unless Koin was started with an Android context.
        ExploreResultUiModelMapper(context = androidContext())
    }

    // Koin keeps this view model for the lifetime of its owner, and the SavedStateHandle comes
    // from that owner's creation parameters.
    viewModel {
        ExploreViewModel(
            getExplorePageUseCase = get<GetExplorePageUseCase>(),
            buildSearchHouseFiltersUseCase = get<BuildSearchHouseFiltersUseCase>(),
            normalizeSearchHouseFilterSelectionUseCase = get<NormalizeSearchHouseFilterSelectionUseCase>(),
            resultMapper = get<ExploreResultUiModelMapper>(),
            savedStateHandle = get<SavedStateHandle>()
        )
    }
    // These two can come after the view model because Koin resolves get() calls only when an
    // instance is requested.
    factory { BuildSearchHouseFiltersUseCase() }
    factory { NormalizeSearchHouseFilterSelectionUseCase() }
}
