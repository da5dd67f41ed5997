/*
 * Loads the five sections of a profile's main tab from a single profile id. invalidate pushes an
 * id into a shared flow that replays one value. Each section flow reruns its loader for every id
 * through transformLatest and holds the latest UIState in a StateFlow started eagerly in
 * viewModelScope, beginning at Idle. dataState combines the five section states into one Loading,
 * Empty or Data value through ProfileMainViewModelDataState. It holds Loading only until combine
 * first emits.
 */
package com.melnevex.tunwalai.android.flow.profile.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.domain.GetComicProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetEBookProfileUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileStoreFrontUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileUseCase
import com.melnevex.tunwalai.android.flow.tunlist.profile.GetTunlistProfileUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The sections of a profile's main tab: stories, comics, ebooks, tunlists and the store front.
 * Each [invalidate] reloads every section for the given profile, dropping loads still running for
 * the previous one; [dataState] folds the five section states into one screen state.
 */
class ProfileMainViewModel(
    val getStoryProfileUseCase: GetStoryProfileUseCase,
    val getEBookProfileUseCase: GetEBookProfileUseCase,
    val getTunlistProfileUseCase: GetTunlistProfileUseCase,
    val getComicProfileUseCase: GetComicProfileUseCase,
    val getProfileStoreFrontUseCase: GetProfileStoreFrontUseCase,
) : ViewModel() {

    /**
     * The screen-level states that dataState reduces the five section states to.
     */
    enum class State {
        Loading,
        Empty,
        Data
    }

    // Keeps the last id so a new collector starts from it; invalidating with the same id reloads.
    private val profileIdFlow = MutableSharedFlow<ProfileIdModel?>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * The helper class is called with the collector (this) and the id, and it emits into this
     * section's flow. transformLatest cancels that work when a new id arrives, so a slow load for
     * an earlier profile cannot overwrite the newer one. Eagerly starts loading with the view
     * model rather than when the UI first collects.
     */
    val profileStoryFlow: StateFlow<UIState<PagedListModel<ProfileStoryInfo>>> =
        profileIdFlow.transformLatest { ProfileStoryFlatMapLatest(this@ProfileMainViewModel)(this, it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UIState.Idle)

    val profileComicFlow: StateFlow<UIState<PagedListModel<ProfileComicInfo>>> =
        profileIdFlow.transformLatest { ProfileComicFlatMapLatest(this@ProfileMainViewModel)(this, it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UIState.Idle)

    /**
     * Ebooks and the store front arrive as plain lists, while stories, comics and tunlists come
     * wrapped in paged models.
     */
    val profileEbookFlow: StateFlow<UIState<List<ProfileEbookInfo>>> =
        profileIdFlow.transformLatest { ProfileEbookFlatMapLatest(this@ProfileMainViewModel)(this, it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UIState.Idle)

    val profileTunListFlow: StateFlow<UIState<PagedTunListModel<TunListResponseModel>>> =
        profileIdFlow.transformLatest { ProfileTunListFlatMapLatest(this@ProfileMainViewModel)(this, it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UIState.Idle)

    val profileStoreFrontFlow: StateFlow<UIState<List<StoreFrontResponseModel>>> =
        profileIdFlow.transformLatest { ProfileStoreFrontFlatMapLatest(this@ProfileMainViewModel)(this, it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UIState.Idle)

    /**
     * combine emits once every source has a value. Each StateFlow already holds Idle, so that
     * happens at once, and it emits again whenever any section changes. The argument order here
     * (ebook before tunlist and comic) differs from the property order and must match the lambda's
     * parameters.
     */
    val dataState: StateFlow<State> = combine(
        profileStoryFlow,
        profileEbookFlow,
        profileTunListFlow,
        profileComicFlow,
        profileStoreFrontFlow,
    ) { story, ebook, tunlist, comic, storeFront ->
        ProfileMainViewModelDataState()(story, ebook, tunlist, comic, storeFront)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never suspends and always succeeds, so it can
     * be called from the main thread. An id that has not been collected yet is replaced by the
     * newer one. A null id is passed to the section loaders as is.
     */
    fun invalidate(profileId: ProfileIdModel?) {
        profileIdFlow.tryEmit(profileId)
    }
}
