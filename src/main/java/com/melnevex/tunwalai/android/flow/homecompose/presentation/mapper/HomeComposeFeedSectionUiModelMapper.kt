/*
 * Turns the raw widgets of one home feed into the ordered list of section UI models the home
 * screen shows. map first narrows the widgets when the tunlist tab is selected, then numbers and
 * converts each one through mapWidget. mapWidget picks a per-type mapper by widget type id and
 * yields null for types it doesn't handle, so those are dropped. The result goes through
 * normalizeSectionIds, which suffixes repeated ids, and copyWithId rebuilds each section subtype
 * with its new id. The object keeps no state between calls; the only mutable state is the counter
 * map inside a single ensureUniqueIds run.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookListSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeContinueSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookListSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeMiniBannerSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialEbookSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelPromoSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialNovelSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTunlistSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeWalletActionSectionUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

object HomeComposeFeedSectionUiModelMapper {
    // Widget types that get sequence 0 and don't advance the numbering.
    private val noSequenceWidgetTypes = setOf(1, 555, 999)

    fun map(
        rawWidgets: List<HouseFeedContentWidgetModel>,
        selectedTabId: String,
        continueBookmarksByWidgetType: Map<Int, List<HomeBookmarkModel>?>,
    ): List<HomeComposeFeedSectionUiModel> {
        // On the tunlist tab only type 22 widgets are kept, so types [23, 22, 48, 22] leave just
        // the two type 22 widgets; any other tab id keeps the whole list in its original order.
        val scopedWidgets =
            if (selectedTabId == "tunlist") {
                rawWidgets.filter { it.widgetTypeId == 22 }
            } else {
                rawWidgets
            }
        // Display numbers start at 1 and are handed out in list order, so types [23, 1, 25] get
        // sequences 1, 0 and 2.
        var sequence = 1
        val mapped = ArrayList<HomeComposeFeedSectionUiModel>()
        scopedWidgets.forEach { rawWidget ->
            val displayNumber =
                if (rawWidget.widgetTypeId in noSequenceWidgetTypes) {
                    0
                } else {
                    // Post-increment hands out the current value and then advances the counter.
                    // Numbering happens before mapWidget runs, so a widget whose type has no
                    // branch there still uses up a number even though no section is produced for
                    // it.
                    sequence++
                }
            // A null result from mapWidget is skipped, so the output can be shorter than
            // scopedWidgets.
            mapWidget(
                rawWidget = rawWidget,
                selectedTabId = selectedTabId,
                sequence = displayNumber,
                continueBookmarksByWidgetType = continueBookmarksByWidgetType,
            )?.let(mapped::add)
        }
        // Deduplication runs only after every section is built, so the -dup suffixes follow the
        // final order of the mapped sections.
        return normalizeSectionIds(mapped)
    }

    /**
     * It only delegates to ensureUniqueIds, so a section list assembled outside map gets the same
     * -dup-N suffixing when passed in here.
     */
    fun normalizeSectionIds(
        sections: List<HomeComposeFeedSectionUiModel>,
    ): List<HomeComposeFeedSectionUiModel> {
        return ensureUniqueIds(sections)
    }

    private fun mapWidget(
        rawWidget: HouseFeedContentWidgetModel,
        selectedTabId: String,
        sequence: Int,
        continueBookmarksByWidgetType: Map<Int, List<HomeBookmarkModel>?>,
    ): HomeComposeFeedSectionUiModel? {
        // Dispatches on widget type id to the mapper for that section kind. Several ids can share
        // one mapper, and each mapper receives the display number computed in map. Any type
        // without a branch yields null, and map then drops that widget.
        return when (rawWidget.widgetTypeId) {
            23 ->
                HomeComposeBookGridSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            25 ->
                HomeComposeBookListSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            // The continue types look up bookmarks under their own type id. Both a missing key and
            // a null list become an empty list, so this mapper never receives null bookmarks.
            42,
            44,
            45,
            47 ->
                HomeComposeContinueSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                    bookmarks = continueBookmarksByWidgetType[rawWidget.widgetTypeId].orEmpty(),
                )

            2,
            3 ->
                HomeComposeBlogSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            33 ->
                HomeComposeEbookGridSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            35 ->
                HomeComposeEbookListSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            67 ->
                HomeComposeSpecialNovelPromoSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            22 ->
                HomeComposeTunlistSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            66,
            70 ->
                HomeComposeSpecialSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            38 ->
                HomeComposeSpecialEbookSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            48 ->
                HomeComposeUserSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            28 ->
                HomeComposeSpecialNovelSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            // Ranking is the only mapper here that also receives selectedTabId, alongside the
            // widget and its sequence.
            29,
            46,
            71 ->
                HomeComposeRankingSectionUiModelMapper.map(
                    widget = rawWidget,
                    selectedTabId = selectedTabId,
                    sequence = sequence,
                )

            30,
            39 ->
                HomeComposeExclusiveSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            // Types 68 and 69 share mapSmall; only the novel list (68) shows support stats.
            68 ->
                HomeComposeBookListSectionUiModelMapper.mapSmall(
                    data = rawWidget,
                    sequence = sequence,
                    showStats = true,
                )

            69 ->
                HomeComposeBookListSectionUiModelMapper.mapSmall(
                    data = rawWidget,
                    sequence = sequence,
                    showStats = false,
                )

            65 ->
                HomeComposeMiniBannerSectionUiModelMapper.map(
                    data = rawWidget,
                    sequence = sequence,
                )

            else -> null
        }
    }

    // Repeated ids get a "-dup-N" suffix so every section id is unique.
    private fun ensureUniqueIds(sections: List<HomeComposeFeedSectionUiModel>): List<HomeComposeFeedSectionUiModel> {
        // Counts how many times each id has been seen so far in this pass. The map is local, so
        // every call starts counting from zero.
        val duplicateCount = mutableMapOf<String, Int>()
        return sections.map { section ->
            val occurrence = duplicateCount[section.id] ?: 0
            duplicateCount[section.id] = occurrence + 1
            // The first occurrence keeps its id; each later one is suffixed with the count seen
            // before it, so ids [a, b, a, a] become [a, b, a-dup-1, a-dup-2].
            when {
                occurrence == 0 -> section
                else -> section.copyWithId("${section.id}-dup-$occurrence")
            }
        }
    }

    /**
     * The when has no else branch, so HomeComposeFeedSectionUiModel must be a sealed type, and
     * adding a new subtype won't compile until a branch is added here. Each branch calls that
     * subtype's own copy with only id changed.
     */
    private fun HomeComposeFeedSectionUiModel.copyWithId(id: String): HomeComposeFeedSectionUiModel {
        return when (this) {
            is HomeComposeBannerSectionUiModel -> copy(id = id)
            is HomeComposeMiniBannerSectionUiModel -> copy(id = id)
            is HomeComposeBookGridSectionUiModel -> copy(id = id)
            is HomeComposeBookListSectionUiModel -> copy(id = id)
            is HomeComposeEbookGridSectionUiModel -> copy(id = id)
            is HomeComposeEbookListSectionUiModel -> copy(id = id)
            is HomeComposeExclusiveSectionUiModel -> copy(id = id)
            is HomeComposeContinueSectionUiModel -> copy(id = id)
            is HomeComposeBlogSectionUiModel -> copy(id = id)
            is HomeComposeTunlistSectionUiModel -> copy(id = id)
            is HomeComposeSpecialNovelSectionUiModel -> copy(id = id)
            is HomeComposeSpecialEbookSectionUiModel -> copy(id = id)
            is HomeComposeSpecialSectionUiModel -> copy(id = id)
            is HomeComposeSpecialNovelPromoSectionUiModel -> copy(id = id)
            is HomeComposeRankingSectionUiModel -> copy(id = id)
            is HomeComposeUserSectionUiModel -> copy(id = id)
            is HomeComposeWalletActionSectionUiModel -> copy(id = id)
        }
    }
}
