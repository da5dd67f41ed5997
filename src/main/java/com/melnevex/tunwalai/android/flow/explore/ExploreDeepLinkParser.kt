package com.melnevex.tunwalai.android.flow.explore

import android.net.Uri
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEndStatusOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreFilterUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreInitialState
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExplorePeriodOption
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreSupportStatusOption
import java.util.Locale

object ExploreDeepLinkParser {
    fun parse(uri: Uri): ExploreInitialState? {
        // Scheme and authority are compared ignoring case, and a mismatch on either gives null,
        // meaning the URI is not an explore link.
        if (!uri.scheme.equals("tunwalai", ignoreCase = true)) return null
        if (!uri.authority.equals("explore", ignoreCase = true)) return null

        val contentTab = resolveContentTab(uri.pathSegments.firstOrNull())
        // The content tab must come first because the same sort value maps differently per tab,
        // e.g. "view" is Popular for Novel but BestSeller for Ebook.
        val rankingTab = resolveRankingTab(contentTab, uri.queryParameter("sort"))

        return ExploreInitialState(
            contentTab = contentTab,
            rankingTab = rankingTab,
            houseIds = parseIds(uri.queryParameter("houseIds", "house_ids")),
            categoryIds = parseIds(uri.queryParameter("categoryIds", "categoryId", "categoryids", "cate_ids")),
            filter = ExploreFilterUiModel(
                endStatus = resolveEndStatus(uri.queryParameter("isEnd"), rankingTab.supportsEndStatus(contentTab)),
                period = resolvePeriod(uri.queryParameter("period")),
                supportStatus = resolveSupportStatus(uri.queryParameter("isCoin"), rankingTab.supportsSupportStatus(contentTab)),
            ),
            validateHouseCategoryIdsAgainstMaster = true,
        )
    }

    /**
     * A missing, blank or unknown segment falls back to Novel.
     */
    fun resolveContentTab(raw: String?): ExploreContentTab = when (raw.normalize()) {
        "ebook" -> ExploreContentTab.Ebook
        "comic" -> ExploreContentTab.Comic
        else -> ExploreContentTab.Novel
    }

    fun resolveRankingTab(contentTab: ExploreContentTab, rawSort: String?): ExploreRankingTab {
        val sort = rawSort.normalize()
        return when (contentTab) {
            ExploreContentTab.Novel,
            ExploreContentTab.Comic,
            -> when (sort) {
                "view" -> ExploreRankingTab.Popular
                "trending" -> ExploreRankingTab.Trending
                "update-date" -> ExploreRankingTab.Updated
                "publish-date" -> ExploreRankingTab.Newest
                "promote-date" -> ExploreRankingTab.Promoted
                "recently-ended" -> ExploreRankingTab.RecentlyEnded
                else -> ExploreRankingTab.BestSeller
            }

            // Ebook uses "ebook-sale-count" for Popular and ignores "promote-date" and
            // "recently-ended", which fall through to BestSeller.
            ExploreContentTab.Ebook -> when (sort) {
                "ebook-sale-count" -> ExploreRankingTab.Popular
                "update-date" -> ExploreRankingTab.Updated
                "publish-date" -> ExploreRankingTab.Newest
                "trending" -> ExploreRankingTab.Trending
                else -> ExploreRankingTab.BestSeller
            }
        }
    }

    /**
     * An absent or unknown period defaults to Weekly, not AllTime.
     */
    fun resolvePeriod(raw: String?): ExplorePeriodOption = when (raw.normalize()) {
        "daily" -> ExplorePeriodOption.Daily
        "monthly" -> ExplorePeriodOption.Monthly
        "all" -> ExplorePeriodOption.AllTime
        else -> ExplorePeriodOption.Weekly
    }

    fun resolveEndStatus(raw: String?, isSupported: Boolean): ExploreEndStatusOption {
        if (!isSupported) return ExploreEndStatusOption.All
        // This is three-state: isEnd=yes gives Ended, isEnd=0 gives Ongoing, and a missing or
        // unrecognised value gives All.
        return when (raw.toBooleanAlias()) {
            true -> ExploreEndStatusOption.Ended
            false -> ExploreEndStatusOption.Ongoing
            null -> ExploreEndStatusOption.All
        }
    }

    fun resolveSupportStatus(raw: String?, isSupported: Boolean): ExploreSupportStatusOption {
        if (!isSupported) return ExploreSupportStatusOption.All
        return when (raw.toBooleanAlias()) {
            true -> ExploreSupportStatusOption.Supported
            false -> ExploreSupportStatusOption.Free
            null -> ExploreSupportStatusOption.All
        }
    }

    fun parseIds(raw: String?): Set<Int> {
        // This accepts both "{1,2}" and "1,2": "{3, x, -1, 3}" yields {3} because non-numbers,
        // non-positive ids and duplicates are dropped, and null yields an empty set.
        val normalized = raw.orEmpty().removeSurrounding("{", "}")
        return normalized.split(',')
            .mapNotNull { id -> id.trim().toIntOrNull() }
            .filter { id -> id > 0 }
            .toSet()
    }

    // Returns the value of the first key present (case-insensitive), even if that value is null.
    fun Uri.queryParameter(vararg keys: String): String? {
        for (key in keys) {
            // Keys are tried in the order given, so "houseIds" wins over "house_ids" when both
            // appear.
            val name = queryParameterNames.firstOrNull { queryName -> queryName.equals(key, ignoreCase = true) }
            if (name != null) return getQueryParameter(name)
        }
        return null
    }

    /**
     * Anything outside both alias lists, including null, maps to null so callers can treat it as
     * no filter.
     */
    fun String?.toBooleanAlias(): Boolean? = when (normalize()) {
        "1", "true", "yes", "end", "support" -> true
        "0", "false", "no", "ongoing", "free" -> false
        else -> null
    }

    /**
     * Locale.ROOT keeps lowercasing the same on every device locale, so matching against the ASCII
     * keys is stable.
     */
    fun String?.normalize(): String = orEmpty().trim().lowercase(Locale.ROOT)
}
