package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import com.melnevex.tunwalai.android.flow.search_compose.SearchComposeViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

// Koin modules for the AI character and search screens. The provide* functions that build
// the view models and the search result mapper are declared elsewhere in this file.
val aiCharacterChatModule : org.koin.core.module.Module = module {
    // The provide function has the shape Scope.(ParametersHolder) -> T, so it can read parameters
    // passed at injection.
    viewModel(definition = ::provideAiCharacterChatViewModel)
}

val aiCharacterAdditionalMemoryModule : org.koin.core.module.Module = module {
    viewModel(definition = ::provideAiCharacterAdditionalMemoryViewModel)
}

val aiCharacterForbiddenWordsModule : org.koin.core.module.Module = module {
    viewModel(definition = ::provideAiCharacterForbiddenWordsViewModel)
}

val aiCharacterYourRoleModule : org.koin.core.module.Module = module {
    viewModel(definition = ::provideAiCharacterYourRoleViewModel)
}

val aiCharacterChatHistoryModule : org.koin.core.module.Module = module {
    viewModel(definition = ::provideAiCharacterChatHistoryViewModel)
}

val aiCharacterCreateModule : org.koin.core.module.Module = module {
    viewModelOf(::AiCharacterCreateViewModel)
}

val searchComposeModule: Module = module {
    // factory builds a new mapper on every resolution, so no instance is shared.
    factory(definition = ::provideSearchResultUiModelMapper)
    // viewModelOf fills each constructor parameter with get(), so every parameter type needs a
    // definition in a loaded module or creation fails.
    viewModelOf(::SearchComposeViewModel)
}
