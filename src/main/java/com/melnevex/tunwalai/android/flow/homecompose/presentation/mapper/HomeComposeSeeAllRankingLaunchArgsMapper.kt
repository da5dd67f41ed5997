/*
 * Builds the launch arguments for the see-all ranking screen from one home ranking section, its
 * selected tab and an optional period tab. mapOrNull is the only public entry point. It converts
 * the home enums to see-all options, pulls a numeric sectionId out of a link URL, and derives
 * sort, period, title, description and backgrounds through private helpers. The content type is
 * resolved first and feeds both the sort choice and the title, so it decides most of the output.
 */
package com.melnevex.tunwalai.android.flow.homecompose.presentation.mapper

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriod
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingSourceType
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingTabUiModel
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingLaunchArgs
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingPeriodOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSortOption
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingSourceTypeOption

import java.util.Locale

object HomeComposeSeeAllRankingLaunchArgsMapper {
    /**
     * Matches sectionId only as a query parameter, after "?" or "&", with the key in any case. For
     * example "...?tab=1&sectionId=42" gives 42, but "mysectionId=42" does not match.
     */
    private val SECTION_ID_REGEX = Regex("""(?:[?&])sectionId=(\d+)""", RegexOption.IGNORE_CASE)

    /**
     * Returns null when neither the header link nor the tab link carries a sectionId. Every other
     * field has a fallback, so a missing id is the only way to get no arguments.
     */
    fun mapOrNull(
        houseId: Int,
        section: HomeComposeRankingSectionUiModel,
        tab: HomeComposeRankingTabUiModel,
        periodTab: HomeComposeRankingPeriodTabUiModel?
    ): SeeAllRankingLaunchArgs? {
        val contentType = tab.contentType.toSeeAllType()
        val sourceType = section.sourceType.toSeeAllType()
        // The header link wins over the tab link. A header id too large for an Int also falls
        // through to the tab link, because toIntOrNull rejects it.
        val sectionId = toSectionId(section.header?.linkUrl) ?: toSectionId(tab.linkUrl) ?: return null

        // For each theme the mobile image is preferred, and blank strings count as absent. A
        // section with a blank mobile URL and a set generic URL therefore uses the generic one,
        // and with no background both URLs are null. The fixed Thai description is set only for
        // Ebook content.
        return SeeAllRankingLaunchArgs(
            houseId = houseId,
            sectionId = sectionId,
            contentType = contentType,
            sourceType = sourceType,
            selectedSort = tab.toSortOption(contentType),
            selectedPeriod = periodTab.toPeriodOption(),
            groupId = tab.groupId,
            title = title(contentType, sourceType),
            description = if (contentType == SeeAllRankingContentTypeOption.Ebook) "เรียงตามอันดับขายดี" else "",
            lightBackgroundUrl = section.background?.bgImageMobileUrl
                ?.takeIf { it.isNotBlank() }
                ?: section.background?.bgImageUrl?.takeIf { it.isNotBlank() },
            darkBackgroundUrl = section.background?.darkBgImageMobilePath
                ?.takeIf { it.isNotBlank() }
                ?: section.background?.darkBgImagePath?.takeIf { it.isNotBlank() }
        )
    }

    /**
     * An absent link is searched as an empty string, which never matches, so null input gives
     * null.
     */
    private fun toSectionId(linkUrl: String?): Int? =
        SECTION_ID_REGEX.find(linkUrl.orEmpty())
            ?.groupValues
            ?.getOrNull(1)
            ?.toIntOrNull()

    private fun HomeComposeRankingContentType.toSeeAllType(): SeeAllRankingContentTypeOption =
        when (this) {
            HomeComposeRankingContentType.Book -> SeeAllRankingContentTypeOption.Book
            HomeComposeRankingContentType.Writer -> SeeAllRankingContentTypeOption.Writer
            HomeComposeRankingContentType.Ebook -> SeeAllRankingContentTypeOption.Ebook
        }

    private fun HomeComposeRankingSourceType.toSeeAllType(): SeeAllRankingSourceTypeOption =
        when (this) {
            HomeComposeRankingSourceType.Novel -> SeeAllRankingSourceTypeOption.Novel
            HomeComposeRankingSourceType.Comic -> SeeAllRankingSourceTypeOption.Comic
            HomeComposeRankingSourceType.Ebook -> SeeAllRankingSourceTypeOption.Ebook
        }

    private fun HomeComposeRankingTabUiModel.toSortOption(
        contentType: SeeAllRankingContentTypeOption
    ): SeeAllRankingSortOption {
        // Title and ranking key are joined with a space and lowercased with Locale.ROOT, so
        // matching does not depend on the device language and either part may hold the keyword.
        // For example, title "Top Coin" and key "weekly" give "top coin weekly".
        val normalized = "$title $rankingTypeKey".lowercase(Locale.ROOT)
        return when (contentType) {
            // Checks run in order, so text holding both "like" and "coin" sorts by Likes. Text
            // with no keyword falls back to Views.
            SeeAllRankingContentTypeOption.Book -> when {
                normalized.contains("like") || normalized.contains("ถูกใจ") -> SeeAllRankingSortOption.Likes
                normalized.contains("coin") || normalized.contains("ขายดี") || normalized.contains("ยอดขาย") -> SeeAllRankingSortOption.Sales
                else -> SeeAllRankingSortOption.Views
            }

            // Ebook keywords are checked before coin keywords, so text containing both sorts by
            // EbookSales. Anything else sorts by Stars.
            SeeAllRankingContentTypeOption.Writer -> when {
                normalized.contains("ebook") || normalized.contains("อีบุ๊ก") -> SeeAllRankingSortOption.EbookSales
                normalized.contains("coin") || normalized.contains("รายตอน") -> SeeAllRankingSortOption.ChapterSales
                else -> SeeAllRankingSortOption.Stars
            }

            // Ebook rankings always sort by sales, whatever the tab text says.
            SeeAllRankingContentTypeOption.Ebook -> SeeAllRankingSortOption.Sales
        }
    }

    /**
     * A missing period tab, or one without a period, defaults to Weekly.
     */
    private fun HomeComposeRankingPeriodTabUiModel?.toPeriodOption(): SeeAllRankingPeriodOption =
        when (this?.period) {
            HomeComposeRankingPeriod.Daily -> SeeAllRankingPeriodOption.Daily
            HomeComposeRankingPeriod.Weekly -> SeeAllRankingPeriodOption.Weekly
            HomeComposeRankingPeriod.Monthly -> SeeAllRankingPeriodOption.Monthly
            null -> SeeAllRankingPeriodOption.Weekly
        }

    /**
     * Only Book content looks at the source type: Comic gets the comic title, while Novel and
     * Ebook sources get the novel title.
     */
    private fun title(
        contentType: SeeAllRankingContentTypeOption,
        sourceType: SeeAllRankingSourceTypeOption
    ): String =
        when (contentType) {
            SeeAllRankingContentTypeOption.Book ->
                if (sourceType == SeeAllRankingSourceTypeOption.Comic) {
                    "จัดอันดับการ์ตูน 50 อันดับ"
                } else {
                    "จัดอันดับนิยาย 50 อันดับ"
                }

            SeeAllRankingContentTypeOption.Ebook -> "จัดอันดับอีบุ๊ก 50 อันดับ"
            SeeAllRankingContentTypeOption.Writer -> "จัดอันดับนักเขียน 50 อันดับ"
        }
}
