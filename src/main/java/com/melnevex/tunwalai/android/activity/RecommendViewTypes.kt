/*
 * Builds the recommend adapter's view types by passing the activity's recommendList to
 * calculateRecyclerViewSpace.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter

internal fun ReaderActivity.recommendViewTypes(): List<ReaderRecommendAdapter.ViewType> =
    calculateRecyclerViewSpace(recommendList)
