/*
 * Reports a won wheel reward to Firebase Analytics as a GetWheelReward event that carries the
 * reward code of the given slice.
 */
package com.melnevex.tunwalai.android.wheel

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class CheckWheelReward {
    companion object {
        fun logReward(context: Context, pieInfo: PieInfo) {
            val param = Bundle()
            // A slice without wheel info still logs the event.
            val wheelRewardCode = pieInfo.circleWheelInfo?.rewardCode ?: ""
            param.putString("WheelRewardCode", wheelRewardCode)

            FirebaseAnalytics.getInstance(context)
                .logEvent("GetWheelReward", param)
        }
    }
}
