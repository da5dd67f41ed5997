/*
 * Holds the editing state of a promote-template screen: background, badge type and color, info
 * type, story type and ratio. Each value lives in a private MutableStateFlow that is exposed
 * read-only, and setters emit new values from viewModelScope. Badge type and color are merged into
 * one BadgeConfig. Reset availability is derived by comparing four flows with their defaults.
 * Loading the background list maps each use-case Result to a UIState and, on success, preselects
 * the first background.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.promote_template.PromoteTemplateBackgroundListRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.toUIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PromoteTemplateViewModel(
    private val getPromoteTemplateBackgroundListUseCase: GetPromoteTemplateBackgroundListUseCase
) : ViewModel() {
    /**
     * Stays Idle until getPromoteTemplateBackgroundList runs for the first time.
     */
    private val _backgroundListStateFlow = MutableStateFlow<UIState<List<PromoteTemplateBackgroundItemResponseModel>>>(UIState.Idle)
    val backgroundListStateFlow: StateFlow<UIState<List<PromoteTemplateBackgroundItemResponseModel>>>
        get() = _backgroundListStateFlow

    private val _backgroundStateFlow = MutableStateFlow(BackgroundDisplay())
    val backgroundStateFlow: StateFlow<BackgroundDisplay>
        get() = _backgroundStateFlow

    private val _badgeTypeStateFlow = MutableStateFlow<BadgeType>(BadgeType.Nothing)
    private val _badgeColorStateFlow = MutableStateFlow<BadgeColor>(BadgeColor.Coffee)
    /**
     * Combines type and color into one BadgeConfig. WhileSubscribed stops the combine when no
     * collector is left. The initial value repeats the two source defaults, so subscribers never
     * see a mismatched config before the first combine.
     */
    val badgeStateFlow = combine(
        _badgeTypeStateFlow,
        _badgeColorStateFlow,
    ) { badgeType, badgeColor ->
        BadgeConfig(badgeType, badgeColor)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = BadgeConfig(BadgeType.Nothing, BadgeColor.Coffee)
    )

    private val _infoTypeStateFlow = MutableStateFlow<InfoType>(InfoType.Nothing)
    val infoTypeStateFlow: StateFlow<InfoType>
        get() = _infoTypeStateFlow

    private val _storyTypeStateFlow = MutableStateFlow<StoryType>(StoryType.Novel)
    val storyTypeStateFlow: StateFlow<StoryType>
        get() = _storyTypeStateFlow

    private val _ratioStateFlow = MutableStateFlow<Ratio>(Ratio.Vertical)
    val ratioStateFlow: StateFlow<Ratio>
        get() = _ratioStateFlow

    /**
     * True as soon as any of the four values differs from its default, for example once the ratio
     * leaves Vertical. Badge color and story type are not compared, so changing only those keeps
     * this false. This is a cold flow, so each collector runs its own combine.
     */
    val enabledResetState: Flow<Boolean> = combine(
        _backgroundStateFlow,
        _badgeTypeStateFlow,
        _infoTypeStateFlow,
        _ratioStateFlow,
    ) { background, badgeType, infoType, ratio ->
        background != BackgroundDisplay() || badgeType != BadgeType.Nothing || infoType != InfoType.Nothing || ratio != Ratio.Vertical
    }

    fun setBackground(background: BackgroundDisplay) {
        // A StateFlow drops a value equal to the current one, so setting the same background twice
        // causes no new emission.
        viewModelScope.launch {
            _backgroundStateFlow.emit(background)
        }
    }

    fun setBadgeColor(badgeColor: BadgeColor) {
        viewModelScope.launch {
            _badgeColorStateFlow.emit(badgeColor)
        }
    }

    fun setBadgeType(badgeType: BadgeType) {
        viewModelScope.launch {
            _badgeTypeStateFlow.emit(badgeType)
        }
    }

    fun setInformationType(infoType: InfoType) {
        viewModelScope.launch {
            _infoTypeStateFlow.emit(infoType)
        }
    }

    fun setRatio(ratio: Ratio) {
        viewModelScope.launch {
            _ratioStateFlow.emit(ratio)
        }
    }

    /**
     * Restores the same defaults the flows start with, which makes enabledResetState false again.
     * The five emits run one after another, so combined collectors may briefly see a mix of old
     * and new values. Story type is not reset.
     */
    fun resetState() {
        viewModelScope.launch {
            _backgroundStateFlow.emit(BackgroundDisplay())
            _badgeTypeStateFlow.emit(BadgeType.Nothing)
            _badgeColorStateFlow.emit(BadgeColor.Coffee)
            _infoTypeStateFlow.emit(InfoType.Nothing)
            _ratioStateFlow.emit(Ratio.Vertical)
        }
    }

    fun setStoryType(storyType: StoryType) {
        viewModelScope.launch {
            _storyTypeStateFlow.emit(storyType)
        }
    }

    /**
     * Each call launches a separate collection, and earlier collections are not cancelled.
     */
    fun getPromoteTemplateBackgroundList(melnevexId: String) {
        viewModelScope.launch {
            getPromoteTemplateBackgroundListUseCase.invoke(
                PromoteTemplateBackgroundListRequestModel(melnevexId = melnevexId)
            ).collect { result ->
                when (result) {
                    is Result.Loading -> {
                        // The previous background stays selected while loading.
                        _backgroundListStateFlow.emit(UIState.Loading)
                    }

                    is Result.Success -> {
                        // Overwrites any background the user already picked. An empty list sets
                        // both URLs to empty strings.
                        // Missing entries are left out.
                        val data = result.data.orEmpty().filterNotNull()
                        // Preselect the first background of the list
                        _backgroundStateFlow.emit(
                            value = BackgroundDisplay(
                                itemImageUrl = data.firstOrNull()?.imageUrl ?: "",
                                backgroundImageUrl = data.firstOrNull()?.backgroundImageUrl ?: ""
                            )
                        )
                        // The background is emitted before Data, so the preselection is already
                        // set when the list is published.
                        _backgroundListStateFlow.emit(UIState.Data(data))
                    }

                    is Result.Error -> {
                        // On error the list state carries the throwable, and the current
                        // background is left unchanged.
                        _backgroundListStateFlow.emit(UIState.Error(result.throwable))

                    }
                }
            }
        }
    }
}
