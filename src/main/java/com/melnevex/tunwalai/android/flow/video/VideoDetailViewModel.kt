/*
 * Loads a video's detail, its full episode list, the member's episode permissions, owner access
 * and bookmarked episode into separate state flows. Each public fetch method launches a use case
 * in viewModelScope and maps its results into UIState. Derived flows combine these states into the
 * screen rows and the episode header, and they recompute whenever any input changes. Fetches that
 * depend on the member first read UserStorage.melnevexIdOrNull and emit a fixed state when it is
 * null. Navigation requests leave through shared flows.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.toUIState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.exception.NotLoggedInException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.video.VideoDetailModel
import com.melnevex.shared.models.video.VideoEpisodeListModel
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryInfoStatisticViewHolder
import com.melnevex.tunwalai.android.flow.video.domain.CheckVideoOwnerAccessUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetLatestVideoEpListUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoBookmarkEpisodeIdUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoDetailUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoEpListAllUseCase
import com.melnevex.tunwalai.android.flow.video.domain.GetVideoEpisodePermissionsUseCase
import com.melnevex.tunwalai.android.flow.video.domain.VideoViewLogUseCase
import com.melnevex.tunwalai.android.kotlin.getUtcServerFormat
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.SortedMap

/**
 * The constructor videoId is used only by setSortMode to refetch episodes; every other fetch takes
 * its id as an argument.
 */
