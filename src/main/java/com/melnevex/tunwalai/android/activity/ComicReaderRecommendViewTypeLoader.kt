/*
 * Suspending loader that builds the recommend adapter's view types from the activity's
 * recommendList via calculateRecyclerViewSpace.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter

class ComicReaderRecommendViewTypeLoader(
    private val activity: ComicReaderActivity
) {
    suspend operator fun invoke(): List<ReaderRecommendAdapter.ViewType> = activity.calculateRecyclerViewSpace(activity.recommendList)
}
