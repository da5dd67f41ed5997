/*
 * Once the full chapter list has loaded, hides the translucent loading and starts downloading its
 * items.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.StoryDetailModel

fun StoryDetailActivityV3.downloadAllSuccess(
    storyDetail: StoryDetailModel,
    result: ListChaptersModel
) {
    showTranslucentLoading(false)
    performDownloadAll(storyDetail, result.getItems())
}
