package com.melnevex.tunwalai.android.flow.search

import android.net.Uri
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.SearchAllInitialState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchInitialState
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchSortOption
import com.melnevex.tunwalai.android.flow.ai_character_search.model.AiCharacterSearchTimeRangeOption
import java.util.Locale

object SearchDeepLinkParser {

    /**
     * Returns null when the URI is not a search link or when its first path segment maps to no
     * content type. Otherwise every field gets a value, so callers never see null fields.
     */
    fun parse(uri: Uri): SearchDeepLinkData? {
        if (!isSearchDeepLink(uri)) return null

        val contentType = SearchDeepLinkContentType.fromPathSegment(uri.pathSegments.firstOrNull()) ?: return null
        // Only the key's presence counts, not its value. So `?catIds=` turns the filter on with an
        // empty catIds list and suppresses the legacy `categoryId` below. Character links never
        // get a category filter.
        val hasCategoryFilter = contentType != SearchDeepLinkContentType.Character &&
            (
                hasQueryParameterIgnoreCase(uri, "houseIds") ||
                    hasQueryParameterIgnoreCase(uri, "categoryIds") ||
                    hasQueryParameterIgnoreCase(uri, "catIds")
                )
        // When both keys are given, `categoryIds` is used and `catIds` is ignored.
        val categoryIdsParam = getQueryParameterIgnoreCase(uri, "categoryIds")
            ?: getQueryParameterIgnoreCase(uri, "catIds")
        val legacyCategoryId = parseLegacyCategoryId(
            raw = getQueryParameterIgnoreCase(uri, "categoryId"),
            contentType = contentType
        )
        // The new-style keys win over the legacy single id, even when they parse to nothing.
        // `?categoryIds=x&categoryId=5` yields an empty list, not [5].
        val catIds = when {
            hasCategoryFilter -> parseIds(categoryIdsParam, contentType)
            legacyCategoryId != null -> listOf(legacyCategoryId)
            else -> emptyList()
        }

        // A missing message becomes "" and surrounding whitespace is trimmed.
        return SearchDeepLinkData(
            contentType = contentType,
            message = getQueryParameterIgnoreCase(uri, "message").orEmpty().trim(),
            tags = parseTags(getQueryParameterIgnoreCase(uri, "tags"), contentType),
            houseIds = parseIds(getQueryParameterIgnoreCase(uri, "houseIds"), contentType),
            catIds = catIds,
            hasHouseCategoryFilter = hasCategoryFilter || legacyCategoryId != null,
            sort = resolveSort(
                contentType = contentType,
                raw = getQueryParameterIgnoreCase(uri, "sort")
            ),
            period = resolvePeriod(
                contentType = contentType,
                raw = getQueryParameterIgnoreCase(uri, "period")
            ),
            promotion = resolvePromotion(
                isPromotion = getQueryParameterIgnoreCase(uri, "isPromotion"),
                legacyPromotion = getQueryParameterIgnoreCase(uri, "promotion")
            ),
            isEndOnly = resolveIsEndOnly(
                contentType = contentType,
                raw = getQueryParameterIgnoreCase(uri, "isEnd")
            ),
            ai = resolveAi(getQueryParameterIgnoreCase(uri, "ai")),
            nc = resolveNc(getQueryParameterIgnoreCase(uri, "nc"))
        )
    }

    /**
     * The scheme and authority are compared ignoring case, and a null scheme or authority gives
     * false. At least one path segment is required because `parse` reads the content type from it.
     */
    fun isSearchDeepLink(uri: Uri): Boolean {
        return uri.scheme.equals("tunwalai", ignoreCase = true) &&
            uri.authority.equals("search", ignoreCase = true) &&
            uri.pathSegments.isNotEmpty()
    }

    /**
     * A null result means the link is a Character search.
     */
    fun toSearchType(data: SearchDeepLinkData): SearchAllActivity.SearchType? {
        return when (data.contentType) {
            SearchDeepLinkContentType.Novel -> SearchAllActivity.SearchType.NOVEL_ALL
            SearchDeepLinkContentType.Comic -> SearchAllActivity.SearchType.COMIC
            SearchDeepLinkContentType.Ebook -> SearchAllActivity.SearchType.EBOOK
            SearchDeepLinkContentType.Character -> null
        }
    }

    /**
     * The sort key sets both the sort option and the time range. `nc` counts only when it equals
     * "hide", while `ai` allows AI content unless it equals "hide". The arguments are positional,
     * so their order must match the constructor.
     */
    fun toAiCharacterSearchInitialState(data: SearchDeepLinkData): AiCharacterSearchInitialState {
        val mapped = mapCharacterSort(data.sort)
        return AiCharacterSearchInitialState(
            data.message,
            data.tags,
            mapped.first,
            mapped.second,
            data.nc == "hide",
            data.ai != "hide"
        )
    }

    /**
     * Passes the string keys through unchanged. Only promotion, ai and isEndOnly are turned into
     * booleans here.
     */
    fun toSearchAllInitialState(data: SearchDeepLinkData): SearchAllInitialState {
        return SearchAllInitialState(
            keyword = data.message,
            sortKey = data.sort,
            sortPeriodKey = data.period,
            houseIds = data.houseIds,
            catIds = data.catIds,
            hasHouseCategoryFilter = data.hasHouseCategoryFilter,
            isPromotionOnly = data.promotion == "only",
            isEndOnly = data.isEndOnly,
            isAiContentAllowedInternal = data.ai != "hide"
        )
    }

