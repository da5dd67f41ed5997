/*
 * Reports whether a profile result has settled: true for every result except Result.Loading.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result

suspend fun EbookDetailComposeActivity.isNotLoadingReviewResult(result: Result<UserProfileModel>): Boolean {
    return result !is Result.Loading
}
