package com.melnevex.tunwalai.android.flow.video.paywall

import com.melnevex.shared.models.video.PurchaseVideoRequestBody
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class PurchaseVideoRepositoryImpl(
    private val memberService: MemberApiService,
) : PurchaseVideoRepository {

    override suspend fun purchaseVideoEpisode(
        melnevexId: String,
        episodeId: Int,
        code: String,
        isAutoPurchase: Boolean
    ): Boolean {
        // melnevexId and episodeId go as call arguments, while code and isAutoPurchase go in the
        // request body. The returned Boolean is whatever checkSuccessful() gives for the response.
        return memberService.purchaseVideoEpisode(
            melnevexId = melnevexId,
            episodeId = episodeId,
            body = PurchaseVideoRequestBody(
                code = code,
                isAutoPurchase = isAutoPurchase
            )
        ).checkSuccessful()
    }
}
