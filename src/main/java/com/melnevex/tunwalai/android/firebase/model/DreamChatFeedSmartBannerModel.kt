/*
 * Gson target for one entry of the dream_chat_feed_smart_banners list: where the banner goes, its
 * action and its layout.
 */
package com.melnevex.tunwalai.android.firebase.model

import com.google.gson.annotations.SerializedName

data class DreamChatFeedSmartBannerModel(
    @SerializedName("inject_index")
    val injectIndex: Int = -1,
    @SerializedName("action_url")
    val actionUrl: String = "",
    @SerializedName("url_type")
    val urlType: String = "",
    @SerializedName("mission_id")
    val missionId: String? = null,
    @SerializedName("layout")
    val layout: DreamChatFeedSmartBannerLayoutModel = DreamChatFeedSmartBannerLayoutModel(),
)
