/*
 * Gson maps the JSON keys startRank and stories onto this class. startRank is private, so outside
 * code can reach only stories.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend

data class ComicApiResult (
        @SerializedName("startRank") private val startRank : Int,
        @SerializedName("stories") val stories : ItemResultRecommend<RankingInfo, RecommendNavLinkModel>

)
