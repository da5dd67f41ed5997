package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.ai_character_feed.AiCharacterFeedViewModel
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.AiCharacterStartupModalViewModel
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.data.AiCharacterStartupModalLocalDataSource
import com.melnevex.tunwalai.android.flow.menulist.MenuListViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

// AI character feed and startup modal bindings.
val feedCharacterModule = module {
    // Factory, not single: every injection builds a new data source, passing on the caller's
    // parameters and this scope.
    factory<AiCharacterStartupModalLocalDataSource> {
        createAiCharacterStartupModalLocalDataSource(params = it, scope = this)
    }

    // viewModelOf takes each constructor argument from Koin, so every dependency must be declared
    // in a loaded module.
    viewModelOf(::AiCharacterFeedViewModel)
    viewModelOf(::AiCharacterStartupModalViewModel)
}

val menuListViewModel = module {
    viewModelOf(::MenuListViewModel)
}