    /**
     * "message-all" and any other key fall through to TopSales over AllTime. For example, "date"
     * gives Updated over AllTime.
     */
    fun mapCharacterSort(sort: String): Pair<AiCharacterSearchSortOption, AiCharacterSearchTimeRangeOption> {
        return when (sort) {
            "message-daily" -> AiCharacterSearchSortOption.TopSales to AiCharacterSearchTimeRangeOption.OneDay
            "message-weekly" -> AiCharacterSearchSortOption.TopSales to AiCharacterSearchTimeRangeOption.SevenDays
            "message-monthly" -> AiCharacterSearchSortOption.TopSales to AiCharacterSearchTimeRangeOption.ThirtyDays
            "date" -> AiCharacterSearchSortOption.Updated to AiCharacterSearchTimeRangeOption.AllTime
            else -> AiCharacterSearchSortOption.TopSales to AiCharacterSearchTimeRangeOption.AllTime
        }
    }

    /**
     * Only Character links carry tags. `"{ a, ,b }"` gives ["a", "b"]. Braces are stripped only
     * when both are present.
     */
    fun parseTags(raw: String?, contentType: SearchDeepLinkContentType): List<String> {
        if (contentType != SearchDeepLinkContentType.Character) return emptyList()

        return raw.orEmpty()
            .removeSurrounding("{", "}")
            .split(',')
            .map { it.trim() }
            .filter { it.isNotBlank() }
    }

    /**
     * `"{3,x,0,3,-1}"` gives [3]. Non-numeric, zero and negative entries are dropped, and
     * duplicates are removed while the first occurrence keeps its place.
     */
    fun parseIds(raw: String?, contentType: SearchDeepLinkContentType): List<Int> {
        if (contentType == SearchDeepLinkContentType.Character) return emptyList()

        return raw.orEmpty()
            .removeSurrounding("{", "}")
            .split(',')
            .mapNotNull { it.trim().toIntOrNull() }
            .filter { it > 0 }
            .distinct()
    }

    /**
     * `" 7 "` gives 7. `"0"`, `"abc"` and a missing value all give null.
     */
    fun parseLegacyCategoryId(raw: String?, contentType: SearchDeepLinkContentType): Int? {
        if (contentType == SearchDeepLinkContentType.Character) return null

        return raw?.trim()?.toIntOrNull()?.takeIf { it > 0 }
    }

    /**
     * Only Novel and Comic support this filter. `"TRUE "` counts as true, and any other value
     * counts as false.
     */
    fun resolveIsEndOnly(contentType: SearchDeepLinkContentType, raw: String?): Boolean {
        if (contentType != SearchDeepLinkContentType.Novel && contentType != SearchDeepLinkContentType.Comic) {
            return false
        }

        return normalize(raw) == "true"
    }

    /**
     * Each content type accepts its own set of keys, and anything else falls back to the type's
     * default. `"Price-Asc"` gives "price-asc" for Ebook but "view" for Novel.
     */
    fun resolveSort(contentType: SearchDeepLinkContentType, raw: String?): String {
        val normalized = normalize(raw)

        return when (contentType) {
            SearchDeepLinkContentType.Novel, SearchDeepLinkContentType.Comic -> {
                if (normalized in listOf("publish-date", "support", "all", "date", "like", "view")) {
                    normalized
                } else {
                    "view"
                }
            }

            SearchDeepLinkContentType.Ebook -> {
                if (normalized in listOf("price-asc", "publish-date", "price-desc", "all", "date", "view")) {
                    normalized
                } else {
                    "view"
                }
            }

            SearchDeepLinkContentType.Character -> {
                if (normalized in listOf("message-monthly", "message-all", "message-weekly", "date", "message-daily")) {
                    normalized
                } else {
                    "message-all"
                }
            }
        }
    }

    /**
     * "alltime" is an alias of "all". A missing or unknown value becomes "weekly".
     */
    fun resolvePeriod(contentType: SearchDeepLinkContentType, raw: String?): String {
        if (contentType == SearchDeepLinkContentType.Character) return "all"

        return when (normalize(raw)) {
            "daily" -> "daily"
            "monthly" -> "monthly"
            "alltime" -> "all"
            "all" -> "all"
            "weekly" -> "weekly"
            else -> "weekly"
        }
    }

    /**
     * `isPromotion` decides only when it is exactly "true" or "false" after normalizing. Any other
     * value falls through to the legacy key, so `isPromotion=yes&promotion=ongoing` gives "only".
     */
    fun resolvePromotion(isPromotion: String?, legacyPromotion: String?): String {
        when (normalize(isPromotion)) {
            "true" -> return "only"
            "false" -> return "all"
        }

        return when (normalize(legacyPromotion)) {
            "only", "ongoing" -> "only"
            else -> "all"
        }
    }

    /**
     * Any value other than "hide", including a missing one, becomes "all".
     */
    fun resolveAi(raw: String?): String {
        return if (normalize(raw) == "hide") "hide" else "all"
    }

    fun resolveNc(raw: String?): String {
        return if (normalize(raw) == "hide") "hide" else "all"
    }

    /**
     * Takes the first name in `queryParameterNames` that matches ignoring case. It then reads that
     * exact name through `getQueryParameter`, which returns the first decoded value.
     */
    fun getQueryParameterIgnoreCase(uri: Uri, key: String): String? {
        return uri.queryParameterNames
            .firstOrNull { it.equals(key, ignoreCase = true) }
            ?.let(uri::getQueryParameter)
    }

    fun hasQueryParameterIgnoreCase(uri: Uri, key: String): Boolean {
        return uri.queryParameterNames.any { it.equals(key, ignoreCase = true) }
    }

    /**
     * Null becomes "". Lowercasing with Locale.ROOT keeps keys such as "ALLTIME" from changing
     * under locale rules, such as the Turkish dotless i.
     */
    fun normalize(raw: String?): String {
        return raw.orEmpty().trim().lowercase(Locale.ROOT)
    }
}
