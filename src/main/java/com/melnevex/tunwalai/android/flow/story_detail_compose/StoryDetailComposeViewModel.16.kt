package com.melnevex.tunwalai.android.flow.story_detail_compose

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.PaywallInfo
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
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.addSectionName
import com.melnevex.tunwalai.android.utils.setSectionSequence
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.json.JSONArray
import org.koin.core.component.KoinComponent

class StoryDetailComposeViewModel(
    application: Application,
) : AndroidViewModel(application), KoinComponent {

    companion object

    val appContext: Context = application

    var eventSource: String? = null
    var recommend: String? = null
    var amplitudeExtraBundle: AmplitudeBundle? = null

    var lastObservedMelnevexId: String? = null
    var lastObservedIsVip: Boolean? = null

    private fun shouldShowMatureWarning(storyDetail: StoryDetailModel): Boolean {
        // Without a signed-in numeric id the warning never shows, because the mature opt-out
        // setting is stored per user.
        val userId = currentUserMelnevexNumericId() ?: return false
        return storyDetail.isMatureContent && !UserPref.isDisableMature(appContext, userId)
    }

    private fun canShowSupportMessagePopup(storyDetail: StoryDetailModel): Boolean {
        if (storyDetail.supportMessage.isNullOrBlank()) return false
        // Only checks that a user is signed in; the id itself is not needed here.
        currentUserMelnevexNumericId() ?: return false
        // The support message popup stays hidden while the mature warning applies, so the two
        // never show together.
        return !shouldShowMatureWarning(storyDetail)
    }

    /**
     * A blank numeric id counts the same as no signed-in user.
     */
    private fun currentUserMelnevexNumericId(): String? {
        return AppConfig.getInstance().userInfoModel
            ?.authorizeModel
            ?.melnevexNumericId
            ?.takeIf { it.isNotBlank() }
    }

    private fun shouldShowAds(): Boolean {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        // Defaults to true when no user info is loaded, so a signed-out user still sees ads
        // whenever the chapter-list ad position is enabled.
        val isVip = userInfoModel?.isDisableAds?.not() ?: true
        return isVip && PositionAdsCheckInfo.isEnableObAdsChapterListPosition(appContext)
    }

    /**
     * Saves the signed-in id and ad flag so a later check can tell whether the account or its
     * status changed.
     */
    private fun recordCurrentSessionSnapshot() {
        lastObservedMelnevexId = UserStorage.melnevexIdOrNull
        // Stores the ads-disabled flag, not an ads-shown flag, and records false when no user info
        // is loaded.
        lastObservedIsVip = AppConfig.getInstance().userInfoModel?.isDisableAds ?: false
    }

    private fun trackAmplitudeViewStoryDetail(storyDetail: StoryDetailModel) {
        val amplitudeEvent = AmplitudeTrackingController.AmplitudeViewStoryDetail(
            contentId = storyDetail.id ?: "",
            authorId = storyDetail.writer?.melnevexNumericId ?: "",
            contentType = storyDetail.storyType ?: "novel",
            contentGroupId = storyDetail.groupId?.toIntOrNull() ?: 0,
            allChapterNo = storyDetail.numChapter,
            hasFreeChapter = storyDetail.hasPaidChapter,
            hasCompletedBadge = storyDetail.isEnd,
            referredPosition = eventSource,
            referredContentId = recommend,
            referredSectionId = amplitudeExtraBundle?.profileSectionType?.id,
            hasActiveFlashSale = FlashSaleUtils.checkActiveStoryDetailFlashSale(storyDetail.flashSale)
        )

        val eventProperties = toJSONObject(amplitudeEvent)
        // Section position is tracked only when the screen was opened from home, a section or an
        // exclusive listing.
        if (shouldTrackSectionSource()) {
            val seq = amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
            // Section fields are added only when the sequence is non-null and non-zero, and the
            // name is added only together with the sequence.
            if (!isNullOrZero(seq)) {
                eventProperties.setSectionSequence(
                    amplitudeExtraBundle?.viewStoryDetailBundle?.sectionSequence
                )
                eventProperties.addSectionName(
                    amplitudeExtraBundle?.viewStoryDetailBundle?.sectionName
                )
            }
        }
        AmplitudeTrackingController.trackEvent(
            "view_story_detail",
            eventProperties
        )
    }

    private fun trackAmplitudeAddBookToLibrary(
        model: StoryDetailModel,
        extraContentId: String?,
        extraPosition: String?,
    ) {
        val amplitudeEvent = AmplitudeTrackingController.AmplitudeAddBookToLibrary(
            contentId = model.id ?: "",
            authorId = model.writer?.melnevexNumericId ?: "0",
            contentType = model.storyType ?: "novel",
            contentGroupId = model.groupId?.toIntOrNull() ?: 0,
            allChapterNo = model.numChapter,
            hasFreeChapter = model.hasPaidChapter,
            hasCompletedBadge = model.isEnd,
            referredPosition = extraPosition ?: eventSource,
            referredContentId = extraContentId,
            hasActiveFlashSale = FlashSaleUtils.checkActiveStoryDetailFlashSale(model.flashSale)
        )

        val eventProperties = toJSONObject(amplitudeEvent)
        AmplitudeTrackingController.trackEvent(
            "add_book_to_library",
            eventProperties
        )
    }

    private fun shouldTrackSectionSource(): Boolean {
        return eventSource == AmplitudeTrackingController.EventSource.HOME.source ||
                eventSource == AmplitudeTrackingController.EventSource.SECTION.source ||
                eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT.source ||
                eventSource == AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME.source
    }

    private suspend fun fetchOwnerStoryReview(storyId: String): ReviewInfoResponseModel? {
        val userId = UserStorage.melnevexIdOrNull ?: return null
        // A review with id 0 and an empty name and description counts as no review and gives null.
        return when (val result = getReadProgressRepository().getMyReview(userId, storyId)) {
            is Result.Success -> result.data.takeIf { review ->
                review.id != 0L ||
                    !review.name.isNullOrEmpty() ||
                    !review.description.isNullOrEmpty()
            }
            is Result.Error -> null
            Result.Loading -> null
        }
    }

    private suspend fun fetchAiCharacters(storyId: String): List<CharacterReferenceResponseModel> {
        return when (val result = getGetCharacterRefByStoryIdUseCase().invoke(storyId)) {
            is DomainResult.Success -> result.data
            is DomainResult.Failure -> emptyList()
        }
    }

    private fun fetchEbookPromotions(storyId: String): List<EbookInStoryInfo> {
        // A non-numeric story id returns an empty list without any network call.
        val storyIdInt = storyId.toIntOrNull() ?: return emptyList()
        // Sends 0 when no user is signed in or the stored id is not numeric.
        val melnevexId = UserStorage.melnevexIdOrNull?.toIntOrNull() ?: 0
        // blockingGet blocks the calling thread, and any failure gives an empty list.
        return runCatching {
            EbookWriterAPI.getInstance().service
                .getEbookInStory(storyIdInt, melnevexId, 0, 5)
                .map { it.data?.items ?: emptyList() }
                .blockingGet()
        }.getOrElse { emptyList() }
    }

    private fun fetchPintoPromotionDetails(pintoIds: List<String>): List<PintoNodeEbookDetail> {
        // Each id becomes a quoted JSON string, so ids "12" and "34" give ["12","34"] inside the
        // filter variables.
        val idsArray = JSONArray(pintoIds)
        val dataModel = DataModal(
            "query (\$filter: EbooksFilter)" +
                "{ ebooks (filter: \$filter) { edges { node " +
                "{ _id webUrl title coverImageUrl authorNames originalPriceThb priceThb " +
                "webUrl discountRatio discount { endedAt } description } } } }",
            "{ \"filter\": { \"whitelistIds\" : $idsArray } }"
        )
        // blockingGet blocks the calling thread until the response arrives, and any error,
        // including an unexpected response shape, gives an empty list.
        return runCatching {
            val response = PintoCrossSaleApi.getApiService()
                .pathQueryManyPinto(dataModel)
                .blockingGet()
            response.data.ebooks.edges
        }.getOrElse { emptyList() }
    }

    /**
     * Loads the current user's reading access for [storyId]. Empty when no user is
     * signed in or the call fails.
     */
    internal fun fetchReadingAccess(storyId: String): Map<String, ReadingAccessInfo> {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return emptyMap()
        return runCatching {
            // A null response body also gives an empty map.
            MemberAPI.getReadingAccess(getMemberApi(), melnevexId, storyId).blockingGet() ?: emptyMap()
        }.getOrElse { emptyMap() }
    }

    /**
     * Loads paywall info for [storyId]. Null when no user is signed in, the call fails,
     * or the paywall covers no more than one chapter.
     */
    internal fun fetchPaywallInfo(storyId: String): PaywallInfo? {
        val melnevexId = UserStorage.melnevexIdOrNull ?: return null
        return runCatching {
            val info = getMemberApi().inquiryPaywall(melnevexId, storyId).blockingGet()?.data
            // Only surface the paywall when it covers several chapters.
            info?.takeIf {
                it.chapterCount > 1
            }
        }.getOrNull()
    }

}
