/*
 * Decides when a non-VIP user should get an interstitial ad, using a per-user stacked unlock
 * counter, then shows it through an in-app dialog or the Appodeal SDK depending on the ad group's
 * network. preload warms up the shared caller ahead of time, and checkShowInterstitial later
 * compares usage against the stack count configured for its trigger (chapters read or unlocked). showInterstitial only succeeds if caller has
 * reached READY, so preload must run before it. The one dialog fragment is held for the lifetime
 * of this object and reused.
 */
package com.melnevex.tunwalai.android.ads

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.melnevex.admobmediator.ObAppodealSdk
import com.melnevex.library.ads.com.melnevex.library.ads.caller.IntersititalCaller
import com.melnevex.library.ads.com.melnevex.library.ads.view.ObIntersititalAdsDialogFragment
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import timber.log.Timber

class TunwalaiInterstitialCaller(context: Context) {
    val caller = IntersititalCaller(context)
    val melnevexInterstitial = ObIntersititalAdsDialogFragment()

    /**
     * Example: count 5 and currentCount 4 gives 5 - 4 = 1, so preloading starts. A count of 0
     * always preloads, even though checkShowInterstitial never shows an ad when the count is 0.
     */
    fun preload(activity: Activity, userId: String, obAdGroupId: Int, trigger: InterstitialTrigger) {
        var count = trigger.stackCount(activity)
        var currentCount = UserPref.getStackKeyUsageCount(activity, count, stackType = trigger.stackType)
        // Preload only for non-VIP users when at most one unlock is left before an ad is due
        if (
            !UserStorage.isVip() &&
            (count == 0 || (count - currentCount) <= 1)
        ) {
            // setup runs before preload so the caller is configured for this activity and user
            // before loading.
            caller.setup(activity, userId)
            caller.preload(userId, obAdGroupId)
        }
    }

    /**
     * Example: adsCount 3 and currentUsage 3 triggers an ad. The counter is reset only when the
     * callback reports true, so a failed show leaves the stack in place for the next check.
     */
    fun checkShowInterstitial(activity: FragmentActivity, trigger: InterstitialTrigger) {
        val adsCount = trigger.stackCount(activity)
        // With no user info loaded the method returns quietly, and no ad is shown.
        val userInfo = AppConfig.getInstance().userInfoModel ?: return
        if (userInfo.isVipMode()) {
            return
        }
        if (adsCount == 0) {
            return
        }
        val currentUsage =
            UserPref.getStackKeyUsageCount(activity, adsCount, true, trigger.stackType)
        if (currentUsage >= adsCount) {
            showInterstitial(activity) {
                if (it) {
                    UserPref.resetStackKeyUsageCount(activity, trigger.stackType)
                }
            }
        }
    }

    /**
     * Every path that cannot show an ad calls the callback with false right away. true is passed
     * only from a close listener, after the ad has been shown and dismissed.
     */
    fun showInterstitial(activity: FragmentActivity, callback: (it: Boolean) -> Unit) {
        if (caller.state != IntersititalCaller.AdsState.READY) {
            Timber.i("Interstitial Ads Not Ready ${caller.state}")
            callback.invoke(false)
            return
        }
        if (caller.currentGroupInfo == null) {
            Timber.i("Interstitial Ads info == null")
            callback.invoke(false)
            return
        }
        // Dispatches on the network name, and a null groupUnitInfo or name falls into the else
        // branch.
        when (caller.groupUnitInfo?.name) {
            ObAdsGroupInfo.NETWORK_MELNEVEX -> {
                val currentAds = caller.currentAds
                if (currentAds == null) {
                    Timber.i("Interstitial Ads currentAds null")
                    callback.invoke(false)
                    return
                }

                val groupUnitInfo = caller.groupUnitInfo
                if (groupUnitInfo == null) {
                    Timber.i("Interstitial Ads groupUnitInfo null")
                    callback.invoke(false)
                    return
                }

                showAdsMelnevexInterstitial(activity, currentAds, groupUnitInfo)
                // The close listener is registered after show is called, then marks the ad as
                // shown and reports success.
                melnevexInterstitial.setOnCloseAdsListener {
                    caller.setAdsIsShown()
                    callback.invoke(true)
                }
            }

            ObAdsGroupInfo.NETWORK_APPODEAL, ObAdsGroupInfo.NETWORK_HUAWEI -> {
                caller.showAppodeal(caller.groupUnitInfo)
                // The listener is registered on the shared SDK singleton, so the callback fires
                // when the Appodeal or Huawei interstitial closes.
                ObAppodealSdk.getInstance().setOnInterstitialClosed {
                    caller.setAdsIsShown()
                    callback.invoke(true)
                }
            }

            else -> {
                callback.invoke(false)
            }
        }
    }

    /**
     * What an interstitial is counted against: chapters read or chapters unlocked. Each keeps its
     * own usage stack and takes its stack size from its own app setting.
     */
    enum class InterstitialTrigger(val stackType: UserPref.AdsStackType) {
        READ_CHAPTER(UserPref.AdsStackType.READ_CHAPTER),
        UNLOCK_CHAPTER(UserPref.AdsStackType.UNLOCK_CHAPTER);

        fun stackCount(context: Context): Int = when (this) {
            READ_CHAPTER -> AppSetting.instant.getReadChapterAdsStackCount(context)
            UNLOCK_CHAPTER -> AppSetting.instant.getUnlockChapterAdsStackCount(context)
        }
    }

    fun showAdsMelnevexInterstitial(
        activity: FragmentActivity,
        interstitialAd: IntersititalAdsInfo,
        obAdsGroupInfo: ObAdGroupUnitInfo
    ) {
        // The theme is applied before show and the data is bound after it, both on the same reused
        // dialog instance.
        melnevexInterstitial!!.setLayoutThemeAds(interstitialAd)
        melnevexInterstitial!!.show(
            activity!!.supportFragmentManager,
            "INTERSTITIAL"
        )
        melnevexInterstitial!!.bindData(interstitialAd, obAdsGroupInfo)
    }
}
