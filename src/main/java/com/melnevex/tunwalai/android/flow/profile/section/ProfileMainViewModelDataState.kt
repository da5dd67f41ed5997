/*
 * Reduces the five profile section states to one screen state with fixed precedence: any section
 * still Idle or Loading gives Loading, then all five empty gives Empty, otherwise Data.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.get

class ProfileMainViewModelDataState() {

    suspend operator fun invoke(
        storyState: UIState<PagedListModel<ProfileStoryInfo>>,
        ebookState: UIState<List<ProfileEbookInfo>>,
        tunlistState: UIState<PagedTunListModel<TunListResponseModel>>,
        comicState: UIState<PagedListModel<ProfileComicInfo>>,
        storeFrontListState: UIState<List<StoreFrontResponseModel>>
    ): ProfileMainViewModel.State {

        // Accepting UIState<Any> relies on UIState being covariant in its type, so every section
        // state fits.
        val isLoadingState: (UIState<Any>) -> Boolean =
            { it is UIState.Idle || it is UIState.Loading }

        when {
            // Checked first so that a section which has not produced data yet cannot make the
            // screen look Empty.
            isLoadingState(storyState)
                    || isLoadingState(ebookState)
                    || isLoadingState(comicState)
                    || isLoadingState(tunlistState)
                    || isLoadingState(storeFrontListState)
            -> return ProfileMainViewModel.State.Loading

            // A section counts as empty when get() gives null or no items; e.g. one comic item
            // among four empty sections is enough for Data.
            storyState.get()?.items.isNullOrEmpty()
                    && ebookState.get().isNullOrEmpty()
                    && tunlistState.get()?.items.isNullOrEmpty()
                    && comicState.get()?.items.isNullOrEmpty()
                    && storeFrontListState.get().isNullOrEmpty() -> return ProfileMainViewModel.State.Empty

            else -> return ProfileMainViewModel.State.Data
        }
    }
}
