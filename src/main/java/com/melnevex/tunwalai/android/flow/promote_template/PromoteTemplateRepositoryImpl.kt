package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.tunwalai.android.api.apiretro.CampaignApiService
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful
import kotlin.coroutines.cancellation.CancellationException

class PromoteTemplateRepositoryImpl(
    private val memberService: MemberApiService,
    private val campaignService: CampaignApiService
) : PromoteTemplateRepository {

    /**
     * Any exception other than cancellation from the request or from reading the response falls back
     * to the two built-in backgrounds, so a failure never throws and never returns an empty list.
     */
    override suspend fun getPromoteTemplateBackgroundList(melnevexId: String): List<PromoteTemplateBackgroundItemResponseModel> {
        return try {
            memberService.getPromoteTemplateBackgroundList(melnevexId).data.items
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Fall back to the built-in light and dark backgrounds when the request fails
            listOf(
                PromoteTemplateBackgroundItemResponseModel(
                    id = 1,
                    themeMode = ThemeMode.Light,
                    title = "ขาว",
                    isEnabled = true,
                    imageUrl = "https://cdn.example/files/dev/item_inventory/promote_template/white.png",
                    backgroundImageUrl = "",
                    modalInformation = null
                ),
                PromoteTemplateBackgroundItemResponseModel(
                    id = 2,
                    themeMode = ThemeMode.Dark,
                    title = "ดำ",
                    isEnabled = true,
                    imageUrl = "https://cdn.example/files/dev/item_inventory/promote_template/black.png",
                    backgroundImageUrl = "",
                    modalInformation = null
                )
            )
        }
    }

    /**
     * Unlike the background list, failures here are not caught and reach the caller.
     */
    override suspend fun trackSharingPromoteTemplate(melnevexId: String, contentType: String, storyId: String): Boolean {
        return campaignService.trackSharingPromoteTemplate(melnevexId, contentType, storyId).checkSuccessful()
    }
}
