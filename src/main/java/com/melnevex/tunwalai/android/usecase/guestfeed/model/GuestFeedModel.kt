/*
 * Holds the widget list that the guest feed use case returns to its callers.
 */
package com.melnevex.tunwalai.android.usecase.guestfeed.model

import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedContentWidgetModel

data class GuestFeedModel(
        val widgets: List<HouseFeedContentWidgetModel>
)
