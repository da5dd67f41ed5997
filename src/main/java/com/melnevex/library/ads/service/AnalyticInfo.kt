/*
 * Gson model holding string lists for clicks, impressions and video views, each empty unless set.
 */
package com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

class AnalyticInfo {
    @SerializedName("clicks")
    var clicks: List<String> = emptyList()
    @SerializedName("impressions")
    var impressions: List<String> = emptyList()
    @SerializedName("videoViews")
    var videoViews: List<String> = emptyList()
}
