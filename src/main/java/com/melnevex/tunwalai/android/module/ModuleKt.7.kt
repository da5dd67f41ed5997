@file:JvmName("ModuleKt")

package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.CreateAiChatRoomUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetAiModelsUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatDetailUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatHistoryByCharacterIdUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetChatHistoryUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetUserRolesUseCase
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.UpdateChatDetailUseCase
import com.melnevex.tunwalai.android.domain.usecase.writer_challenge.GetFragmentRedemptionEventUseCase
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.GetCharacterRefByStoryIdUseCase
import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.myshelf.DeleteTunListRepository
import com.melnevex.tunwalai.android.flow.myshelf.TunListFavoriteViewModel
import com.melnevex.tunwalai.android.flow.myshelf.TunListLibraryRepository
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.flow.tunlist.TunListRepository
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.addstory.AddStoryToTunListUseCase
import com.melnevex.tunwalai.android.flow.tunlist.addstory.TunListAddStoryViewModel
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.create.CreateTunListUseCase
import com.melnevex.tunwalai.android.flow.tunlist.create.TunListCreateViewModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailRepository
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunListEditViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.TunListStoryRepository
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.EditTunListSortingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.TunListSortingRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListRecommendRepository
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListSectionRepository
import com.melnevex.tunwalai.android.flow.tunlist.recommend.TunListRecommendViewModel
import com.melnevex.tunwalai.android.flow.tunlist.seemore.TunListSeeMoreViewModel
import com.melnevex.tunwalai.android.flow.tunwalai_activities.adapter.viewholder.TunwalaiActivitiesViewModel
import com.melnevex.tunwalai.android.flow.tunwalai_activities.presentation.mapper.ActivityEventUiMapper
import com.melnevex.tunwalai.android.usecase.ai_character_create.GenerateCharacterFromConceptUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GenerateCharacterImageFromConceptUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GetCharacterTagsGroupedUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.CreateUserRoleUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.DeleteUserRoleUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetRecommendedUserRolesUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRoleDetailUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.GetUserRolesMeUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UpdateUserRoleUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_your_role.UploadUserRoleImageUseCase
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.ImageResizer
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get call is resolved when the view model is created, so every type requested here must be
 * declared in some loaded module or creation fails. Arguments are positional and must follow the
 * constructor's parameter order.
 */
val storyDetailModule = module {
    viewModel {
        StoryDetailViewModel(
            get<CoroutineDispatcherProvider>(),
            get<GetCharacterRefByStoryIdUseCase>(),
            get<ReadProgressRepository>(),
            get<DeleteBookmarksRepository>()
        )
    }
}

//====================================
//-------------- TunList -------------
//====================================
val tunListViewModel = module {
    viewModel { TunListViewModel(get<TunListRepository>()) }

    viewModel { TunListDetailViewModel(get<TunListDetailRepository>()) }

    // Both this view model and the see-more one take TunListSectionRepository, and this one also
    // shares TunListRecommendRepository with the recommend view model.
    viewModel {
        TunListLandingViewModel(
            get<TunListSectionRepository>(),
            get<TunListRecommendRepository>(),
            get<TunListLandingRepository>()
        )
    }

    viewModel { TunListSeeMoreViewModel(get<TunListSectionRepository>()) }

    // DeleteTunListRepository is requested by the favorite, edit and edit-detail view models.
    // Whether they share one instance depends on how that repository is declared.
    viewModel {
        TunListFavoriteViewModel(
            get<TunListLibraryRepository>(),
            get<DeleteTunListRepository>()
        )
    }

    viewModel {
        TunListEditViewModel(
            get<DeleteTunListRepository>(),
            get<TunListDetailRepository>(),
            get<UploadImageRepository>()
        )
    }

    viewModel { TunListRecommendViewModel(get<TunListRecommendRepository>()) }

    viewModel {
        EditTunListDetailViewModel(
            get<TunListDetailRepository>(),
            get<TunListStoryRepository>(),
            get<TunListLibraryRepository>(),
            get<DeleteTunListRepository>()
        )
    }

    viewModel {
        EditTunListSortingViewModel(
            get<TunListDetailRepository>(),
            get<TunListSortingRepository>()
        )
    }

    // Adding a story to a list and adding to the user's own list resolve the same use case
    // definition, so a change to its constructor affects both view models.
    viewModel { TunListAddStoryViewModel(get<AddStoryToTunListUseCase>()) }

    viewModel { AddToMyTunListViewModel(get<AddStoryToTunListUseCase>()) }

    viewModel { TunListCreateViewModel(get<CreateTunListUseCase>()) }
}

// Activities
val tunwalaiActivitiesViewModel = module {
    viewModel {
        // Resolved once per view model creation and captured by the mapper lambda. It fails at
        // creation time unless the Koin application was started with an Android context.
        val context = androidContext()
        TunwalaiActivitiesViewModel(
            get<GetFragmentRedemptionEventUseCase>(),
            // Resolves a string resource, applying the format arguments when there are any
            ActivityEventUiMapper { id, formatArgs ->
                if (formatArgs.isEmpty()) {
                    // Formatting is skipped when there are no arguments: getString with format
                    // args runs the text through String.format, so a plain resource holding a
                    // literal percent sign could be misread as a format specifier or throw.
                    context.getString(id)
                } else {
                    // The spread passes each element as its own format argument. Passing the array
                    // itself would make it a single argument, so a second placeholder would have
                    // nothing to fill it.
                    context.getString(id, *formatArgs)
                }
            }
        )
    }
}

//====================================
//----- AI Character Chat ------------
//====================================
val useCaseModule = module {
    // UseCases (factory: a new instance on each request)
    factory {
        // Factory definitions give every caller its own use case instance, so no state is shared
        // between view models through them. The shared repository's lifetime comes from its own
        // definition.
        CreateAiChatRoomUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetAiModelsUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetChatDetailUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetChatHistoryUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetChatHistoryByCharacterIdUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        UpdateChatDetailUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetUserRolesUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetRecommendedUserRolesUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetUserRolesMeUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GetUserRoleDetailUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        CreateUserRoleUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        UpdateUserRoleUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        DeleteUserRoleUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    // Unlike the others in this module, this one does not use the chat repository. It needs the
    // upload repository, the presigned upload use case and ImageResizer to be declared elsewhere.
    factory {
        UploadUserRoleImageUseCase(
            get<UploadImageRepository>(),
            get<UploadPresignedImageUseCase>(),
            get<ImageResizer>()
        )
    }
    factory {
        GetCharacterTagsGroupedUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GenerateCharacterFromConceptUseCase(
            get<AiCharacterChatRepository>()
        )
    }
    factory {
        GenerateCharacterImageFromConceptUseCase(
            get<AiCharacterChatRepository>()
        )
    }
}
