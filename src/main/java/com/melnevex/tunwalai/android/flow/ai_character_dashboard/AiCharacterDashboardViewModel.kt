/*
 * Drives a two-tab dashboard for the creator program: one tab shows the program requirements and
 * the creator's characters, the other shows earnings stats for a chosen period, or a locked view
 * when the creator is not qualified. A cached status from the status use case decides which path
 * the Stats tab takes. Each tab keeps its own paged character list, cursor and end flag, and every
 * page result is mapped into an immutable UI model pushed through StateFlows. One-shot navigation
 * and error signals go out through a SharedFlow of events. The UI is expected to report tab and
 * period choices, scrolling to list ends, resumes and deletions back into it.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramPageUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.AiCharacterDashboardEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenCharacterCriteriaInfoEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenCreateCharacterEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenCreateCharacterInfoEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenTransferReportEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.OpenVerifyIdentityEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.event.ShowErrorEvent
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.AiCharacterDashboardTab
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.CreatorProgramScrollTarget
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.presentation.mapper.CreatorProgramDomainToLockedStatsUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.presentation.mapper.CreatorProgramDomainToUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.presentation.mapper.StatsDomainToUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsPageUiModel
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.GetCreatorProgramCharactersUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.GetCreatorProgramStatOverviewUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.GetCreatorProgramStatusUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramCharacterDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramRequirementActionType
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramRequirementDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramStatOverviewDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.CreatorProgramStatusDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.StatsCharacterDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.StatsDomain
import com.melnevex.tunwalai.android.usecase.ai_character_dashboard.model.StatsOverviewDomain
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each of the three use cases returns a result that is unwrapped with successOrThrow, so any
 * failure surfaces as an exception inside the launching coroutine, where it is caught and turned
 * into an error state or event.
 */
