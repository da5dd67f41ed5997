/*
 * Caches in-house theme chat ads by chapter id in one shared instance and decides when a cached ad
 * is stale. loadAds hands back the cached ad through OnAdsReady while isExpired says it is valid.
 * Otherwise loadAdsThemeCenter creates a new ThemeAdsChat, stores it under the chapter id once it
 * loads, and reports either the ad or null. isExpired removes entries as it checks them, so it
 * changes the cache.
 */
package com.melnevex.lib.chatnovel.controller

import android.content.Context
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.caller.ThemeAdsChat
import com.melnevex.shared.utils.DateFormatUtils
import java.text.ParseException
import java.time.OffsetDateTime

class AdsThemeController {

    companion object{
        /**
         * This is the single shared instance; the chat adapter reads the cache through it.
         */
        val instance : AdsThemeController= AdsThemeController()
    }

    var themeAdsChat : ThemeAdsChat? = null
    val mapCache : MutableMap<String,ThemeAdsChat> = hashMapOf()


    /**
     * Returns false only for a cached ad that is not past its expiry and not submitted. A missing
     * entry, a passed expiry, a submitted ad, or a parse or null error all return true.
     */
    fun isExpired(chapterId : String?):Boolean{
        if(!hasCache(chapterId)){
            return true
        }

        try{
            val chatAd = mapCache[chapterId]
            chatAd?.let {
                val días = DateFormatUtils.getDateFromStringVIP(it.currentInfo!!.expiresAt)

                // An expired entry is removed so that the next loadAds call fetches a fresh ad.
                if(OffsetDateTime.now().isAfter(días)){
                    removeCache(chapterId)
                    return true
                }
                if(it.currentInfo!!.isSummited){
                    removeCache(chapterId)
                    return true
                }
            }
            return false
        }catch (ex : ParseException) {
            ex.printStackTrace()
        } catch (exception: NullPointerException) {
            exception.printStackTrace()
        }
        // This line is reached only after a caught exception, so an unparseable expiry counts as
        // expired, but the entry stays in the cache.
        return true
    }

    fun hasCache(chapterId: String?):Boolean{
        return mapCache.containsKey(chapterId)
    }

    fun loadAds(context: Context?,storyId : String?,chapterId : String, listenener: OnAdsReady){
        // A valid cached ad is delivered before this method returns; otherwise delivery comes
        // later through the loader's callbacks.
        if(!isExpired(chapterId)){
            listenener.onAdsCenterReady(mapCache.get(chapterId))
            return
        }
        loadAdsThemeCenter(context,chapterId,listenener)
    }

    fun loadAdsThemeCenter(context: Context?,chapterId : String,listenener: OnAdsReady?){
        // Each call replaces themeAdsChat with a new loader whose ad id comes from
        // PositionAdsCheckInfo.
        themeAdsChat = ThemeAdsChat(PositionAdsCheckInfo.getObAdsThemeAdsId(context))
        themeAdsChat?.listener = (object : ThemeAdsChat.AdListener{
            override fun onLoadedAds(ads: ThemeAdsChat?) {
                themeAdsChat = ads
                // The ad is cached only on success; noAdsAvaliable leaves the cache unchanged and
                // reports null.
                mapCache.put(chapterId,themeAdsChat!!)
                listenener?.onAdsCenterReady(themeAdsChat)
            }

            override fun noAdsAvaliable() {
                listenener?.onAdsCenterReady(null)
            }
        })
        themeAdsChat?.load()
    }

    /**
     * This is a plain cache read with no expiry check.
     */
    fun getCacheAdsThemeInfo(chapterId: String?) : ThemeAdsChat?{
        return mapCache.get(chapterId)
    }

    fun removeCache(chapterId : String?){
        mapCache.remove(chapterId)
    }
    interface OnAdsReady{
        fun onAdsCenterReady(themeAds : ThemeAdsChat?)
    }
}
