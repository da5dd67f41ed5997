package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.domain.Result as DomainResult
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.FlashSaleUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.json.JSONArray
import org.koin.core.component.KoinComponent

class ComicDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {

    /**
     * Missing user info counts as ads not disabled, so the result then depends only on the
     * position flag.
     */
    fun shouldShowAds(): Boolean = appContext.let { ctx ->
        AppConfig.getInstance().userInfoModel?.isDisableAds != true &&
                PositionAdsCheckInfo.isEnableObAdsChapterListPosition(ctx)
    }

    /**
     * A blank id is returned as null, so callers only need a null check.
     */
    fun currentUserMelnevexNumericId(): String? =
        AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId?.takeIf { it.isNotBlank() }

    val appContext: Context = getApplication<Application>().applicationContext

    var eventSource: String? = null

    var recommend: String? = null

    var amplitudeExtraBundle: AmplitudeBundle? = null

    var currentComicDetail: StoryDetailModel? = null

    var topChapterListModel: ListChaptersModel? = null

    var allChapterListModel: ListChaptersModel? = null

    var lastObservedMelnevexId: String? = null

    var lastObservedIsVip: Boolean? = null

    fun trackAmplitudeViewStoryDetail(storyDetail: StoryDetailModel) {
        AmplitudeTrackingController.trackEvent(
            "view_story_detail",
            AmplitudeTrackingController.AmplitudeViewStoryDetail(
                bookId = storyDetail.id.orEmpty(),
                authorId = storyDetail.writer?.melnevexNumericId.orEmpty(),
                type = storyDetail.storyType ?: "comic",
                totalChapter = storyDetail.groupId?.toIntOrNull() ?: 0,
                totalFreeChapter = storyDetail.numChapter,
                hasPaidChapter = storyDetail.hasPaidChapter,
                isFinished = storyDetail.isEnd,
                source = eventSource,
                recommend = recommend,
                profileSectionType = amplitudeExtraBundle?.profileSectionType?.id,
                isFlashsale = FlashSaleUtils.checkActiveStoryDetailFlashSale(storyDetail.flashSale),
            ).toJSONObject().also { properties ->
                if (shouldTrackSectionSource()) {
                    // Section sequence and name are added together, and only when the sequence is
                    // non-null and non-zero.
                    amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence?.let {
                        if (!it.isNullOrZero()) {
                            properties.setSectionSequence(it)
                            properties.addSectionName(amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName)
                        }
                    }
                }
            }
        )
    }

    fun trackAmplitudeAddBookToLibrary(
        model: StoryDetailModel,
        recommend: String?,
        source: String?
    ) {
        AmplitudeTrackingController.trackEvent(
            "add_book_to_library",
            AmplitudeTrackingController.AmplitudeAddBookToLibrary(
                bookId = model.id.orEmpty(),
                authorId = model.writer?.melnevexNumericId ?: "0",
                type = model.storyType ?: "comic",
                totalChapter = model.groupId?.toIntOrNull() ?: 0,
                totalFreeChapter = model.numChapter,
                hasPaidChapter = model.hasPaidChapter,
                isFinished = model.isEnd,
                source = source ?: eventSource,
                recommend = recommend,
                isFlashsale = FlashSaleUtils.checkActiveStoryDetailFlashSale(model.flashSale)
            ).toJSONObject()
        )
    }

    fun shouldTrackSectionSource(): Boolean =
        eventSource == AmplitudeTrackingController.EventSource.HOME.source ||
                eventSource == AmplitudeTrackingController.EventSource.SECTION.source ||
                eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source ||
                eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source

    suspend fun fetchOwnerStoryReview(storyId: String): ReviewInfoResponseModel? {
        // Without a signed-in user the repository is never called.
        val ownerMelnevexId = UserStorage.getMelnevexIdOrNull() ?: return null
        return when (
            val result = readProgressRepository.getMyReview(ownerMelnevexId, storyId)
        ) {
            // A review without id, name and description is treated as no review.
            is Result.Success -> result.data.takeUnless { model ->
                model.id == 0L &&
                        model.name.isNullOrEmpty() &&
                        model.description.isNullOrEmpty()
            }
            is Result.Error, Result.Loading -> null
        }
    }

    suspend fun fetchAiCharacters(storyId: String): List<CharacterReferenceResponseModel> {
        return when (val result = getCharacterRefByStoryIdUseCase(storyId)) {
            is DomainResult.Success -> result.data
            is DomainResult.Failure -> emptyList()
        }
    }

    fun fetchEbookPromotions(storyId: String): List<EbookInStoryInfo> {
        // A non-numeric story id returns an empty list without making a request.
        val bookId = storyId.toIntOrNull() ?: return emptyList()
        // A logged-out user or a non-numeric id is sent as user 0.
        val userId = UserStorage.getMelnevexIdOrNull()?.toIntOrNull() ?: 0
        return try {
            // blockingGet blocks the calling thread, and any failure is turned into an empty list.
            EbookWriterAPI.getInstance().getService()
                .getEbookInStory(bookId, userId, 0, 5)
                .map { it.data?.items ?: emptyList() }
                .blockingGet()
        } catch (_: Throwable) {
            emptyList()
        }
    }

    fun fetchPintoPromotionDetails(pintoIds: List<String>): List<PintoNodeEbookDetail> {
        val query =
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }"
        // JSONArray renders the ids as a JSON string array, so ["12","34"] gives {"filter":
        // {"whitelistIds": ["12","34"]}}.
        val array = JSONArray(pintoIds)
        val variables = "{ \"filter\": { \"whitelistIds\" : $array } }"

        val modal = DataModal(query, variables)

        return try {
            val response: Any = PintoCrossSaleApi.apiService.pathQueryManyPinto(modal).blockingGet()
            // A response of any other type throws here and falls into the catch, which returns an
            // empty list like a network failure does.
            val result = response as MultiPintoDetail
            result.data.ebooks.edges
        } catch (e: Throwable) {
            emptyList()
        }
    }

    fun fetchReadingAccess(storyId: String): Map<String, ReadingAccessInfo> {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return emptyMap()
        // A failed call or a null result both give an empty map.
        return runCatching { MemberAPI.getReadingAccess(memberApi, melnevexId, storyId).blockingGet() }
            .getOrNull()
            ?: emptyMap()
    }

    fun fetchPaywallInfo(storyId: String): PaywallInfo? {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return null
        return runCatching {
            // Paywall info is returned only when chapterCount is above 1. A single-chapter answer,
            // a failed call and a logged-out user all give null.
            memberApi.inquiryPaywall(melnevexId, storyId).blockingGet().data
        }.getOrNull()?.takeIf { it.chapterCount > 1 }
    }

    /**
     * Every chapter in all three lists is overwritten, not only those present in the map. Only
     * Permanent access counts as purchased, and a chapter with a null id is looked up under "".
     */
    fun syncPurchasedStatus(readingAccess: Map<String, ReadingAccessInfo>) {
        listOfNotNull(
            currentComicDetail?.listChaptersModel,
            topChapterListModel,
            allChapterListModel
        ).forEach { chapterList ->
            chapterList.getItems().forEach { chapter ->
                chapter.isPurchased = readingAccess[chapter.id.orEmpty()] is ReadingAccessInfo.Permanent
            }
        }
    }

    fun recordCurrentSessionSnapshot() {
        lastObservedMelnevexId = UserStorage.getMelnevexIdOrNull()
        // The VIP flag is read from isDisableAds, and missing user info is recorded as false.
        lastObservedIsVip = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
    }

    companion object
}
