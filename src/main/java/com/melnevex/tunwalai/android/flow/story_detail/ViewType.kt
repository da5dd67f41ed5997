/*
 * Models each row of the story detail list as a sealed hierarchy that pairs an integer view type
 * with the data the row shows. Each data class redeclares viewType as a constructor parameter,
 * with a default from ViewTypeValue, and passes it on to the base constructor. Callers can supply
 * a different number, but normally rely on the default. Because the class is sealed, a when over
 * ViewType can cover every row kind without an else branch.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.story_detail.StoryFlashSaleModel
import com.melnevex.tunwalai.android.flow.video.DisplayVideoEpisodeListModel

/**
 * The base property is open so each subclass can redeclare it; a row's number is whatever value
 * its own constructor received.
 */
sealed class ViewType(open val viewType: Int) {

    /**
     * Undefine is an object with the fixed number -1, so unlike the data classes its number cannot
     * be set per instance.
     */
    object Undefine : ViewType(-1)

    data class Header(
        override val viewType: Int = ViewTypeValue.HEADER.value,
        val storyDetailModel: StoryDetailModel? = null
    ) : ViewType(viewType)

    data class ContentWarning(
        override val viewType: Int = ViewTypeValue.CONTENT_WARNING.value,
        val contentWarning: List<String>?
    ) : ViewType(viewType)

    data class LatestTime(
        override val viewType: Int = ViewTypeValue.LATEST.value,
        val updateTime: String?
    ) : ViewType(viewType)

    data class ChapterPromotion(
        override val viewType: Int = ViewTypeValue.CHAPTER_PROMOTION.value,
        val flashSale: StoryFlashSaleModel?
    ) : ViewType(viewType)

    /**
     * Both fields have defaults (a count of 0 and no paywall info), so a header can be built with
     * no arguments at all.
     */
    data class ChapterHeader(
        override val viewType: Int = ViewTypeValue.CHAPTER_HEADER.value,
        val chapterCount: Int = 0,
        val paywallInfo: PaywallInfo? = null,
    ) : ViewType(viewType)

    data class Chapter(
        override val viewType: Int = ViewTypeValue.CHAPTER_LIST.value,
        val chapterModel: ChapterModel
    ) : ViewType(viewType)

    data class ChapterComingSoon(
        override val viewType: Int = ViewTypeValue.CHAPTER_COMING_SOON.value,
        val chapterModel: ChapterModel
    ) : ViewType(viewType)

    data class KeyWords(
        override val viewType: Int = ViewTypeValue.KEYWORDS.value,
        val keywords: List<String>?
    ) : ViewType(viewType)

    data class EpisodeHeader(
        override val viewType: Int = ViewTypeValue.EPISODE_HEADER.value,
        val episodeCount: Int = 0,
        val sortMode: ListChaptersModel.SortMode,
    ) : ViewType(viewType)

    data class Episode(
        override val viewType: Int = ViewTypeValue.EPISODE_LIST.value,
        val episodeModel: DisplayVideoEpisodeListModel
    ) : ViewType(viewType)

    /**
     * EpisodeLoading carries no data, so any two instances with the same number compare equal.
     */
    data class EpisodeLoading(
        override val viewType: Int = ViewTypeValue.EPISODE_LOADING.value,
    ) : ViewType(viewType)

    data class RatingReview(
        override val viewType: Int = ViewTypeValue.RATING_REVIEW.value,
        val storyDetailModel: RatingStatsModel? = null
    ) : ViewType(viewType)

    data class PromotionEbook(
        override val viewType: Int = ViewTypeValue.PROMOTION_EBOOK.value,
        val ebookPromotionList: List<EbookInStoryInfo>?,
        val ebookPinto: List<PintoNodeEbookDetail>
    ) : ViewType(viewType)

    /**
     * OnlyPinto uses the same default number as PromotionEbook, so anything keyed on viewType
     * alone treats the two alike; only the class tells them apart.
     */
    data class OnlyPinto(
        override val viewType: Int = ViewTypeValue.PROMOTION_EBOOK.value,
        val ebookPinto: List<PintoNodeEbookDetail>
    ) : ViewType(viewType)

    data class AiCharacter(
        override val viewType: Int = ViewTypeValue.AI_CHARACTER.value,
        val storyDetailModel: StoryDetailModel?,
        val characters: List<CharacterReferenceResponseModel>,
    ) : ViewType(viewType)

    /**
     * AdsAppodeal holds nothing but its view number, so its instances differ only if they are
     * given different numbers.
     */
    data class AdsAppodeal(
        override val viewType: Int = ViewTypeValue.ADS_APPODEAL.value
    ) : ViewType(viewType)
}
