package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailViewModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.AiCharacterTermAndConViewModel
import com.melnevex.tunwalai.android.flow.explore_list.ExploreListViewModel
import com.melnevex.tunwalai.android.flow.guestfeed.GuestFeedViewModel
import com.melnevex.tunwalai.android.flow.home.HomeWidgetViewModel
import com.melnevex.tunwalai.android.flow.homecompose.HomeComposeFeedViewModel
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.viewmodel.TunwalaiRegulationViewModel
import com.melnevex.tunwalai.android.flow.inactivatefeed.InActivateFeedViewModel
import com.melnevex.tunwalai.android.flow.my_story.MyStoryViewModel
import com.melnevex.tunwalai.android.flow.my_story.dream_chat.MyStoryDreamChatViewModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.SeeAllRankingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

// View models of the AI character detail and terms screens.
val apiCharacterModule = module {
    viewModel {
        AiCharacterDetailViewModel(get())
    }

    // viewModelOf resolves every constructor parameter from the graph, so each one must have a
    // definition. A value that differs per screen cannot be passed this way.
    viewModelOf(::AiCharacterTermAndConViewModel)
}

// View models of the home, explore, ranking and feed screens.
val homeViewModel = module {
    // Same rule as above: each constructor parameter needs a registered definition.
    viewModelOf(::ExploreListViewModel)

    viewModelOf(::SeeAllRankingViewModel)

    // followUserUseCase and isGroupUserFollowFeedWriter are read from the parameters passed in
    // when this view model is requested, not from the graph. Leaving either out at the injection
    // site fails creation.
    viewModel { holder ->
        HomeWidgetViewModel(
            loadPetUserFlowUseCase = get(),
            getTodayRandomCharacterUseCase = get(),
            merchantMainCategoryListPageUseCase = get(),
            getUserFlowUseCase = get(),
            multipleFtueUseCase = get(),
            loadFeedListUseCase = get(),
            hotFragmentUseCase = get(),
            getStoryListByUserIdUseCase = get(),
            writerFragmentUseCase = get(),
            exploreTopCharacterUseCase = get(),
            followUserUseCase = holder.get(),
            getWriterFollowUseCase = get(),
            isGroupUserFollowFeedWriter = holder.get(),
        )
    }

    // feedCharacterId comes from the caller's injection parameters, so every request for this view
    // model must pass it. The other arguments resolve from the graph.
    viewModel {
        HomeComposeFeedViewModel(
            getFeedListUseCase = get(),
            refreshFeedListUseCase = get(),
            feedCharacterId = it.get(),
            showRandomCardBS = get(),
            removeCacheRandomCharacterUseCase = get(),
        )
    }

    viewModel {
        TunwalaiRegulationViewModel(
            getTunwalaiRegulationUseCase = get(),
            acceptTunwalaiRegulationUseCase = get(),
        )
    }

    viewModel {
        GuestFeedViewModel(
            getProfileFlowUseCase = get(),
            followUserUseCase = get(),
            unfollowUserUseCase = get(),
            loadFeedListUseCase = get(),
            likeFeedUseCase = get(),
            unlikeFeedUseCase = get(),
            deleteFeedUseCase = get(),
            deleteStoryUseCase = get(),
            changeStoryFastStatUseCase = get(),
            deleteFeedAndStoryDataUseCase = get(),
            showProfileTracker = get(),
        )
    }

    viewModel {
        InActivateFeedViewModel(
            loadFollowUserFeedCase = get(),
            getGuestUserUseCase = get(),
            acceptTunwalaiRegulationUseCase = get(),
        )
    }
}

// View models of the "my story" screens.
val myStoryModule = module {
    viewModel {
        MyStoryViewModel(get())
    }

    viewModelOf(::MyStoryDreamChatViewModel)
}
