/*
 * Builds the home screen's top tabs from feeds and marks which one is selected. mapAll orders
 * feeds by seq and derives each tab id from its slug, dropping feeds whose slug gives no id.
 * normalizeSelectedTab then sets isSelected on the tab whose id matches the one chosen by
 * resolveSelectedTabId.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeed

object HomeComposeFeedTopTabUiModelMapper {
    fun mapAll(feeds: List<HouseFeed>): List<com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel> {
        return feeds
            .sortedBy { it.seq }
            .mapNotNull { feed -> mapOrNull(feed) }
    }

    fun normalizeSelectedTab(
        tabs: List<com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel>,
        selectedTabId: String,
    ): List<com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel> {
        val resolvedSelectedTabId = resolveSelectedTabId(tabs, selectedTabId)
        return tabs.map { tab ->
            tab.copy(isSelected = tab.id == resolvedSelectedTabId)
        }
    }

    fun resolveSelectedTabId(
        tabs: List<com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel>,
        selectedTabId: String,
    ): String {
        // Falls back in order: the requested id if some tab has it, else the first tab's id, else
        // "home" for an empty list. For example, tabs [novel, ebook] with "comic" resolve to
        // "novel".
        return tabs
            .firstOrNull { it.id == selectedTabId }
            ?.id
            ?: tabs.firstOrNull()?.id
            ?: "home"
    }

    private fun mapOrNull(feed: HouseFeed): com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel? {
        // The tab id is the slug text before the first dash, trimmed and lowercased, or the whole
        // slug if it has no dash. "Novel-top" gives "novel", while "-top" or a blank slug gives
        // nothing, so the feed is dropped.
        val tabId = feed.slug.substringBefore("-").trim().takeIf { it.isNotBlank() }?.lowercase()
            ?: return null
        return com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel(
            id = tabId,
            label = feed.title,
            isSelected = false,
            feedSlug = feed.slug,
            customLink = feed.customLink,
            customDeepLink = feed.customDeepLink,
        )
    }
}
