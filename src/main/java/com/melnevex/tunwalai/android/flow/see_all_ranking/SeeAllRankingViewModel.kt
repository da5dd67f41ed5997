/*
 * Drives a ranking screen that shows items for a chosen sort and period, published to the UI as a
 * UIState stream. start stores the launch arguments and loads the whole section once through the
 * page use case. For writer rankings, the load also marks which writers the stored user already
 * follows. After that, sort and period changes only re-slice the cached section and never refetch.
 * Follow clicks patch the cached section in place. Every change goes through renderData, so the
 * rendered model is always rebuilt from launchArgs plus section.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.follow.FollowUserUseCase
import com.melnevex.tunwalai.android.flow.follow.GetWritersFollowedUseCase
import com.melnevex.tunwalai.android.flow.see_all_ranking.mapper.SeeAllRankingDomainUiMapper
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingLaunchArgs
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingLoadMoreState
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingScreenUiModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSourceTypeOption
import com.melnevex.tunwalai.android.usecase.see_all_ranking.GetSeeAllRankingPageParams
import com.melnevex.tunwalai.android.usecase.see_all_ranking.GetSeeAllRankingPageUseCase
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingContentType
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingGroupDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingItemDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingPeriod
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingPeriodItemsDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSectionDomain
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSortType
import com.melnevex.tunwalai.android.usecase.see_all_ranking.model.SeeAllRankingSourceType
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * launchArgs and section are the only state: launchArgs holds the current selection and section
 * holds the last fetched data, and most handlers return early while either is null.
 */
