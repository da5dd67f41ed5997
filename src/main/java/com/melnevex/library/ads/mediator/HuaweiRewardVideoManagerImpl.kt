/*
 * Provides the HuaweiRewardVideoManager implementation, which callers use through the interface to
 * show rewarded videos, preload them and register reward callbacks.
 */
package com.melnevex.library.ads.mediator

import android.app.Activity
import android.content.Context

import com.melnevex.library.ads.com.melnevex.library.ads.mediator.HuaweiRewardVideoManager

class HuaweiRewardVideoManagerImpl: HuaweiRewardVideoManager {
    override fun show(activity: Activity) {
    }

    override fun preload(context: Context, id: String?) {
    }

    override fun setRewardCallback(callback: HuaweiRewardVideoManager.OnRewardCallback) {
    }

}
