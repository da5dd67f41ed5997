package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.activity.event.EventDetailActivitiesViewModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardViewModel
import com.melnevex.tunwalai.android.flow.myshelf.TunListFavoriteViewModel
import com.melnevex.tunwalai.android.flow.tunlist.TunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.addstory.TunListAddStoryViewModel
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListViewModel
import com.melnevex.tunwalai.android.flow.tunlist.create.TunListCreateViewModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailViewModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.TunListCommentViewModel
import com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply.TunListReplyCommentViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunListEditViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.EditTunListDetailViewModel
import com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting.EditTunListSortingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.landing.TunListLandingViewModel
import com.melnevex.tunwalai.android.flow.tunlist.recommend.TunListRecommendViewModel
import com.melnevex.tunwalai.android.flow.tunlist.seemore.TunListSeeMoreViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Each viewModel block gives one instance per ViewModelStoreOwner, kept across configuration
 * changes; the lambda runs again only for a new owner.
 */
val tunListViewModel = module {
    // androidContext() works only if startKoin set a context, and it hands back that application
    // context's resources, not an Activity's.
    viewModel {
        TunListViewModel(
            tunListUseCase = get(),
            followTunList = get(),
            unFollowTunList = get(),
            resources = androidContext().resources
        )
    }

    viewModel {
        // navigatorFactory must be registered as well; get() picks it by its type, not by the
        // argument name.
        TunListDetailViewModel(
            tunListUseCase = get(),
            resources = androidContext().resources,
            navigatorFactory = get()
        )
    }

    viewModel {
        TunListLandingViewModel(tunListUseCase = get(), resources = androidContext().resources)
    }

    viewModel {
        TunListSeeMoreViewModel(
            tunListUseCase = get(),
            resources = androidContext().resources
        )
    }

    viewModel {
        TunListFavoriteViewModel(
            tunListUseCase = get(),
            resources = androidContext().resources
        )
    }

    viewModel {
        TunListEditViewModel(
            tunListUseCase = get(),
            resources = androidContext().resources
        )
    }

    viewModel {
        TunListRecommendViewModel(
            tunListUseCase = get(),
            resources = androidContext().resources
        )
    }

    viewModel {
        EditTunListDetailViewModel(
            tunListUseCase = get()
        )
    }

    viewModel {
        EditTunListSortingViewModel(
            tunListUseCase = get()
        )
    }

    // viewModelOf resolves every constructor parameter with get(), so each parameter type must
    // already be registered in a loaded module or creation fails at runtime.
    viewModelOf(::TunListCommentViewModel)

    viewModelOf(::TunListReplyCommentViewModel)

    viewModel {
        TunListAddStoryViewModel(
            tunListUseCase = get(),
            resources = androidContext().resources
        )
    }

    viewModel {
        AddToMyTunListViewModel(tunListUseCase = get())
    }

    viewModel {
        TunListCreateViewModel(tunListUseCase = get())
    }
}

/**
 * This module must be loaded alongside the others, or injecting this ViewModel throws.
 */
val aiCharacterDashboardModule = module {
    viewModelOf(::AiCharacterDashboardViewModel)
}

val eventDetailActivitiesViewModel = module {

    viewModelOf(::EventDetailActivitiesViewModel)

}
