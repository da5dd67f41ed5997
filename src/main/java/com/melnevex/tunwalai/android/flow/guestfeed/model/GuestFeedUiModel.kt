package com.melnevex.tunwalai.android.flow.guestfeed.model

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

/**
 * The sections of the guest (and inactive-user) feed in display order, the banner first when
 * there is one. Section ids are the list keys of the screen, so they must be unique.
 */
data class GuestFeedUiModel(
    val sections: List<HomeComposeFeedSectionUiModel>,
)
