/*
 * Top-up store bottom sheet listener that keeps a reference to the story detail activity.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet

class VipDownloadTopUpStoreListener(
    val activity: StoryDetailComposeActivity
) : TopUpStoreBottomSheet.TopUpStoreListener
