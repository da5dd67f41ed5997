/*
 * Backs a video player screen: it loads a video's episode list, the user's purchased episode ids,
 * owner access and video detail into separate state flows, and also loads the writer's profile and
 * follow status. The purchased ids and owner access are merged into one access state, which is
 * then combined with the episodes through displayedEpisodeListState to give the list the screen
 * shows. The episode count and clamped navigation positions are derived from that list. Setting a
 * writer id starts the profile and follow lookups. Shared flows carry one-shot UI events, and the
 * rest of the class records watch history, last-watch position and playback settings.
 */
package com.melnevex.tunwalai.android.flow.video

import android.util.Log
import androidx.annotation.FloatRange
import androidx.annotation.OptIn
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.shared.models.v2.story.LocalVideoWatchHistoryRequestModel
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import com.melnevex.tunwalai.android.flow.follow.FollowUserUseCase
import com.melnevex.tunwalai.android.flow.follow.GetUserFollowedUseCase
import com.melnevex.tunwalai.android.flow.myshelf.video.domain.UpdateVideoHistoryUseCase
import com.melnevex.tunwalai.android.flow.novel_home.AllStoryBookmarksRepository
import com.melnevex.tunwalai.android.flow.profile.GetProfileDetailUseCase
import com.melnevex.tunwalai.android.flow.video.domain.CheckVideoOwnerAccessUseCase
import com.melnevex.tunwalai.android.flow.video.domain.DeleteAllVideoProgressUseCase
import com.melnevex.tunwalai.android.flow.video.domain.EpisodeViewLogUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoDetailUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoEpListAllUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoEpisodePermissionsUseCase
import com.melnevex.tunwalai.android.flow.video.domain.UpsertVideoProgressUseCase
import com.melnevex.tunwalai.android.flow.video.player.adapter.EpisodeAdapter
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Opts in to media3's unstable API, which covers the DefaultTrackSelector.Parameters type carried
 * by applySetting.
 */