class VideoDetailViewModel(
    private val videoId: Int?,
    private val getVideoDetailUseCase: GetVideoDetailUseCase,
    private val getLatestVideoEpisodeUseCase: GetLatestVideoEpListUseCase,
    private val getVideoEpListAllUseCase: GetVideoEpListAllUseCase,
    private val getVideoEpisodePermissionsUseCase: GetVideoEpisodePermissionsUseCase,
    private val videoViewLogUseCase: VideoViewLogUseCase,
    internal val checkVideoOwnerAccessUseCase: CheckVideoOwnerAccessUseCase,
    private val getVideoBookmarkEpisodeIdUseCase: GetVideoBookmarkEpisodeIdUseCase
) : ViewModel() {

    /**
     * The pair holds an episode id and a second value, which navigateToVideoPlayer always sets to
     * null. With no replay, an event emitted while nothing collects is dropped.
     */
    private val _navigateToVideoPlayer = MutableSharedFlow<Pair<Int?, Int?>>()
    val navigateToVideoPlayerFlow: SharedFlow<Pair<Int?, Int?>> = _navigateToVideoPlayer.asSharedFlow()
    internal val _videoDetailUIState = MutableStateFlow<UIState<VideoDetailModel>>(UIState.Idle)
    val videoDetailUIState = _videoDetailUIState
    internal val _videoEpisodeListUIState = MutableStateFlow<UIState<List<VideoEpisodeListModel>>>(UIState.Idle)
    val videoEpisodeListUIState = _videoEpisodeListUIState.asStateFlow()
    /**
     * The permission set is stored as a HashSet<Long>; a logged-out member gets an empty set
     * rather than an error.
     */
    internal val _videoEpisodePermissionUIState = MutableStateFlow<UIState<HashSet<Long>>>(UIState.Idle)
    private val videoEpisodePermissionUIState = _videoEpisodePermissionUIState.asStateFlow()

    internal val _hasOwnerAccessUIState = MutableStateFlow<UIState<Boolean>>(UIState.Idle)
    val hasOwnerAccessUIState = _hasOwnerAccessUIState.asStateFlow()
    /**
     * This flag is true once a logged-in owner check has started, and it is cleared again on a
     * logged-out call.
     */
    private var ownerAccessFetched = false

    /**
     * The default sort shows the last 50 episodes, newest first.
     */
    internal val _sortMode = MutableStateFlow<ListChaptersModel.SortMode>(ListChaptersModel.SortMode.Latest(50))
    private val sortMode = _sortMode.asStateFlow()

    internal val _videoBookmarkEpisodeIdUIState = MutableStateFlow<UIState<VideoBookmarkEpisodeModel>>(UIState.Idle)

    /**
     * The count falls back to 0 while the detail is not Data or has no episodeCount.
     */
    var displayedEpisodeHeader: Flow<ViewType.EpisodeHeader> =
        videoDetailUIState.combine(sortMode) { video, sort ->
            ViewType.EpisodeHeader(
                episodeCount = video.getOrNull()?.episodeCount?.toInt() ?: 0,
                sortMode = sort
            )
        }
        private set

    /**
     * This is Data only when both inputs are Data, so a Loading or Error in either one reads here
     * as Idle.
     */
    private val ownerAccessWithPermissionUIState: Flow<UIState<OwnerAccessWithPermissions>> =
        videoEpisodePermissionUIState.combine(hasOwnerAccessUIState) { permissions, ownerAccess ->
            val permissionSet = permissions.getOrNull()
            val hasOwnerAccess = ownerAccess.getOrNull()
            if (permissionSet != null && hasOwnerAccess != null) {
                UIState.Data(OwnerAccessWithPermissions(hasOwnerAccess, permissionSet))
            } else {
                UIState.Idle
            }
        }

    private val displayedEpisodeList: Flow<UIState<List<DisplayVideoEpisodeListModel>>> =
        videoEpisodeListUIState.combine(ownerAccessWithPermissionUIState) { episodeList, ownerAccess ->
            // Each episode is made a display row with what the member may open of it.
            DisplayedEpisodeListTransform()(episodeList, ownerAccess)
        }

    /**
     * Rows come out in this order: keywords, latest update time, episode header, then episodes.
     * The first three appear only when the detail is Data, and each is added only if its field is
     * non-null, except the header.
     */
    val displayedViewTypeList =
        combine(videoDetailUIState, displayedEpisodeList, sortMode) { video, episodeList, sort ->
            mutableListOf<ViewType>().apply {
                video.getOrNull()?.let { videoDetail ->
                    videoDetail.tags?.let { keywords ->
                        val foundIndex = this.indexOfFirst { it.viewType == ViewTypeValue.KEYWORDS.value }
                        if (foundIndex == -1) {
                            this.add(ViewType.KeyWords(keywords = keywords))
                        } else {
                            this[foundIndex] = ViewType.KeyWords(keywords = keywords)
                        }
                    }
                    videoDetail.updatedAt?.let {
                        val foundIndex = this.indexOfFirst { it.viewType == ViewTypeValue.LATEST.value }
                        if (foundIndex == -1) {
                            this.add(ViewType.LatestTime(updateTime = videoDetail.updatedAt?.getUtcServerFormat()))
                        } else {
                            this[foundIndex] = ViewType.LatestTime(updateTime = videoDetail.updatedAt?.getUtcServerFormat())
                        }
                    }
                    val foundIndex = this.indexOfFirst { it.viewType == ViewTypeValue.EPISODE_HEADER.value }
                    if (foundIndex == -1) {
                        this.add(
                            ViewType.EpisodeHeader(
                                episodeCount = videoDetail.episodeCount?.toInt() ?: 0,
                                sortMode = sort
                            )
                        )
                    } else {
                        this[foundIndex] = ViewType.EpisodeHeader(
                            episodeCount = videoDetail.episodeCount?.toInt() ?: 0,
                            sortMode = sort
                        )
                    }
                }

                // While the episode list is not Data, a single EpisodeLoading row stands in for
                // the episodes.
                episodeList.getOrNull()?.let { episodes ->
                    // An out-of-range group or length yields an empty episode list
                    val sortedEpisode = try {
                        when (sort) {
                            is ListChaptersModel.SortMode.First -> {
                                // First keeps the list in its given order and ignores any length.
                                episodes
                            }
                            is ListChaptersModel.SortMode.Group -> {
                                // For example, with 120 episodes, start 50 and length 50 take
                                // indices 50 to 99. An end beyond the size, or a negative start,
                                // throws and falls to the catch.
                                episodes.subList(
                                    sort.start,
                                    sort.start + sort.length
                                )
                            }
                            is ListChaptersModel.SortMode.Latest -> {
                                // For example, Latest(50) over 120 episodes takes the reversed
                                // view's first 50, which are original indices 119 down to 70. Over
                                // 30 episodes, min caps it at all 30. A null length shows the
                                // whole list reversed.
                                sort.length?.let {
                                    episodes.asReversed()
                                        .subList(
                                            0,
                                            Math.min(
                                                episodes.size,
                                                it.toInt()
                                            )
                                        )
                                } ?: episodes.asReversed()
                            }
                        }
                    } catch (e: Exception) {
                        emptyList()
                    }

                    addAll(sortedEpisode.map {
                        ViewType.Episode(
                            episodeModel = it
                        )
                    })
                } ?: add(ViewType.EpisodeLoading())
            }

        }

    internal val _navigateToComment = MutableSharedFlow<Pair<String?, String?>>()
    val navigateToComment: SharedFlow<Pair<String?, String?>> = _navigateToComment.asSharedFlow()

    /**
     * The map is ordered by the natural ordering of its keys, so statistics are listed in that key
     * order.
     */
    private val _videoDetailStat =
        MutableStateFlow(sortedMapOf<StoryInfoStatisticViewHolder.TYPE, VideoDetailStat>())
    val videoDetailStat: StateFlow<SortedMap<StoryInfoStatisticViewHolder.TYPE, VideoDetailStat>> =
        _videoDetailStat.asStateFlow()

    /**
     * The bookmark is held back as Idle until the displayed episode list is Data, so it never
     * points at rows that do not exist yet.
     */
    val videoBookmarkEpisodeUIState: Flow<UIState<VideoBookmarkEpisodeModel>> =
        _videoBookmarkEpisodeIdUIState.combine(displayedEpisodeList) { bookmark, episodes ->
            if (episodes is UIState.Data) bookmark else UIState.Idle
        }

    /**
     * Logged-out members send nothing. A null id is logged as 0, and collect() without an action
     * just runs the flow to its end.
     */
    fun sendVideoViewLogAnalytic(videoId: Int?) {
        if (UserStorage.melnevexIdOrNull == null) return
        viewModelScope.launch {
            videoViewLogUseCase(videoId ?: 0).collect()
        }
    }

    /**
     * Each call starts its own collection, so repeated calls all write to the same state and the
     * latest write wins.
     */
    fun getVideoDetail(videoId: Int) {
        viewModelScope.launch {
            getVideoDetailUseCase(GetVideoDetailUseCase.Params(videoId))
                .collect { _videoDetailUIState.value = it.toUIState() }
        }
    }

    /**
     * A success keeps only result.data.items; every result, loading included, replaces the
     * previous list state.
     */
    fun getVideoEpisodeList(videoId: Int) {
        viewModelScope.launch {
            getVideoEpListAllUseCase(videoId).collect { result ->
                _videoEpisodeListUIState.value = when (result) {
                    is Result.Success -> UIState.Data(result.data.items)
                    is Result.Error -> UIState.Error(result.throwable)
                    Result.Loading -> UIState.Loading
                }
            }
        }
    }

    /**
     * A logged-out member gets an empty permission set as Data, which lets the combined owner and
     * permission state become Data once owner access is Data too.
     */
    fun getVideoEpisodePermissions(videoId: Int) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: run {
            viewModelScope.launch {
                _videoEpisodePermissionUIState.emit(UIState.Data(hashSetOf()))
            }
            return
        }
        viewModelScope.launch {
            getVideoEpisodePermissionsUseCase(GetVideoEpisodePermissionsUseCase.Params(melnevexId, videoId))
                .collect { result ->
                    _videoEpisodePermissionUIState.value = when (result) {
                        is Result.Success -> UIState.Data(result.data.toHashSet())
                        is Result.Error -> UIState.Error(result.throwable)
                        Result.Loading -> UIState.Loading
                    }
                }
        }
    }

    /**
     * The second element is always null from this entry point.
     */
    fun navigateToVideoPlayer(episodeId: Int?) {
        viewModelScope.launch {
            _navigateToVideoPlayer.emit(episodeId to null)
        }
    }

    /**
     * After the sort changes, the full list is refetched if fewer episodes are loaded than the
     * detail reports. For example, 40 loaded against an episodeCount of 120 triggers a refetch,
     * and an unloaded list counts as 0. With no constructor videoId, nothing is fetched.
     */
    fun setSortMode(sortMode: ListChaptersModel.SortMode) {
        viewModelScope.launch {
            _sortMode.update { sortMode }

            val currentEpisodeCount = videoEpisodeListUIState.value.getOrNull()?.size ?: 0
            val newEpisodeCount = videoDetailUIState.value.getOrNull()?.episodeCount ?: 0L
            if (currentEpisodeCount < newEpisodeCount) {
                val videoId = this@VideoDetailViewModel.videoId ?: return@launch
                getVideoEpisodeList(videoId)
            }
        }
    }

    /**
     * A logged-out call emits false and clears the flag, so a later logged-in call fetches again.
     */
    fun checkVideoOwnerAccess(videoId: Int) {
        val melnevexId = UserStorage.melnevexIdOrNull ?: run {
            viewModelScope.launch{
                _hasOwnerAccessUIState.emit(UIState.Data(false))
            }
            ownerAccessFetched = false
            return
        }

        // After owner access is Data from a logged-in fetch it is not fetched again. A logged-out
        // call still emits false above, before this check.
        if (ownerAccessFetched && hasOwnerAccessUIState.value is UIState.Data) return
        // The flag is set before the result arrives, so while the state is still Loading or Error,
        // the check above lets another call fetch again.
        ownerAccessFetched = true

        viewModelScope.launch {
            checkVideoOwnerAccessUseCase(CheckVideoOwnerAccessUseCase.Params(melnevexId, videoId))
                .collect { _hasOwnerAccessUIState.value = it.toUIState() }
        }
    }

    fun navigateToComment(storyId: String?, writerId: String?) {
        viewModelScope.launch {
            _navigateToComment.emit(storyId to writerId)
        }
    }

    /**
     * The lambda receives the current map as its receiver and returns the map to store.
     * MutableStateFlow.update can run it more than once under contention. Returning the same
     * instance after mutating it in place emits nothing new, because StateFlow skips values equal
     * to the current one.
     */
    fun updateVideoDetailStat(update: SortedMap<StoryInfoStatisticViewHolder.TYPE, VideoDetailStat>.() -> SortedMap<StoryInfoStatisticViewHolder.TYPE, VideoDetailStat>) {
        viewModelScope.launch {
            _videoDetailStat.update {
                update(it)
            }
        }
    }

    /**
     * A null id emits an Error saying no id was given, and a logged-out member emits
     * NotLoggedInException. Only with both present is the use case called.
     */
    fun getVideoBookmarkEpisodeId(videoId: Int?) {
        videoId?.let {
            val melnevexId = UserStorage.melnevexIdOrNull ?: run {
                viewModelScope.launch {
                    _videoBookmarkEpisodeIdUIState.emit(UIState.Error(NotLoggedInException()))
                }
                return
            }
            viewModelScope.launch {
                getVideoBookmarkEpisodeIdUseCase(
                    GetVideoBookmarkEpisodeIdUseCase.Params(
                        melnevexId,
                        videoId
                    )
                )
                    .collect { _videoBookmarkEpisodeIdUIState.value = it.toUIState() }
            }
        } ?: run {
            viewModelScope.launch {
                _videoBookmarkEpisodeIdUIState.emit(UIState.Error(TunwalaiErrorException("No videoId!")))
            }
        }
    }

}
