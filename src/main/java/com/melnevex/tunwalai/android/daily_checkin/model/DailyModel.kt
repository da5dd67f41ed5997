/*
 * Gson maps the JSON keys "theme" and "rewards" onto these two fields.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

import com.google.gson.annotations.SerializedName

class DailyModel(
    @SerializedName(value = "theme")
    val theme: ThemeHeaderModel,

    @SerializedName(value = "rewards")
    val rewards: NavigateReward
)
