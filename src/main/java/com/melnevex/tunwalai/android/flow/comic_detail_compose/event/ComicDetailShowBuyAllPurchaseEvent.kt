/*
 * Event pairing a story detail with paywall info. Equality and the hash combine both values, and
 * toString prints both.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.event

import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel

class ComicDetailShowBuyAllPurchaseEvent(
    val storyDetail: StoryDetailModel,
    val paywallInfo: PaywallInfo,
) : ComicDetailEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ComicDetailShowBuyAllPurchaseEvent) return false

        // These checks are only as deep as the equals of StoryDetailModel and PaywallInfo.
        if (storyDetail != other.storyDetail) return false
        if (paywallInfo != other.paywallInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // The story detail hash is seeded first, and the paywall hash is folded in with the factor
        // 31.
        var result = storyDetail.hashCode()
        result = 31 * result + paywallInfo.hashCode()
        return result
    }

    override fun toString(): String = "ComicDetailShowBuyAllPurchaseEvent(storyDetail=$storyDetail, paywallInfo=$paywallInfo)"
}
