/*
 * Declares the contract for showing, preloading and receiving reward callbacks from a
 * rewarded-video ad manager.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.mediator

import android.app.Activity
import android.content.Context

interface HuaweiRewardVideoManager {
    fun show(activity: Activity)
    fun preload(context: Context, id: String?)
    fun setRewardCallback(callback: OnRewardCallback)
    interface OnRewardCallback {
    }
}
