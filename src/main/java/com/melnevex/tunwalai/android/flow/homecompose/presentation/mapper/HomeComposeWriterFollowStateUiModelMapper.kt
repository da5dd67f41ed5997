/*
 * Keeps writer follow state in step on the items of ranking and user feed sections.
 * collectWriterIds walks every ranking tab, each tab's own period tabs, the section-level period
 * tabs and the user section items, and gathers distinct member ids as Longs. map rewrites the same
 * item lists against a set of followed ids, setting isFollowing and the follow label from
 * membership in that set. Sections of any other type pass through both steps unchanged.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeUserSectionUiModel

object HomeComposeWriterFollowStateUiModelMapper {
    /**
     * Ids keep section order and first occurrence. distinct drops repeats across sections, so a
     * writer found in both a ranking and a user section appears once.
     */
    fun collectWriterIds(sections: List<HomeComposeFeedSectionUiModel>): List<Long> {
        return sections
            .flatMap { section ->
                when (section) {
                    is HomeComposeRankingSectionUiModel -> collectRankingWriterIds(section)
                    is HomeComposeUserSectionUiModel -> collectUserWriterIds(section.items)
                    else -> emptyList()
                }
            }
            .distinct()
    }

    fun map(
        sections: List<HomeComposeFeedSectionUiModel>,
        followedWriterIds: Set<Int>
    ): List<HomeComposeFeedSectionUiModel> {
        // The result has the same number and order of sections as the input. Only the item lists
        // of ranking and user sections are replaced, through copy.
        return sections.map { section ->
            when (section) {
                is HomeComposeRankingSectionUiModel -> {
                    // Three item lists are rewritten: each tab's items, each tab's nested period
                    // tabs, and the section-level period tabs. These are the same three places
                    // that collectRankingWriterIds reads.
                    section.copy(
                        tabs = section.tabs.map { tab ->
                            tab.copy(
                                items = mapRankingItems(tab.items, followedWriterIds),
                                periodTabs = tab.periodTabs.map { periodTab ->
                                    periodTab.copy(
                                        items = mapRankingItems(periodTab.items, followedWriterIds)
                                    )
                                }
                            )
                        },
                        periodTabs = section.periodTabs.map { periodTab ->
                            periodTab.copy(
                                items = mapRankingItems(periodTab.items, followedWriterIds)
                            )
                        }
                    )
                }

                is HomeComposeUserSectionUiModel -> {
                    section.copy(items = mapUserItems(section.items, followedWriterIds))
                }

                else -> section
            }
        }
    }

    /**
     * distinct here removes repeats within one section; collectWriterIds removes them again across
     * sections.
     */
    fun collectRankingWriterIds(section: HomeComposeRankingSectionUiModel): List<Long> {
        return buildList {
            section.tabs.forEach { tab ->
                addAll(collectRankingWriterIds(tab.items))
                tab.periodTabs.forEach { periodTab ->
                    addAll(collectRankingWriterIds(periodTab.items))
                }
            }
            section.periodTabs.forEach { periodTab ->
                addAll(collectRankingWriterIds(periodTab.items))
            }
        }.distinct()
    }

    /**
     * Null or non-numeric memberId values are dropped. For example, "42" gives 42, while "abc" or
     * null gives nothing.
     */
    fun collectRankingWriterIds(items: List<HomeComposeRankingItemUiModel>): List<Long> {
        return items.mapNotNull { item ->
            item.memberId?.toLongOrNull()
        }
    }

    fun collectUserWriterIds(items: List<HomeComposeUserItemUiModel>): List<Long> {
        return items.mapNotNull { item ->
            item.memberId?.toLongOrNull()
        }
    }

    fun mapRankingItems(
        items: List<HomeComposeRankingItemUiModel>,
        followedWriterIds: Set<Int>
    ): List<HomeComposeRankingItemUiModel> {
        return items.map { item ->
            val memberId = item.memberId?.toIntOrNull() ?: return@map item
            val isFollowing = followedWriterIds.contains(memberId)
            // isFollowEnabled is always set true here, whatever the item held before.
            item.copy(
                isFollowing = isFollowing,
                isFollowEnabled = true,
                followLabel = isFollowing.toFollowLabel()
            )
        }
    }

    fun mapUserItems(
        items: List<HomeComposeUserItemUiModel>,
        followedWriterIds: Set<Int>
    ): List<HomeComposeUserItemUiModel> {
        return items.map { item ->
            val memberId = item.memberId?.toIntOrNull() ?: return@map item
            val isFollowing = followedWriterIds.contains(memberId)
            // This is the same rewrite as for ranking items: isFollowing comes from set
            // membership, follow is enabled, and the label is derived from isFollowing.
            item.copy(
                isFollowing = isFollowing,
                isFollowEnabled = true,
                followLabel = isFollowing.toFollowLabel()
            )
        }
    }

    /**
     * The label depends only on the Boolean: true gives the followed text and false gives the
     * follow text.
     */
    fun Boolean.toFollowLabel(): String {
        return if (this) "ติดตามแล้ว" else "ติดตาม"
    }
}
