/*
 * A StoryDetailEvent that bundles the complete StoryDetailModel with a PaywallInfo for the buy-all
 * purchase.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.event

import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel

data class StoryDetailShowBuyAllPurchaseEvent(
    val storyDetail: StoryDetailModel,
    val paywallInfo: PaywallInfo,
) : StoryDetailEvent
