package com.melnevex.library.ads.com.melnevex.library.ads.caller

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.service.ObAdsRewardAPI
import com.melnevex.library.ads.com.melnevex.library.ads.view.ObIntersititalAdsDialogFragment
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.TokenInfo
import com.melnevex.library.ads.view.ObAdListener

/**
 * Loads one rewarded video ahead of time for an ad group and pays out for it: the group's units
 * are tried in order until the ads service answers with a rewarded ad for one of them. Once the
 * ad has been watched and closed, a reward token is asked for the group and unit, kept in a
 * per-group cache (so an unclaimed reward survives until it is claimed) and handed to the
 * [OnCallerListener]. The caller removes the cache with [removeTokenCache] once the token is
 * claimed.
 */
class RewardCaller {

    interface OnCallerListener {
        fun onRewarded(tokenInfo: TokenInfo)
    }

    private var obAdGroupId: Int = 0
    private var callerListener: OnCallerListener? = null
    private var listener: ObAdListener? = null

    /** The units of the group still to try; the one loaded is [groupUnitInfo]. */
    private var currentGroupInfo: ObAdsGroupInfo? = null
    private var groupUnitInfo: ObAdGroupUnitInfo? = null
    private var currentAds: IntersititalAdsInfo? = null
    private var appContext: Context? = null

    fun setObAdGroupId(obAdGroupId: Int) {
        this.obAdGroupId = obAdGroupId
    }

    fun setCallerListener(listener: OnCallerListener) {
        callerListener = listener
    }

    fun setListener(listener: ObAdListener) {
        this.listener = listener
    }

    /** True while a rewarded ad is loaded and not shown yet. */
    fun isReady(): Boolean = currentAds != null && groupUnitInfo != null

    /**
     * Starts loading the group's rewarded ad. A group id of 0 or below, or an ads service that is
     * not set up, reports no ads.
     */
    fun preload(activity: Activity, userId: String, obAdGroupId: Int) {
        this.obAdGroupId = obAdGroupId
        appContext = activity.applicationContext
        currentAds = null
        groupUnitInfo = null
        val request = ObAdsClientService.INSTANCE.api?.getGroupUnit(obAdGroupId)
        if (obAdGroupId <= 0 || request == null) {
            listener?.noAdsAvaliable()
            return
        }
        request.subscribe(
            { response ->
                currentGroupInfo = response?.data?.items
                loadNextUnit()
            },
            { listener?.noAdsAvaliable() }
        )
    }

    /** Takes the next unit of the group and asks the ads service for its rewarded ad. */
    private fun loadNextUnit() {
        val group = currentGroupInfo
        if (group.isNullOrEmpty()) {
            groupUnitInfo = null
            listener?.noAdsAvaliable()
            return
        }
        val unit = group.removeAt(0)
        // Only the app's own ad server serves rewarded ads that pay out a token here.
        if (unit.name != ObAdsGroupInfo.NETWORK_MELNEVEX) {
            loadNextUnit()
            return
        }
        // A missing unit id is sent as 0, as the banner views do.
        val request = ObAdsClientService.INSTANCE.api?.getRewardAds(unit.id?.toIntOrNull() ?: 0)
        if (request == null) {
            listener?.noAdsAvaliable()
            return
        }
        request.subscribe(
            { response ->
                val ads = response?.data
                if (ads == null) {
                    loadNextUnit()
                } else {
                    groupUnitInfo = unit
                    currentAds = ads
                    listener?.currentAds(null)
                }
            },
            { loadNextUnit() }
        )
    }

    /** Shows the loaded rewarded ad; closing it earns the reward token. */
    fun showAds(fragmentManager: FragmentManager) {
        val ads = currentAds ?: return
        val unit = groupUnitInfo ?: return
        val dialog = ObIntersititalAdsDialogFragment()
        dialog.setLayoutThemeAds(ads)
        dialog.show(fragmentManager, "REWARDED")
        dialog.bindData(ads, unit)
        dialog.setOnCloseAdsListener {
            currentAds = null
            groupUnitInfo = null
            requestToken(unit)
        }
    }

    private fun requestToken(unit: ObAdGroupUnitInfo) {
        val config = ObAdsSDK.currentConfig ?: return
        val groupId = obAdGroupId
        ObAdsRewardAPI(config, config.ISEnableHTTP).getToken(groupId, unit.id)?.subscribe(
            { response ->
                val token = response?.data
                if (response != null && response.isSuccess && token != null) {
                    appContext?.let { saveTokenCache(it, groupId, token) }
                    callerListener?.onRewarded(token)
                }
            },
            { }
        )
    }

    /** The earned token of the group that has not been claimed yet, or null. */
    fun getTokenCache(context: Context, obAdGroupId: Int): TokenInfo? {
        val json = prefs(context).getString(KEY_TOKEN + obAdGroupId, null) ?: return null
        return try {
            gson.fromJson(json, TokenInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Drops the cached token of the group set with [setObAdGroupId] or [preload]. */
    fun removeTokenCache(context: Context) {
        prefs(context).edit().remove(KEY_TOKEN + obAdGroupId).apply()
    }

    private fun saveTokenCache(context: Context, obAdGroupId: Int, tokenInfo: TokenInfo) {
        prefs(context).edit().putString(KEY_TOKEN + obAdGroupId, gson.toJson(tokenInfo)).apply()
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREF_NAME = "ob_ads_reward_pref"
        private const val KEY_TOKEN = "key_reward_token_"
        private val gson by lazy { Gson() }
    }
}
