/*
 * Turns a ranking deep link into SeeAllRankingDeepLinkData, or returns null when the link is not a
 * ranking link or lacks a required part. It accepts two link shapes: the app's custom scheme with
 * a ranking authority, and https links to listed web hosts whose first path segment is ranking.
 * One content type string sets both fields: story and writer give Novel as source, comic gives
 * Book content with Comic source, and ebook gives Ebook for both. Metric and period values go
 * through the private converters.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSourceTypeOption

@StabilityInferred(parameters = 0)
object SeeAllRankingDeepLinkParser {
    /**
     * The host is lowercased before it is compared, and an https link to any other host makes
     * parse return null.
     */
    private val WEB_HOSTS = setOf(
        "home-stg.app.example",
        "home.app.example"
    )

    fun parse(uri: Uri): SeeAllRankingDeepLinkData? {
        val isCustomScheme = uri.scheme.equals("tunwalai", ignoreCase = true) &&
            uri.authority.equals("ranking", ignoreCase = true)
        val isWebLink = uri.scheme.equals("https", ignoreCase = true) &&
            uri.host?.lowercase() in WEB_HOSTS &&
            uri.pathSegments.firstOrNull().equals("ranking", ignoreCase = true)
        if (!isCustomScheme && !isWebLink) return null

        // sectionId must parse as a positive integer, so values such as "0", "-3" or "abc" make
        // parse return null.
        val sectionId = uri.getQueryParameter("sectionId")
            ?.toIntOrNull()
            ?.takeIf { it > 0 }
            ?: return null

        // Web links carry the content type as the second path segment, custom-scheme links as a query parameter.
        return SeeAllRankingDeepLinkData(
            houseId = uri.getQueryParameter("houseId")
                ?.toIntOrNull()
                ?.takeIf { it > 0 },
            houseSlug = uri.getQueryParameter("house")?.takeIf { it.isNotBlank() },
            sectionId = sectionId,
            contentType = when ((if (isWebLink) uri.pathSegments.getOrNull(1) else uri.getQueryParameter("contentType"))?.lowercase()) {
                "story" -> SeeAllRankingContentTypeOption.Book
                "writer" -> SeeAllRankingContentTypeOption.Writer
                "comic" -> SeeAllRankingContentTypeOption.Book
                "ebook" -> SeeAllRankingContentTypeOption.Ebook
                else -> return null
            },
            sourceType = when ((if (isWebLink) uri.pathSegments.getOrNull(1) else uri.getQueryParameter("contentType"))?.lowercase()) {
                "story" -> SeeAllRankingSourceTypeOption.Novel
                "writer" -> SeeAllRankingSourceTypeOption.Novel
                "comic" -> SeeAllRankingSourceTypeOption.Comic
                "ebook" -> SeeAllRankingSourceTypeOption.Ebook
                else -> return null
            },
            selectedSort = uri.getQueryParameter("metric").toSortOption(),
            selectedPeriod = uri.getQueryParameter("period").toPeriodOption(),
        )
    }

    /**
     * A missing or unknown metric leaves the sort unselected and does not reject the link. For
     * example, "Views" maps to Views, but "rank" gives null.
     */
    private fun String?.toSortOption(): SeeAllRankingSortOption? = when (this?.lowercase()) {
        "views" -> SeeAllRankingSortOption.Views
        "likes" -> SeeAllRankingSortOption.Likes
        "stars" -> SeeAllRankingSortOption.Stars
        "sales" -> SeeAllRankingSortOption.Sales
        "chapter-sales" -> SeeAllRankingSortOption.ChapterSales
        "ebook-sales" -> SeeAllRankingSortOption.EbookSales
        else -> null
    }

    /**
     * Only 1d, 7d and 30d are recognized, in any case, and any other value gives null.
     */
    private fun String?.toPeriodOption(): SeeAllRankingPeriodOption? = when (this?.lowercase()) {
        "1d" -> SeeAllRankingPeriodOption.Daily
        "7d" -> SeeAllRankingPeriodOption.Weekly
        "30d" -> SeeAllRankingPeriodOption.Monthly
        else -> null
    }
}
