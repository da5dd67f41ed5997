package com.melnevex.tunwalai.android.module

import com.melnevex.shared.models.home.HomeWidgetType
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.AiCharacterAdditionalMemoryViewModel
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatViewModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.AiCharacterForbiddenWordsViewModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.AiCharacterYourRoleViewModel
import com.melnevex.tunwalai.android.flow.fav_novel.MyFavoriteViewModel
import com.melnevex.tunwalai.android.flow.home.GetHomeWidgetUseCase
import com.melnevex.tunwalai.android.flow.home.HomeWidgetViewModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryItemViewModel
import com.melnevex.tunwalai.android.flow.my_read_history.MyHistoryViewModel
import com.melnevex.tunwalai.android.flow.reader.ChapterDetailRepository
import com.melnevex.tunwalai.android.flow.reader.ComicViewModel
import com.melnevex.tunwalai.android.flow.sign_up.presentation.viewmodel.SignUpRegulationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The factory runs only when the owner has no instance of this view model yet. An existing
 * instance is returned as is, and parameters passed on later lookups are ignored.
 */
val aiCharacterChatModule = module {

    // Parameters are matched by position, so callers must pass parametersOf(aiCharacterId, chatId,
    // chatTimestamp, entryPoint) in this order. All four are Strings, so a swapped order still
    // compiles. Each get() is resolved by its constructor parameter's type.
    viewModel { (aiCharacterId: String, chatId: String, chatTimestamp: String, entryPoint: String) ->
        AiCharacterChatViewModel(
            aiCharacterId,
            chatId,
            chatTimestamp,
            entryPoint,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

val aiCharacterYourRoleModule = module {

    // Here entryPoint comes first, while the chat view model takes it last. Callers must follow
    // each definition's own order.
    viewModel { (entryPoint: String, characterId: String) ->
        AiCharacterYourRoleViewModel(
            entryPoint,
            characterId,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

val aiCharacterAdditionalMemoryModule = module {

    viewModel { (chatId: String) ->
        AiCharacterAdditionalMemoryViewModel(
            chatId,
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

val aiCharacterForbiddenWordsModule = module {

    viewModel { (chatId: String) ->
        AiCharacterForbiddenWordsViewModel(
            chatId,
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}

/**
 * A missing userId parameter fails when the view model is created, not at compile time.
 */
val inventoryViewModel = module {

    viewModel { (userId: String) ->
        InventoryItemViewModel(
            userId,
            get(),
            get(),
            get(),
        )
    }
}

val loginViewModel = module {

    // Both parameters are Strings, so swapping signUpType and signUpToken at the call site is not
    // caught by the compiler.
    viewModel { (signUpType: String, signUpToken: String) ->
        SignUpRegulationViewModel(
            signUpType,
            signUpToken,
            get(),
        )
    }
}

val myFavoriteViewModel = module {

    viewModel { (userId: String) ->
        MyFavoriteViewModel(
            userId,
            get(),
            get(),
        )
    }
}

val myHistoryViewModel = module {

    viewModel { (userId: String) ->
        MyHistoryViewModel(
            userId,
            get(),
            get(),
            get(),
            get()
        )
    }
}

val comicModule = module {

    // Both view model parameters are forwarded to the repository definition.
    viewModel { (chapterId: String, authorName: String) ->
        val comicRepository = get<ChapterDetailRepository>(parameters = { parametersOf(chapterId, authorName) })
        ComicViewModel(comicRepository, get())
    }
}

val homeViewModel = module {

    // The widget type is forwarded to the use case definition.
    viewModel { (type: HomeWidgetType) ->
        val homeUseCase: GetHomeWidgetUseCase = get(parameters = { parametersOf(type) })
        HomeWidgetViewModel(homeUseCase)
    }
}