@StabilityInferred(parameters = 0)
class AiCharacterDashboardViewModel(
    private val getCreatorProgramStatusUseCase: GetCreatorProgramStatusUseCase,
    private val getCreatorProgramStatOverviewUseCase: GetCreatorProgramStatOverviewUseCase,
    private val getCreatorProgramCharactersUseCase: GetCreatorProgramCharactersUseCase,
) : ViewModel() {

    /**
     * Starts on the creator program tab; the first successful status refresh may switch it to
     * Stats once, unless a deep link already chose the tab.
     */
    private val _selectedTab = MutableStateFlow(AiCharacterDashboardTab.CreatorProgram)
    val selectedTab: StateFlow<AiCharacterDashboardTab> = _selectedTab.asStateFlow()

    /**
     * Starts as Loading because init immediately launches the status refresh, while stats starts
     * as Idle to mark that it was never requested, which setInitialTabFromDeepLink checks.
     */
    private val _creatorProgramState = MutableStateFlow<UIState<CreatorProgramPageUiModel>>(UIState.Loading)
    val creatorProgramState: StateFlow<UIState<CreatorProgramPageUiModel>> = _creatorProgramState.asStateFlow()

    private val _statsState = MutableStateFlow<UIState<StatsPageUiModel>>(UIState.Idle)
    val statsState: StateFlow<UIState<StatsPageUiModel>> = _statsState.asStateFlow()

    /**
     * The period the user picked, which can differ from loadedStatsPeriod while a stats load is in
     * flight or after the user changed it on another tab.
     */
    private val _selectedStatsPeriod = MutableStateFlow(StatsPeriod.SevenDays)
    val selectedStatsPeriod: StateFlow<StatsPeriod> = _selectedStatsPeriod.asStateFlow()
    /**
     * A one-shot scroll request; it stays set until the UI calls onCreatorProgramScrollConsumed,
     * so the UI must clear it after scrolling or it will scroll again on recomposition.
     */
    private val _creatorProgramScrollTarget = MutableStateFlow<CreatorProgramScrollTarget?>(null)
    val creatorProgramScrollTarget: StateFlow<CreatorProgramScrollTarget?> =
        _creatorProgramScrollTarget.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until current collectors take it.
     */
    private val _events = MutableSharedFlow<AiCharacterDashboardEvent>()
    val events: SharedFlow<AiCharacterDashboardEvent> = _events.asSharedFlow()

    /**
     * Null until a status fetch succeeds; most actions that rebuild UI models return early or
     * refetch while it is null.
     */
    private var creatorProgramStatus: CreatorProgramStatusDomain? = null
    private var statsOverview: CreatorProgramStatOverviewDomain? = null
    /**
     * The creator program list pages by status.period, while statsCharacters pages by the selected
     * period's days, so the two lists and cursors are kept apart and never mixed.
     */
    private val creatorProgramCharacters = mutableListOf<CreatorProgramCharacterDomain>()
    private var creatorCharactersNextCursor: String? = null
    /**
     * The end flags start as true so that load-more calls are no-ops until a first page has set a
     * real cursor and end flag.
     */
    private var creatorCharactersIsEnd = true
    /**
     * The loading flags are set before launching and cleared in finally, which keeps a second
     * load-more call from requesting the same cursor while one is running.
     */
    private var isCreatorCharactersLoading = false
    private val statsCharacters = mutableListOf<CreatorProgramCharacterDomain>()
    private var statsCharactersNextCursor: String? = null
    private var statsCharactersIsEnd = true
    private var isStatsCharactersLoading = false
    /**
     * Records which period statsCharacters and statsOverview belong to, so a load-more for a
     * different selected period can be refused.
     */
    private var loadedStatsPeriod: StatsPeriod? = null
    /**
     * Once true, a status refresh no longer picks the tab; set by the first successful refresh or
     * by a deep link.
     */
    private var hasResolvedInitialTabFromStatus = false
    /**
     * Makes the refresh single-flight: a refresh requested while one is running is dropped, not
     * queued.
     */
    private var isRefreshingStatus = false
    /**
     * Kept so each new stats load can cancel the previous one, so the latest tab or period request
     * is the one that writes the state.
     */
    private var statsLoadJob: Job? = null

    /**
     * The first refresh shows blocking Loading because no data exists yet.
     */
    init {
        refreshCreatorProgramStatusFromServer()
    }

    /**
     * Reselecting the current tab does nothing, so stats are not refetched; switching to Stats
     * always reloads, for example after returning from the creator program tab.
     */
    fun onTabSelected(tab: AiCharacterDashboardTab) {
        if (_selectedTab.value != tab) {
            _selectedTab.value = tab
        } else {
            return
        }
        if (tab == AiCharacterDashboardTab.Stats) {
            loadStatsOrLocked()
        }
    }

    /**
     * Marks the tab as resolved so a later status refresh cannot move a qualified creator away
     * from the deep-linked tab. Stats are loaded only when never requested; if the status refresh
     * finishes afterwards with Stats selected, it triggers the load itself.
     */
    fun setInitialTabFromDeepLink(tab: AiCharacterDashboardTab) {
        hasResolvedInitialTabFromStatus = true
        if (_selectedTab.value != tab) {
            _selectedTab.value = tab
        }
        if (tab == AiCharacterDashboardTab.Stats && _statsState.value == UIState.Idle) {
            loadStatsOrLocked()
        }
    }

    /**
     * A new period only triggers work while the Stats tab is shown; otherwise it is just stored
     * and used when the tab is next selected through onTabSelected.
     */
    fun onStatsPeriodSelected(period: StatsPeriod) {
        if (_selectedStatsPeriod.value != period) {
            _selectedStatsPeriod.value = period
        } else {
            return
        }
        if (_selectedTab.value != AiCharacterDashboardTab.Stats) {
            return
        }
        val status = creatorProgramStatus
        if (status?.condition?.isQualified == true) {
            // Qualified creators reload the stats for the newly selected period.
            loadStatsOrLocked()
        } else {
            // The locked view is rebuilt locally with the new period and no network call; with no
            // status cached yet, a full refresh runs instead, and it loads stats afterwards
            // because the Stats tab is selected.
            status?.let { nonNullStatus ->
                _statsState.value = UIState.Data(
                    CreatorProgramDomainToLockedStatsUiModelMapper.map(
                        from = buildCreatorProgramDomain(nonNullStatus, creatorProgramCharacters),
                        selectedPeriod = period,
                    )
                )
            } ?: refreshCreatorProgramStatusFromServer()
        }
    }

    /**
     * Action ids are matched as literal strings and any other id is ignored; each event is emitted
     * in its own coroutine so callers need not suspend.
     */
    fun onCreatorProgramRequirementActionClick(actionId: String) {
        viewModelScope.launch {
            when (actionId) {
                "create_character" -> {
                    _events.emit(OpenCreateCharacterEvent)
                }

                "view_character_criteria" -> {
                    _events.emit(OpenCharacterCriteriaInfoEvent)
                }

                "verify_identity" -> {
                    _events.emit(OpenVerifyIdentityEvent)
                }
            }
        }
    }

    /**
     * Only the create-character requirement has an info screen; info clicks for other ids emit
     * nothing.
     */
    fun onCreatorProgramRequirementInfoClick(actionId: String) {
        viewModelScope.launch {
            if (actionId == "create_character") {
                _events.emit(OpenCreateCharacterInfoEvent)
            }
        }
    }

    fun onCreatorProgramCharacterCriteriaInfoClick() {
        viewModelScope.launch {
            _events.emit(OpenCharacterCriteriaInfoEvent)
        }
    }

    /**
     * Does nothing until the page holds data, and only when the mapped CTA is enabled; it goes
     * through onTabSelected so the stats load starts as with a normal tab switch.
     */
    fun onCreatorProgramBottomCtaClick() {
        val currentState = (creatorProgramState.value as? UIState.Data<CreatorProgramPageUiModel>)?.data ?: return
        if (currentState.bottomCta?.isEnabled == true) {
            onTabSelected(AiCharacterDashboardTab.Stats)
        }
    }

    /**
     * Sets the tab directly, without onTabSelected, because the creator program tab needs no load;
     * the scroll target tells the UI to bring the requirements section into view.
     */
    fun onStatsRulesClick() {
        _selectedTab.value = AiCharacterDashboardTab.CreatorProgram
        _creatorProgramScrollTarget.value = CreatorProgramScrollTarget.Requirements
    }

    fun onStatsTransferReportClick() {
        viewModelScope.launch {
            _events.emit(OpenTransferReportEvent)
        }
    }

    /**
     * Clearing to null means the same target can later be requested again and still be seen as a
     * change.
     */
    fun onCreatorProgramScrollConsumed() {
        _creatorProgramScrollTarget.value = null
    }

    fun retryCreatorProgram() {
        refreshCreatorProgramStatusFromServer()
    }

    fun retryStats() {
        loadStatsOrLocked()
    }

    /**
     * Runs only with a cached status, no load in progress, more pages remaining and a non-blank
     * cursor. For example, after a first page returned nextCursor "c1" with isEnd false, one call
     * fetches the page for "c1" and stores the next cursor and end flag from the response.
     */
    fun loadMoreCreatorProgramCharacters() {
        val status = creatorProgramStatus ?: return
        if (isCreatorCharactersLoading || creatorCharactersIsEnd) return
        if (creatorCharactersNextCursor.isNullOrBlank()) return

        isCreatorCharactersLoading = true
        viewModelScope.launch {
            try {
                val page = getCreatorProgramCharactersUseCase(
                    GetCreatorProgramCharactersUseCase.Params(
                        period = status.period,
                        cursor = creatorCharactersNextCursor,
                    )
                ).successOrThrow()
                // The whole list is re-mapped after appending so the page model always reflects
                // every loaded character, not just the new page.
                appendDistinctCharacters(creatorProgramCharacters, page.items)
                creatorCharactersNextCursor = page.nextCursor
                creatorCharactersIsEnd = page.isEnd
                _creatorProgramState.value = UIState.Data(
                    CreatorProgramDomainToUiModelMapper.map(
                        buildCreatorProgramDomain(status, creatorProgramCharacters)
                    )
                )
            } catch (throwable: Throwable) {
                // The list, cursor and end flag stay as they were, so the same page can be
                // requested again by a later call.
                _events.emit(ShowErrorEvent(throwable))
            } finally {
                isCreatorCharactersLoading = false
            }
        }
    }

    /**
     * Also requires a qualified creator and that the loaded stats match the selected period, so a
     * page for one period is never appended to a list loaded for another.
     */
    fun loadMoreStatsCharacters() {
        val status = creatorProgramStatus ?: return
        val overview = statsOverview ?: return
        if (!status.condition.isQualified || loadedStatsPeriod != _selectedStatsPeriod.value) return
        if (isStatsCharactersLoading || statsCharactersIsEnd) return
        if (statsCharactersNextCursor.isNullOrBlank()) return

        isStatsCharactersLoading = true
        viewModelScope.launch {
            try {
                // The period is read again inside the coroutine, while the earlier guard compared
                // it against loadedStatsPeriod before launching.
                val page = getCreatorProgramCharactersUseCase(
                    GetCreatorProgramCharactersUseCase.Params(
                        period = _selectedStatsPeriod.value.days,
                        cursor = statsCharactersNextCursor,
                    )
                ).successOrThrow()
                appendDistinctCharacters(statsCharacters, page.items)
                statsCharactersNextCursor = page.nextCursor
                statsCharactersIsEnd = page.isEnd
                _statsState.value = UIState.Data(
                    StatsDomainToUiModelMapper.map(
                        buildStatsDomain(_selectedStatsPeriod.value, overview, statsCharacters)
                    )
                )
            } catch (throwable: Throwable) {
                _events.emit(ShowErrorEvent(throwable))
            } finally {
                isStatsCharactersLoading = false
            }
        }
    }

    /**
     * Every resume triggers a non-blocking refresh when data is already shown, so changes made on
     * other screens show up here.
     */
    fun onHostResumed() {
        refreshCreatorProgramStatusFromServer()
    }

    /**
     * Removes the character from both cached lists without refetching, and leaves cursors and end
     * flags unchanged; a blank id or an id in neither list changes nothing.
     */
    fun onCharacterDeleted(characterId: String) {
        if (characterId.isBlank()) return

        val creatorRemoved = creatorProgramCharacters.removeAll { it.id == characterId }
        val statsRemoved = statsCharacters.removeAll { it.id == characterId }
        if (!creatorRemoved && !statsRemoved) return

        // With no cached status the lists are still trimmed, but no model is rebuilt.
        val status = creatorProgramStatus ?: return
        // Only a page already showing data is rebuilt, so a Loading or Error state is not
        // replaced.
        if (creatorRemoved && _creatorProgramState.value is UIState.Data) {
            _creatorProgramState.value = UIState.Data(
                CreatorProgramDomainToUiModelMapper.map(
                    buildCreatorProgramDomain(status, creatorProgramCharacters)
                )
            )
        }

        // Qualified stats are rebuilt for the period the list was loaded with, falling back to the
        // selected one; the locked view is rebuilt from the creator program list instead.
        if (_statsState.value is UIState.Data) {
            if (status.condition.isQualified) {
                val overview = statsOverview ?: return
                val selectedPeriod = loadedStatsPeriod ?: _selectedStatsPeriod.value
                _statsState.value = UIState.Data(
                    StatsDomainToUiModelMapper.map(
                        buildStatsDomain(selectedPeriod, overview, statsCharacters)
                    )
                )
            } else {
                _statsState.value = UIState.Data(
                    CreatorProgramDomainToLockedStatsUiModelMapper.map(
                        from = buildCreatorProgramDomain(
                            status = status,
                            characters = creatorProgramCharacters,
                        ),
                        selectedPeriod = _selectedStatsPeriod.value,
                    )
                )
            }
        }
    }

    /**
     * Fetches the status and then the first character page for status.period; both must succeed
     * before any cached field changes, so a failure midway keeps the previous status and list.
     */
    fun refreshCreatorProgramStatusFromServer() {
        if (isRefreshingStatus) return
        isRefreshingStatus = true
        viewModelScope.launch {
            // Only block the page with a loading state when no data is shown yet.
            val shouldShowBlockingLoading = _creatorProgramState.value !is UIState.Data
            if (shouldShowBlockingLoading) {
                _creatorProgramState.value = UIState.Loading
            }
            try {
                val status = getCreatorProgramStatusUseCase(Unit).successOrThrow()
                val charactersPage = getCreatorProgramCharactersUseCase(
                    GetCreatorProgramCharactersUseCase.Params(
                        period = status.period,
                        cursor = null,
                    )
                ).successOrThrow()
                creatorProgramStatus = status
                // Clearing before the distinct append replaces the list with the new first page,
                // and the stored cursor restarts paging from there.
                creatorProgramCharacters.clear()
                appendDistinctCharacters(creatorProgramCharacters, charactersPage.items)
                creatorCharactersNextCursor = charactersPage.nextCursor
                creatorCharactersIsEnd = charactersPage.isEnd
                // Happens only on the first successful refresh: a qualified creator is moved to
                // the Stats tab, and the check below then loads its stats.
                if (!hasResolvedInitialTabFromStatus) {
                    hasResolvedInitialTabFromStatus = true
                    if (status.condition.isQualified) {
                        _selectedTab.value = AiCharacterDashboardTab.Stats
                    }
                }
                _creatorProgramState.value = UIState.Data(
                    CreatorProgramDomainToUiModelMapper.map(
                        buildCreatorProgramDomain(status, creatorProgramCharacters)
                    ),
                )
                // Reloads stats after every successful refresh while Stats is selected, since
                // qualification may have changed.
                if (_selectedTab.value == AiCharacterDashboardTab.Stats) {
                    loadStatsOrLocked()
                }
            } catch (throwable: Throwable) {
                // A refresh over existing data fails quietly in the page and keeps the old data,
                // but the error event is emitted in both cases.
                if (shouldShowBlockingLoading) {
                    _creatorProgramState.value = UIState.Error(throwable)
                }
                _events.emit(ShowErrorEvent(throwable))
            } finally {
                // Runs on success, failure and cancellation, so the single-flight flag cannot stay
                // stuck.
                isRefreshingStatus = false
            }
        }
    }

    /**
     * Picks between real stats and the locked view from the qualification flag; the previous job
     * is cancelled first so results for an older period are never written.
     */
    private fun loadStatsOrLocked() {
        statsLoadJob?.cancel()
        statsLoadJob = viewModelScope.launch {
            try {
                // Uses the cached status when present; otherwise it fetches one and caches it,
                // without updating the creator program page.
                val status = creatorProgramStatus ?: getCreatorProgramStatusUseCase(Unit).successOrThrow().also {
                    creatorProgramStatus = it
                }
                if (status.condition.isQualified) {
                    val period = _selectedStatsPeriod.value
                    // Loading is shown only on the qualified path, after the status is known.
                    _statsState.value = UIState.Loading
                    val overview = getCreatorProgramStatOverviewUseCase(
                        GetCreatorProgramStatOverviewUseCase.Params(period = period.days)
                    ).successOrThrow()
                    val charactersPage = getCreatorProgramCharactersUseCase(
                        GetCreatorProgramCharactersUseCase.Params(
                            period = period.days,
                            cursor = null,
                        )
                    ).successOrThrow()
                    // Overview, period and list are committed together after both requests
                    // succeed, which keeps loadedStatsPeriod matching the data it describes.
                    statsOverview = overview
                    loadedStatsPeriod = period
                    statsCharacters.clear()
                    appendDistinctCharacters(statsCharacters, charactersPage.items)
                    statsCharactersNextCursor = charactersPage.nextCursor
                    statsCharactersIsEnd = charactersPage.isEnd
                    _statsState.value = UIState.Data(
                        StatsDomainToUiModelMapper.map(
                            buildStatsDomain(period, overview, statsCharacters)
                        ),
                    )
                } else {
                    // The locked view needs the creator program list; it is fetched here only when
                    // empty and no load-more is filling it, so existing pages are kept.
                    if (creatorProgramCharacters.isEmpty() && !isCreatorCharactersLoading) {
                        val charactersPage = getCreatorProgramCharactersUseCase(
                            GetCreatorProgramCharactersUseCase.Params(
                                period = status.period,
                                cursor = null,
                            )
                        ).successOrThrow()
                        creatorProgramCharacters.clear()
                        appendDistinctCharacters(creatorProgramCharacters, charactersPage.items)
                        creatorCharactersNextCursor = charactersPage.nextCursor
                        creatorCharactersIsEnd = charactersPage.isEnd
                    }
                    // The locked view always uses the currently selected period.
                    _statsState.value = UIState.Data(
                        CreatorProgramDomainToLockedStatsUiModelMapper.map(
                            from = buildCreatorProgramDomain(
                                status = status,
                                characters = creatorProgramCharacters,
                            ),
                            selectedPeriod = _selectedStatsPeriod.value,
                        )
                    )
                }
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown before the general catch, so a job cancelled by a newer
                // load shows neither an error state nor an error event.
                throw cancellation
            } catch (throwable: Throwable) {
                // Unlike the creator program refresh, a stats failure always replaces the stats
                // state with Error, even when data was shown.
                _statsState.value = UIState.Error(throwable)
                _events.emit(ShowErrorEvent(throwable))
            }
        }
    }

    /**
     * Builds three fixed requirement steps from the status condition. Count steps pass when
     * current reaches target: with newCharacterCount 2 and target 3 step 1 fails, with 3 and 3 it
     * passes. The identity step carries no counts and passes only on the KYC flag.
     */
    private fun buildCreatorProgramDomain(
        status: CreatorProgramStatusDomain,
        characters: List<CreatorProgramCharacterDomain>,
    ): CreatorProgramDomain {
        val condition = status.condition
        val requirements = listOf(
            CreatorProgramRequirementDomain(
                stepNumber = 1,
                title = "สร้างตัวละครใหม่",
                isPassed = condition.newCharacterCount >= condition.newCharacterTargetCount,
                currentCount = condition.newCharacterCount,
                targetCount = condition.newCharacterTargetCount,
                actionType = CreatorProgramRequirementActionType.CreateCharacter,
                actionLabel = "สร้างตัวละคร",
            ),
            CreatorProgramRequirementDomain(
                stepNumber = 2,
                title = "ตัวละครผ่านเกณฑ์",
                isPassed = condition.qualifiedCharacterCount >= condition.qualifiedCharacterTargetCount,
                currentCount = condition.qualifiedCharacterCount,
                targetCount = condition.qualifiedCharacterTargetCount,
                actionType = CreatorProgramRequirementActionType.ViewCharacterCriteria,
                actionLabel = "ดูเกณฑ์ตัวละคร",
            ),
            CreatorProgramRequirementDomain(
                stepNumber = 3,
                title = "ลงทะเบียนยืนยันตัวตน",
                isPassed = condition.isRegisteredKyc,
                currentCount = null,
                targetCount = null,
                actionType = CreatorProgramRequirementActionType.VerifyIdentity,
                actionLabel = "ยืนยันตัวตน",
            ),
        )
        // The program period and the character criteria period both come from the same
        // periodWindow.
        return CreatorProgramDomain(
            programPeriod = status.periodWindow,
            characterCriteriaPeriod = status.periodWindow,
            paidMessageTargetCount = condition.paidMessageTargetCount,
            uniqPaidUserTargetCount = condition.uniqPaidUserTargetCount,
            lastUpdatedAt = status.updatedAt,
            bannerImageUrl = status.bannerImageUrl,
            mobileBannerImageUrl = status.mobileBannerImageUrl,
            requirements = requirements,
            characters = characters,
        )
    }

    /**
     * Combines the overview totals with one row per loaded character; the character rows follow
     * the list's order and size exactly.
     */
    private fun buildStatsDomain(
        period: StatsPeriod,
        overview: CreatorProgramStatOverviewDomain,
        characters: List<CreatorProgramCharacterDomain>,
    ): StatsDomain {
        return StatsDomain(
            period = period,
            periodWindow = overview.periodWindow,
            lastUpdatedAt = overview.updatedAt,
            overview = StatsOverviewDomain(
                revenueBaht = overview.totalEarningThb,
                characterCount = overview.characterCount,
                messageCount = overview.totalPaidMessageCount,
                userCount = overview.totalUniqPaidUserCount,
            ),
            characters = characters.map { character ->
                StatsCharacterDomain(
                    id = character.id,
                    name = character.name,
                    visibilityLabel = mapCharacterVisibility(character.status),
                    avatarUrl = character.avatarUrl,
                    messageCount = character.eligibleMessageCount,
                    userCount = character.eligibleUserCount,
                    revenueBaht = character.earning,
                    isEligible = character.isQualified,
                )
            },
            bannerTitle = overview.bannerDetail.title.ifBlank { "รับส่วนแบ่งรายได้อย่างต่อเนื่อง!" },
            bannerDescription = overview.bannerDetail.description
                .ifBlank { "แค่คงสถานะตัวละครให้ผ่านเงื่อนไขอยู่เสมอ" },
        )
    }

    // Characters with a blank id are always appended; others only once per id.
    private fun appendDistinctCharacters(
        target: MutableList<CreatorProgramCharacterDomain>,
        incoming: List<CreatorProgramCharacterDomain>,
    ) {
        // An empty page leaves the list untouched without building the id set.
        if (incoming.isEmpty()) return
        // Only the non-blank ids already in the list are tracked, which is why blank-id characters
        // can never be filtered out.
        val seenIds = target
            .asSequence()
            .map { it.id }
            .filter { it.isNotBlank() }
            .toMutableSet()
        // seenIds.add returns false for an id already present, so duplicates within the incoming
        // page are dropped too. For example, target ids a and b with incoming b, c, c and a blank
        // id ends as a, b, c and the blank id.
        incoming.forEach { character ->
            if (character.id.isBlank() || seenIds.add(character.id)) {
                target.add(character)
            }
        }
    }

    /**
     * Matching ignores case; any status other than the three listed values, including a blank one,
     * gets the default label.
     */
    private fun mapCharacterVisibility(status: String): String {
        return when (status.lowercase()) {
            "unlisted" -> "เฉพาะผู้ที่มีลิงก์"
            "private" -> "ส่วนตัว"
            "banned" -> "ระงับการเผยแพร่"
            else -> "สาธารณะ"
        }
    }
}