@OptIn(UnstableApi::class)
class VideoPlayerViewModel(
    private val getVideoEpListAllUseCase: GetVideoEpListAllUseCase,
    private val getVideoEpisodePermissionsUseCase: GetVideoEpisodePermissionsUseCase,
    private val episodeViewLogUseCase: EpisodeViewLogUseCase,
    private val getProfileDetailUseCase: GetProfileDetailUseCase,
    private val getUserFollowedUseCase: GetUserFollowedUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val updateVideoHistoryUseCase: UpdateVideoHistoryUseCase,
    private val upsertVideoProgressUseCase: UpsertVideoProgressUseCase,
    private val deleteAllVideoProgressUseCase: DeleteAllVideoProgressUseCase,
    private val allBookmarksRepository: AllStoryBookmarksRepository,
    internal val checkVideoOwnerAccessUseCase: CheckVideoOwnerAccessUseCase,
    private val getVideoDetailUseCase: GetVideoDetailUseCase
) : ViewModel() {
    /**
     * Written only by getLastWatchPosition inside a launched coroutine, so a read made right after
     * that call can still see the previous value.
     */
    var lastWatchEpisodeId: Int? = null

    /**
     * Holds the stored duration widened from Int to Long, and is null when no history was found or
     * the lookup failed.
     */
    var lastWatchPosition: Long? = null

    /**
     * Starts visible, and toggleSidebar flips it.
     */
    private val _sideBarVisibility = MutableStateFlow(true)
    val sideBarVisibility: StateFlow<Boolean> = _sideBarVisibility.asStateFlow()

    /**
     * A MutableSharedFlow with no replay or buffer drops a value emitted while nothing collects,
     * so settings and text-size events reach only active collectors.
     */
    private val _applySetting = MutableSharedFlow<DefaultTrackSelector.Parameters>()
    val applySetting: SharedFlow<DefaultTrackSelector.Parameters> = _applySetting.asSharedFlow()

    private val _changeTextSize = MutableSharedFlow<Unit>()
    val changeTextSize: SharedFlow<Unit> = _changeTextSize.asSharedFlow()

    private val _autoPurchaseEnabled = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged means calling setAutoPurchaseEnabled(true) twice notifies observers
     * only once.
     */
    val autoPurchaseEnabled: LiveData<Boolean> = _autoPurchaseEnabled.distinctUntilChanged()

    /**
     * These internal mutable flows can be written directly by other code in the same module, not
     * just by this class's loaders.
     */
    internal val _videoEpisodeListUIState =
        MutableStateFlow<UIState<List<VideoEpisodeListModel>>>(UIState.Idle)
    val videoEpisodeListUIState: StateFlow<UIState<List<VideoEpisodeListModel>>> =
        _videoEpisodeListUIState.asStateFlow()

    internal val _videoEpisodePermissionsUIState =
        MutableStateFlow<UIState<HashSet<Long>>>(UIState.Idle)
    /**
     * Kept private because it is only read through the combine in
     * ownerAccessWithPermissionUIState.
     */
    private val videoEpisodePermissionsUIState: StateFlow<UIState<HashSet<Long>>> =
        _videoEpisodePermissionsUIState.asStateFlow()

    internal val _hasOwnerAccessUIState =
        MutableStateFlow<UIState<Boolean>>(UIState.Idle)
    private val hasOwnerAccessUIState: StateFlow<UIState<Boolean>> =
        _hasOwnerAccessUIState.asStateFlow()

    internal val _videoDetailUIState =
        MutableStateFlow<UIState<VideoDetailModel>>(UIState.Idle)
    val videoDetailUIState: MutableStateFlow<UIState<VideoDetailModel>> = _videoDetailUIState

    /**
     * Emits again whenever either source changes, and it is cold, so each collector of the derived
     * flows runs its own combine.
     */
    private val ownerAccessWithPermissionUIState: Flow<UIState<OwnerAccessWithPermissions>> =
        combine(videoEpisodePermissionsUIState, hasOwnerAccessUIState) { permissions, hasAccess ->
            when {
                permissions is UIState.Data && hasAccess is UIState.Data -> {
                    UIState.Data(OwnerAccessWithPermissions(hasAccess.data, permissions.data))
                }

                // Checks run in order, so a permissions error wins over an access error, and any
                // error wins over Loading; e.g. permissions Loading with access Error gives Error.
                permissions is UIState.Error -> UIState.Error(permissions.throwable)
                hasAccess is UIState.Error -> UIState.Error(hasAccess.throwable)
                permissions is UIState.Loading || hasAccess is UIState.Loading -> UIState.Loading
                // Any other mix falls to Idle, e.g. permissions Idle with access Data(false), or
                // permissions Data with access Idle.
                permissions is UIState.Idle && hasAccess is UIState.Idle -> UIState.Idle
                else -> UIState.Idle
            }
        }

    /**
     * 1f is normal speed.
     */
    private val _playbackSpeed = MutableStateFlow(1f)
    val playbackSpeed = _playbackSpeed.asStateFlow()

    val displayedEpisodeListStateFlow: Flow<UIState<List<EpisodeAdapter.EpisodeListModel>>> =
        combine(videoEpisodeListUIState, ownerAccessWithPermissionUIState) { episodesState, accessState ->
            // Which episodes can be opened, and which are bought, is worked out by
            // displayedEpisodeListState from the episodes and the owner access/permissions.
            displayedEpisodeListState(episodesState, accessState)
        }

    /**
     * Reports 0 while the displayed list is Idle, Loading or Error.
     */
    val availableEpisodeSize: Flow<Int> = displayedEpisodeListStateFlow
        .map { state -> if (state is UIState.Data) state.data.size else 0 }

    private val _navigatePosition = MutableSharedFlow<Int>()
    /**
     * zip pairs the n-th requested position with the n-th displayed-list state, not with the
     * latest list, and a position emitted before anyone collects is lost.
     */
    val navigatePosition: Flow<Int> =
        _navigatePosition.zip(displayedEpisodeListStateFlow) { position, state ->
            when (state) {
                is UIState.Data -> {
                    // With five episodes, lastIndex is 4, so 7 becomes 4 and -2 becomes 0. An
                    // empty list has lastIndex -1, which is raised to 0, so every position becomes
                    // 0.
                    val maxIndex = state.data.lastIndex.coerceAtLeast(0)
                    position.coerceIn(0, maxIndex)
                }

                else -> 0
            }
        }

    /**
     * Emitted only after a follow request succeeds with true.
     */
    internal val _showWriterFollowedSnackbar = MutableSharedFlow<Unit>()
    val showWriterFollowedSnackbar = _showWriterFollowedSnackbar.asSharedFlow()

    /**
     * Null until setWriterId receives a non-null id. Because StateFlow skips equal values, setting
     * the same id again does not reload the writer.
     */
    private val _writerIdFlow = MutableStateFlow<String?>(null)
    val writerIdFlow = _writerIdFlow.asStateFlow()

    internal val _writerDetail = MutableStateFlow<WriterProfileDetailModel?>(null)
    val writerDetail = _writerDetail.asStateFlow()

    internal val _isFollowed = MutableStateFlow<UIState<Boolean>>(UIState.Idle)
    val isFollowing = _isFollowed.asStateFlow()
    var coverImageUrl = ""

    /**
     * setCurrentPage writes this, and nothing in this class reads it.
     */
    private val _currentPage = MutableStateFlow<Int>(0)
    val currentPage = _currentPage.asStateFlow()

    /**
     * As a StateFlow it replays the last event to new collectors and drops an event equal to the
     * current one.
     */
    private val _trackPlayVideoFlow =
        MutableStateFlow<AmplitudeTrackingController.AmplitudePlayVideo?>(null)
    val trackPlayVideoFlow = _trackPlayVideoFlow.asStateFlow()

    init {
        // The collector lives as long as viewModelScope. getWriterDetail and checkUserFollowed
        // each launch their own coroutine, so the next id is not held up by slow lookups.
        viewModelScope.launch {
            _writerIdFlow.filterNotNull().collect { memberId ->
                getWriterDetail(memberId)
                checkUserFollowed(memberId)
            }
        }
    }

    fun setAutoPurchaseEnabled(enabled: Boolean) {
        _autoPurchaseEnabled.value = enabled
    }

    /**
     * Each call starts a new collector, so repeated calls run side by side and all of them write
     * the same state.
     */
    fun getVideoDetail(videoId: Int) {
        viewModelScope.launch {
            getVideoDetailUseCase.invoke(GetVideoDetailUseCase.Params(videoId)).collect { uiState ->
                _videoDetailUIState.update { uiState.toUIState() }
            }
        }
    }

    fun addPurchasedEpisode(episodeId: Long) {
        // Copying before adding leaves the old set untouched. With {1, 2}, adding 3 emits {1, 2,
        // 3} and recomputes the displayed list, while adding 2 gives an equal set that StateFlow
        // does not emit. In any non-Data state the purchase is not recorded.
        _videoEpisodePermissionsUIState.update { value ->
            when (value) {
                is UIState.Data -> {
                    UIState.Data(value.data.toHashSet().apply { add(episodeId) })
                }

                is UIState.Error -> UIState.Error(value.throwable)
                UIState.Loading -> UIState.Loading
                UIState.Idle -> UIState.Idle
            }
        }
    }

    /**
     * Each call adds another collector, just as getVideoDetail does.
     */
    fun getVideoEpisodeListAll(videoId: Int) {
        viewModelScope.launch {
            getVideoEpListAllUseCase.invoke(videoId).collect { uiState ->
                // The use case answers with the list wrapper; the state holds its items.
                _videoEpisodeListUIState.update {
                    when (uiState) {
                        is Result.Success -> UIState.Data(uiState.data.items)
                        is Result.Error -> UIState.Error(uiState.throwable)
                        Result.Loading -> UIState.Loading
                    }
                }
            }
        }
    }

    fun getVideoEpisodePermissions(videoId: Int) {
        // With no signed-in user, the method returns before any request and permissions stay in
        // their current state, Idle at first, so the combined access state stays Idle.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        viewModelScope.launch {
            getVideoEpisodePermissionsUseCase.invoke(
                GetVideoEpisodePermissionsUseCase.Params(
                    melnevexId,
                    videoId
                )
            ).collect { uiState ->
                // The purchased episode ids arrive as a list and are kept as a set.
                _videoEpisodePermissionsUIState.update {
                    when (uiState) {
                        is Result.Success -> UIState.Data(uiState.data.toHashSet())
                        is Result.Error -> UIState.Error(uiState.throwable)
                        Result.Loading -> UIState.Loading
                    }
                }
            }
        }
    }

    /**
     * Clamped against the displayed list through navigatePosition before it reaches the UI.
     */
    fun setNavigatePosition(position: Int) {
        viewModelScope.launch { _navigatePosition.emit(position) }
    }

    fun toggleSidebar() {
        _sideBarVisibility.update { !it }
    }

    fun applySetting(params: DefaultTrackSelector.Parameters) {
        viewModelScope.launch {
            _applySetting.emit(params)
        }
    }

    fun changeTextSizeEvent() {
        viewModelScope.launch {
            _changeTextSize.emit(Unit)
        }
    }

    fun sendEpisodeViewLogAnalytic(episodeId: Int?) {
        // A null episode id is sent as -1.
        viewModelScope.launch { episodeViewLogUseCase.execute(episodeId ?: -1) }
    }

    fun setWriterId(memberId: String?) {
        // A null id is ignored and the previous writer stays loaded.
        if (memberId != null) {
            viewModelScope.launch { _writerIdFlow.emit(memberId) }
        }
    }

    internal fun getWriterDetail(memberId: String) {
        viewModelScope.launch {
            // Only a Success result writes the detail, so Loading and Error keep the last profile
            // shown.
            getProfileDetailUseCase.invoke(GetProfileDetailUseCase.Params(memberId)).collect { uiState ->
                if (uiState is Result.Success) {
                    _writerDetail.update { uiState.data }
                }
            }
        }
    }

    fun checkUserFollowed(targetMemberId: String) {
        // With no signed-in user, the follow state is left as it was.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return

        viewModelScope.launch {
            getUserFollowedUseCase.invoke(GetUserFollowedUseCase.Params(melnevexId, targetMemberId))
                .collect { uiState ->
                    _isFollowed.update { uiState.toUIState() }
                }
        }
    }

    /**
     * The user id is read inside the coroutine, so without a signed-in user nothing is sent.
     */
    fun followWriter(memberId: String) {
        viewModelScope.launch {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launch
            followUserUseCase.invoke(FollowUserUseCase.Params(melnevexId, memberId))
                .collect { result ->
                    when (val uiState = result.toUIState()) {
                        UIState.Idle -> Unit
                        is UIState.Data -> {
                            // A true result reloads the follow status for the stored writer id,
                            // which may differ from memberId, and then shows the snackbar. False,
                            // Error and Loading results are ignored.
                            if (uiState.data) {
                                _writerIdFlow.value?.let { checkUserFollowed(targetMemberId = it) }
                                _showWriterFollowedSnackbar.emit(Unit)
                            }
                        }

                        is UIState.Error -> {
                        }

                        UIState.Loading -> {

                        }
                    }
                }
        }
    }

    /**
     * duration goes through Long.toInt, which keeps only the low 32 bits, so values beyond
     * Int.MAX_VALUE wrap.
     */
    fun updateBookMark(videoId: Int, episodeId: Int, duration: Long) {
        viewModelScope.launch {
            val melnevexId = UserStorage.melnevexIdOrNull ?: return@launch
            try {
                updateVideoHistoryUseCase.invoke(
                    UpdateVideoHistoryUseCase.Params(
                        melnevexId,
                        LocalVideoWatchHistoryRequestModel(
                            videoId = videoId,
                            videoEpisodeId = episodeId,
                            duration = duration.toInt(),
                        )
                    )
                ).collect { result ->
                    when (result.toUIState()) {
                        is UIState.Data -> {
                            // After the server history is updated, all locally stored progress is
                            // cleared before the success log.
                            deleteAllVideoProgressUseCase()
                            Log.d(
                                "updateBookMark",
                                "Updated bookmark success: $videoId, $episodeId, $duration"
                            )
                        }

                        is UIState.Error -> {
                            Log.e(
                                "updateBookMark",
                                "Update bookmark error: $videoId, $episodeId, $duration"
                            )
                        }

                        UIState.Idle -> {}
                        UIState.Loading -> {}
                    }
                }
            } catch (e: Exception) {
                // Catches exceptions from the use case call or its collection, so they are logged
                // instead of reaching the scope.
                Log.e("updateBookMark", "Update bookmark failed: ${e.message}")
            }
        }
    }

    fun getLastWatchPosition(videoId: Int) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return
        viewModelScope.launch {
            // This is a single call rather than a flow. Loading leaves both fields unchanged,
            // while Error clears them so a stale position is not reused.
            allBookmarksRepository.executeVideoByVideoId(melnevexId, videoId).let {
                when (it) {
                    is Result.Loading -> {
                    }

                    is Result.Success -> {
                        lastWatchEpisodeId = it.data.videoEpisodeId
                        lastWatchPosition = it.data.duration.toLong()
                    }

                    is Result.Error -> {
                        lastWatchEpisodeId = null
                        lastWatchPosition = null
                    }
                }
            }
        }
    }

    /**
     * There are three paths: with no user, access is false; with a non-null hasOwnerAccess from
     * the caller, that value is used without a request; otherwise the use case is asked.
     */
    fun checkHasOwnerAccess(hasOwnerAccess: Boolean?, videoId: Int) {
        val melnevexId = UserStorage.melnevexIdOrNull
        if (melnevexId == null) {
            viewModelScope.launch { _hasOwnerAccessUIState.emit(UIState.Data(false)) }
        } else if (hasOwnerAccess != null) {
            viewModelScope.launch { _hasOwnerAccessUIState.emit(UIState.Data(hasOwnerAccess)) }
        } else {
            viewModelScope.launch {
                checkVideoOwnerAccessUseCase.invoke(
                    CheckVideoOwnerAccessUseCase.Params(
                        melnevexId = melnevexId,
                        videoId = videoId
                    )
                ).collect { uiState ->
                    _hasOwnerAccessUIState.update { uiState.toUIState() }
                }
            }
        }
    }

    /**
     * FloatRange is only a lint check, so the range is not enforced when the code runs, and a
     * speed equal to the current one is not emitted again.
     */
    fun setPlaybackSpeed(@FloatRange(0.5, 2.0) speed: Float) {
        viewModelScope.launch { _playbackSpeed.emit(speed) }
    }

    fun setCurrentPage(page: Int) {
        // update { page } ignores the old value, so it just sets the page.
        viewModelScope.launch { _currentPage.update { page } }
    }

    fun trackPlayVideo(eventValue: AmplitudeTrackingController.AmplitudePlayVideo) {
        // A StateFlow keeps only the latest value, so when events come faster than a collector
        // reads them, only the latest is seen.
        viewModelScope.launch {
            _trackPlayVideoFlow.emit(eventValue)
        }
    }
}
