/*
 * Holds a nullable list of ranking categories, and @Keep protects the class from code shrinking.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.annotation.Keep
import com.melnevex.shared.models.category.RankingCategoryNetwork

@Keep
class RankingDefaultCategoryModel {
    var items: List<RankingCategoryNetwork>? = null
}