class SeeAllRankingViewModel(
    private val getPageUseCase: GetSeeAllRankingPageUseCase,
    private val mapper: SeeAllRankingDomainUiMapper,
    private val followUserUseCase: FollowUserUseCase,
    private val getWritersFollowedUseCase: GetWritersFollowedUseCase,
) : ViewModel() {
    /**
     * Starts as Idle, goes to Loading on each load, then to Data or Error; sort, period and follow
     * changes emit Data directly, without a Loading step.
     */
    private val _uiState = MutableStateFlow<UIState<SeeAllRankingScreenUiModel>>(UIState.Idle)
    val uiState: StateFlow<UIState<SeeAllRankingScreenUiModel>> = _uiState.asStateFlow()

    /**
     * Besides holding the launch input, this is rewritten with every sort or period change, so it
     * doubles as the current selection.
     */
    private var launchArgs: SeeAllRankingLaunchArgs? = null
    /**
     * Cached result of the last successful load, with follow flags applied; sort and period
     * switches read from it instead of the network.
     */
    private var section: SeeAllRankingSectionDomain? = null

    fun start(args: SeeAllRankingLaunchArgs) {
        // Only the first call takes effect, so a repeated start, for example after the screen is
        // recreated, neither resets the selection nor reloads; use retry to fetch again.
        if (launchArgs != null) return
        launchArgs = args
        loadSection()
    }

    /**
     * Ignored until a section is loaded or when no group matches the option, leaving the current
     * selection unchanged.
     */
    fun onSortSelected(option: SeeAllRankingSortOption) {
        val args = launchArgs ?: return
        val sectionData = section ?: return
        // Switching sort can drop the current period. For example, if Monthly is selected and the
        // new group has only Daily and Weekly, Weekly is chosen; if that group has only Daily,
        // Daily is chosen.
        val selectedGroup = sectionData.groups?.firstOrNull { it.sortType == option.toDomain() } ?: return
        // Keep the current period if the group has it, otherwise prefer weekly, then the first available one.
        val selectedPeriod = selectedGroup.periods.firstOrNull { it.period == args.selectedPeriod.toDomain() }
            ?: selectedGroup.periods.firstOrNull { it.period == SeeAllRankingPeriod.Weekly }
            ?: selectedGroup.periods.firstOrNull()
            ?: return

        // Sort and period are stored together so the next render never pairs the new group with a
        // period it lacks.
        launchArgs =
            args.copy(
                selectedSort = option,
                selectedPeriod = selectedPeriod.period.toUi(),
            )
        renderData()
    }

    /**
     * Accepted only if the currently selected group offers this period; otherwise the call is a
     * no-op.
     */
    fun onPeriodSelected(option: SeeAllRankingPeriodOption) {
        val args = launchArgs ?: return
        val group = selectedGroup() ?: return
        if (group.periods?.any { it.period == option.toDomain() } != true) return

        launchArgs = args.copy(selectedPeriod = option)
        renderData()
    }

    /**
     * Reloads with the stored launch arguments; it does nothing if start was never called.
     */
    fun retry() {
        loadSection()
    }

    /**
     * The item is looked up only in the currently displayed group and period, and the call does
     * nothing when the item has no memberId or no user id is stored.
     */
    fun onWriterFollowClick(itemId: String) {
        val items = selectedItems()
        val item = items.firstOrNull { it.id == itemId } ?: return
        val targetMemberId = item.memberId ?: return
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return

        viewModelScope.launch {
            // Any failure in the follow call counts as false, so the cached state and UI stay as
            // they were.
            val success =
                runCatching {
                    followUserUseCase.execute(
                        FollowUserUseCase.Params(
                            melnevexId = melnevexId,
                            targetMemberId = targetMemberId,
                            isFollowing = item.isFollowing,
                        ),
                    )
                }.getOrDefault(false)

            // The section is re-read after the suspend call, so the patch applies to whatever
            // section is cached when the call returns.
            if (success) {
                val currentSection = section ?: return@launch
                section =
                    currentSection.copy(
                        groups =
                            currentSection.groups
                                .orEmpty()
                                .map { group ->
                                    group.copy(
                                        periods =
                                            group.periods.map { period ->
                                                period.copy(
                                                    items =
                                                        period.items.map { listItem ->
                                                            if (listItem.memberId == targetMemberId) {
                                                                // The flag is flipped for every entry of the same
                                                                // member across all groups and periods, using the
                                                                // state captured at click time. An item clicked
                                                                // while not followed becomes followed everywhere it
                                                                // appears.
                                                                listItem.copy(isFollowing = !item.isFollowing)
                                                            } else {
                                                                listItem
                                                            }
                                                        },
                                                )
                                            },
                                    )
                                },
                    )

                renderData()
            }
        }
    }

    /**
     * Returns without emitting anything if start has not stored arguments yet; otherwise shows
     * Loading and fetches the whole section in one request.
     */
    private fun loadSection() {
        val args = launchArgs ?: return
        _uiState.value = UIState.Loading

        viewModelScope.launch {
            try {
                val section =
                    getPageUseCase.invoke(
                        GetSeeAllRankingPageParams(
                            "TUNWALAI_202",
                            args.houseId,
                            args.sectionId,
                            args.contentType.toDomain(),
                            args.sourceType.toDomain(),
                        ),
                    ).successOrThrow()

                // Qualified assignment because the local val section shadows the property.
                this@SeeAllRankingViewModel.section =
                    applyWriterFollowStates(
                        section = section,
                        contentType = args.contentType,
                    )
                // Selection is normalized before rendering, so saved arguments that no longer
                // match the fetched data fall back to an available sort and period.
                normalizeSelection()
                renderData()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                _uiState.value = UIState.Error(error)
            }
        }
    }

    /**
     * Works only for the Writer content type with a stored user id; in every other case the
     * section comes back unchanged.
     */
    private suspend fun applyWriterFollowStates(
        section: SeeAllRankingSectionDomain,
        contentType: SeeAllRankingContentTypeOption,
    ): SeeAllRankingSectionDomain {
        if (contentType != SeeAllRankingContentTypeOption.Writer) return section

        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return section
        // Member ids are collected once across all groups and periods, with duplicates removed, so
        // a single lookup covers every tab. Ids that do not parse as numbers are skipped.
        val writerIdsToCheck =
            section.groups
                .asSequence()
                .flatMap { group -> group.periods.asSequence() }
                .flatMap { period -> period.items.asSequence() }
                .mapNotNull { item -> item.memberId?.toLongOrNull() }
                .distinct()
                .toList()

        if (writerIdsToCheck.isEmpty()) return section

        // If this lookup fails, the error is logged and the section is returned as it is, keeping
        // whatever follow flags the fetch already had, so the load still succeeds.
        val followedWriterIds =
            try {
                getWritersFollowedUseCase.execute(GetWritersFollowedUseCase.Params(melnevexId, writerIdsToCheck)).toSet()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                Timber.e(error, "Failed to check followed writers for See All Ranking")
                return section
            }

        // Every item with a parsable id gets its flag overwritten from the lookup result; items
        // without an id keep their original flag.
        return section.copy(
            groups =
                section.groups.map { group ->
                    group.copy(
                        periods =
                            group.periods.map { period ->
                                period.copy(
                                    items =
                                        period.items.map { item ->
                                            val memberId = item.memberId?.toIntOrNull()
                                            if (memberId != null) {
                                                item.copy(isFollowing = followedWriterIds.contains(memberId))
                                            } else {
                                                item
                                            }
                                        },
                                )
                            },
                    )
                },
        )
    }

    /**
     * Like onSortSelected, but an unknown sort falls back to the first group, so the stored
     * selection always names data that exists. For example, a launch sort of Stars with groups
     * [Sales, Views] becomes Sales.
     */
    private fun normalizeSelection() {
        val args = launchArgs ?: return
        val sectionData = section ?: return

        // Returns without changes when there are no groups; renderData then shows an empty list.
        val group =
            sectionData.groups?.firstOrNull { it.sortType == args.selectedSort.toDomain() }
                ?: sectionData.groups?.firstOrNull()
                ?: return
        val period =
            group.periods.firstOrNull { it.period == args.selectedPeriod.toDomain() }
                ?: group.periods.firstOrNull { it.period == SeeAllRankingPeriod.Weekly }
                ?: group.periods.firstOrNull()
                ?: return

        launchArgs =
            args.copy(
                selectedSort = group.sortType.toUi(),
                selectedPeriod = period.period.toUi(),
            )
    }

    /**
     * Builds the full screen model from the cached section and current selection, and is called
     * after every state change.
     */
    private fun renderData() {
        val args = launchArgs ?: return
        val sectionData = section ?: return
        // selectedGroup falls back to the first group when the sort does not match, so the chips
        // and the list can differ from the stored launchArgs.
        val selectedGroup = selectedGroup()
        val selectedPeriodSection =
            selectedGroup
                ?.periods
                ?.firstOrNull { it.period == args.selectedPeriod.toDomain() }

        // Text falls back from section data to launch arguments. The title has a third fallback: a
        // blank section title and a blank argument title give the fixed title for the content
        // type. The load-more state is always End, so the whole list comes from the single fetch.
        _uiState.value =
            UIState.Data(
                SeeAllRankingScreenUiModel(
                    title = sectionData.title.ifBlank { args.title.ifBlank { defaultTitle(args) } },
                    description = sectionData.description.ifBlank { args.description },
                    lightBackgroundUrl = sectionData.lightBackgroundUrl ?: args.lightBackgroundUrl,
                    darkBackgroundUrl = sectionData.darkBackgroundUrl ?: args.darkBackgroundUrl,
                    contentType = args.contentType,
                    sourceType = args.sourceType,
                    sortOptions =
                        sectionData.groups
                            .orEmpty()
                            .map { group -> group.sortType.toUi() },
                    selectedSort = selectedGroup?.sortType?.toUi() ?: args.selectedSort,
                    periodOptions =
                        selectedGroup
                            ?.periods
                            ?.map { period -> period.period.toUi() }
                            .orEmpty(),
                    selectedPeriod = selectedPeriodSection?.period?.toUi() ?: args.selectedPeriod,
                    items =
                        selectedPeriodSection
                            ?.items
                            .orEmpty()
                            .map(mapper::map),
                    loadMoreState = SeeAllRankingLoadMoreState.End,
                ),
            )
    }

    /**
     * Matches the stored sort against the cached groups, falling back to the first group; it
     * returns null only when no section is loaded or it has no groups.
     */
    private fun selectedGroup(): SeeAllRankingGroupDomain? {
        return launchArgs
            ?.selectedSort
            ?.let { selected ->
                section?.groups?.firstOrNull { it.sortType == selected.toDomain() }
            }
            ?: section?.groups?.firstOrNull()
    }

    /**
     * Returns an empty list when there are no arguments, no group, or no period matching the
     * stored selection; the follow handler then finds nothing.
     */
    private fun selectedItems(): List<SeeAllRankingItemDomain> {
        val args = launchArgs ?: return emptyList()
        val selectedPeriod = args.selectedPeriod
        val group = selectedGroup() ?: return emptyList()
        return group.periods.firstOrNull { period -> period.period == selectedPeriod.toDomain() }?.items.orEmpty()
    }

    /**
     * Used only when both the section title and the argument title are blank. The Book type splits
     * on source type, and the Comic source gets its own text.
     */
    private fun defaultTitle(args: SeeAllRankingLaunchArgs): String =
        when (args.contentType) {
            SeeAllRankingContentTypeOption.Book -> {
                if (args.sourceType == SeeAllRankingSourceTypeOption.Comic) {
                    "จัดอันดับการ์ตูน 50 อันดับ"
                } else {
                    "จัดอันดับนิยาย 50 อันดับ"
                }
            }

            SeeAllRankingContentTypeOption.Ebook -> {
                "จัดอันดับอีบุ๊ก 50 อันดับ"
            }

            SeeAllRankingContentTypeOption.Writer -> {
                "จัดอันดับนักเขียน 50 อันดับ"
            }
        }

    /**
     * These UI-to-domain and domain-to-UI mappers are one-to-one whens with no else branch, so
     * adding an enum value stops compilation until each mapping is extended.
     */
    private fun SeeAllRankingContentTypeOption.toDomain(): SeeAllRankingContentType =
        when (this) {
            SeeAllRankingContentTypeOption.Book -> SeeAllRankingContentType.Book
            SeeAllRankingContentTypeOption.Ebook -> SeeAllRankingContentType.Ebook
            SeeAllRankingContentTypeOption.Writer -> SeeAllRankingContentType.Writer
        }

    private fun SeeAllRankingSourceTypeOption.toDomain(): SeeAllRankingSourceType =
        when (this) {
            SeeAllRankingSourceTypeOption.Novel -> SeeAllRankingSourceType.Novel
            SeeAllRankingSourceTypeOption.Comic -> SeeAllRankingSourceType.Comic
            SeeAllRankingSourceTypeOption.Ebook -> SeeAllRankingSourceType.Ebook
        }

    private fun SeeAllRankingSortOption.toDomain(): SeeAllRankingSortType =
        when (this) {
            SeeAllRankingSortOption.Sales -> SeeAllRankingSortType.Sales
            SeeAllRankingSortOption.Views -> SeeAllRankingSortType.Views
            SeeAllRankingSortOption.Likes -> SeeAllRankingSortType.Likes
            SeeAllRankingSortOption.Stars -> SeeAllRankingSortType.Stars
            SeeAllRankingSortOption.ChapterSales -> SeeAllRankingSortType.ChapterSales
            SeeAllRankingSortOption.EbookSales -> SeeAllRankingSortType.EbookSales
        }

    private fun SeeAllRankingSortType.toUi(): SeeAllRankingSortOption =
        when (this) {
            SeeAllRankingSortType.Sales -> SeeAllRankingSortOption.Sales
            SeeAllRankingSortType.Views -> SeeAllRankingSortOption.Views
            SeeAllRankingSortType.Likes -> SeeAllRankingSortOption.Likes
            SeeAllRankingSortType.Stars -> SeeAllRankingSortOption.Stars
            SeeAllRankingSortType.ChapterSales -> SeeAllRankingSortOption.ChapterSales
            SeeAllRankingSortType.EbookSales -> SeeAllRankingSortOption.EbookSales
        }

    private fun SeeAllRankingPeriodOption.toDomain(): SeeAllRankingPeriod =
        when (this) {
            SeeAllRankingPeriodOption.Daily -> SeeAllRankingPeriod.Daily
            SeeAllRankingPeriodOption.Weekly -> SeeAllRankingPeriod.Weekly
            SeeAllRankingPeriodOption.Monthly -> SeeAllRankingPeriod.Monthly
        }

    private fun SeeAllRankingPeriod.toUi(): SeeAllRankingPeriodOption =
        when (this) {
            SeeAllRankingPeriod.Daily -> SeeAllRankingPeriodOption.Daily
            SeeAllRankingPeriod.Weekly -> SeeAllRankingPeriodOption.Weekly
            SeeAllRankingPeriod.Monthly -> SeeAllRankingPeriodOption.Monthly
        }
}
