/*
 * Pairs the default ranking category model with its API version as an API result.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.annotation.Keep
import com.melnevex.shared.models.IApiResult

@Keep
class DefaultCategoryMain(
    override val apiVersion: String,
    override val data: RankingDefaultCategoryModel
) : IApiResult<RankingDefaultCategoryModel>
