/*
 * Queues in-house banner ad message events for a chat chapter and releases them one at a time.
 * init builds at most one top event and one bottom event into the buffer lists, runs only once per
 * instance, and builds nothing for VIP readers. nextTopAds and nextBottomAds each move the head of
 * a buffer into its shown list and return whether an ad was released, plus its duration. message
 * must be set before init, because both builders take its first entry.
 */
package com.melnevex.lib.chatnovel.datacenter

import android.app.Activity
import android.content.Context
import com.melnevex.lib.chatnovel.services.ads.AdType
import com.melnevex.lib.chatnovel.services.ads.AdsPlacement
import com.melnevex.lib.chatnovel.services.ads.Agency
import com.melnevex.lib.chatnovel.services.ads.ContentAdsInfo
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.shared.models.services.ads.AdvertiseInfo
import com.melnevex.shared.models.services.model.ContentEvent

class BannerAdsStorage(val activity: Activity?, val chapterId: String) {
    val listTopBanner: ArrayList<ContentEvent> = arrayListOf()
    val listBottomBanner: ArrayList<ContentEvent> = arrayListOf()
    var listenerAdsCallback: OnAdsCallback? = null
    /**
     * Only nextTopAds checks this flag; once it is true, pending top ads are dropped.
     */
    var isFinishedChapter: Boolean = false
    var mReaderTheme: ReaderConfigV2? = null
    var isInit: Boolean = false
    var isDisableTop: Boolean = false
    var isDisableBottom: Boolean = false
    var message: List<String> = arrayListOf()

    /**
     * These hold the pending ads; an event moves from here into listTopBanner or listBottomBanner
     * when it is released.
     */
    val listBufferTopBanner: ArrayList<ContentEvent> = arrayListOf()
    val listBufferBottomBanner: ArrayList<ContentEvent> = arrayListOf()

    /**
     * This counts only the released ads; it does not count the buffered ones.
     */
    val adsCount: Int
        get() = listTopBanner.size + listBottomBanner.size

    fun getTopAdsCount(): Int {
        return listTopBanner.size
    }

    /**
     * This returns the ads still waiting in the buffer, so the count falls as nextTopAds drains
     * it.
     */
    fun getTopAdsCountTotal(): Int {
        return listBufferTopBanner.size
    }

    fun getBottomAdsCountTotal(): Int {
        return listBufferBottomBanner.size
    }

    fun getBottomAdsCount(): Int {
        return listBottomBanner.size
    }

    /** What the reader does for this storage's ads: an interstitial, or a banner of an ad agency. */
    interface OnAdsCallback {
        fun showAdsInterstitial()
        fun onShowAdsBanner(agency: String)
    }

    fun setAdsCallBackListener(listener: OnAdsCallback) {
        this.listenerAdsCallback = listener
    }

    fun getTopBanner(position: Int): ContentEvent {
        return listTopBanner[position]
    }

    fun getBottomBanner(position: Int): ContentEvent {
        // -1 returns a fresh empty event instead of indexing; any other out-of-range position
        // throws IndexOutOfBoundsException.
        if(position == -1){
            return ContentEvent()
        }else{
            return listBottomBanner[position]
        }
    }

    fun init(activity: Activity, chapterId: String, parentContext: Context, isRestoreState: Boolean, isEnableVip: Boolean) {
        if (isInit) {
            return
        }

        // The flag is set before the VIP check, so after a VIP call every later init call also
        // does nothing.
        isInit = true

        if (isEnableVip) {
            return
        }

        mReaderTheme = getReaderConfig()
        // This records whether a top ad was queued. With both positions enabled, the top ad gets
        // position 0 and the bottom ad 1; with only the bottom enabled, the bottom ad gets 0.
        var isBubbleEnable = false

        if (PositionAdsCheckInfo.isEnableObAdsTopChatPosition(activity)) {
            isBubbleEnable = true
            // This is a fixed in-house mrec lasting 3; its image, link and impression fields stay
            // at the AdvertiseInfo() defaults.
            val advertiseInfo = AdvertiseInfo().apply {
                duration = 3
                agency = "inhouse"
                type = "mrec"
            }
            // message.get(0) throws on the default empty list.
            val messageTop = createAdsTop(activity, message.get(0), advertiseInfo, 0)
            listBufferTopBanner.add(messageTop)
        }

        if (PositionAdsCheckInfo.isEnableObAdsBottomChatPosition(activity)) {
            val advertiseInfo = AdvertiseInfo().apply {
                duration = 3
                agency = "inhouse"
                type = "mrec"
            }
            // The bottom ad takes the position after the top ad when one was added
            val messageTop = createAdsBottom(activity, message.get(0), advertiseInfo, if (isBubbleEnable) 1 else 0)
            listBufferBottomBanner.add(messageTop)
        }
    }

    /**
     * When fromType returns null, the ad type falls back to Native and the agency to Appodeal; for
     * the values set in init, these map to an mrec type and the in-house agency.
     */
    fun createAdsTop(context: Context?, message: String, adsInfo: AdvertiseInfo, adsPosition: Int): ContentEvent {
        val event = ContentEvent()

        event.apply {
            type = "message"

            putThirdPartyImpressionUrl(adsInfo.thirdPartyImpressionUrl)
            putImpressionUrl(adsInfo.impressionUrl)

            val contentAdsInfo = ContentAdsInfo().apply {
                this.adsPlacement = AdsPlacement.TOP
                this.imageUrl = adsInfo.imageUrl
            }
            content = contentAdsInfo

            contentAdsInfo.text = message
            contentAdsInfo.type = "banner"
            // The top event takes its group id from the top chat position; createAdsBottom uses
            // the bottom one.
            contentAdsInfo.obGroupID = PositionAdsCheckInfo.getObAdsTopChatId(context)
            contentAdsInfo.duration = adsInfo.duration
            contentAdsInfo.adsPosition = adsPosition
            contentAdsInfo.linkUrl = adsInfo.linkUrl
            contentAdsInfo.adType = AdType.fromType(adsInfo.type) ?: AdType.Native
            contentAdsInfo.agency = Agency.fromType(adsInfo.agency) ?: Agency.Appodeal
            contentAdsInfo.impressionUrl = adsInfo.impressionUrl
            contentAdsInfo.thirdPartyImpressionUrl = adsInfo.thirdPartyImpressionUrl
        }
        return event
    }

    /**
     * This mirrors createAdsTop but with BOTTOM placement and the bottom group id.
     */
    fun createAdsBottom(context: Context?, message: String, adsInfo: AdvertiseInfo, adsPosition: Int): ContentEvent {
        val event = ContentEvent()

        event.apply {
            type = "message"

            val contentAdsInfo = ContentAdsInfo().apply {
                this.adsPlacement = AdsPlacement.BOTTOM
                this.imageUrl = adsInfo.imageUrl
            }
            content = contentAdsInfo

            putThirdPartyImpressionUrl(adsInfo.thirdPartyImpressionUrl)
            putImpressionUrl(adsInfo.impressionUrl)

            contentAdsInfo.text = message
            contentAdsInfo.type = "banner"
            contentAdsInfo.obGroupID = PositionAdsCheckInfo.getObAdsBottomChatId(context)
            contentAdsInfo.duration = adsInfo.duration
            contentAdsInfo.adsPosition = adsPosition
            contentAdsInfo.duration = adsInfo.duration
            contentAdsInfo.linkUrl = adsInfo.linkUrl
            contentAdsInfo.adType = AdType.fromType(adsInfo.type) ?: AdType.Native
            contentAdsInfo.agency = Agency.fromType(adsInfo.agency) ?: Agency.Appodeal
            contentAdsInfo.impressionUrl = adsInfo.impressionUrl
            contentAdsInfo.thirdPartyImpressionUrl = adsInfo.thirdPartyImpressionUrl
        }
        return event
    }

    fun nextTopAds(): Pair<Boolean, Int> {
        // After the chapter is finished, this call returns (false, 0) and discards any remaining
        // top ads; nextBottomAds has no such check.
        if (isFinishedChapter) {
            listBufferTopBanner.clear()
        }
        if (listBufferTopBanner.isNotEmpty()) {
            val contentEvent: ContentEvent = listBufferTopBanner[0]
            listBufferTopBanner.removeAt(0)
            if (contentEvent.content is ContentAdsInfo) {
                // This marks the event that empties the buffer; the bottom path sets isLastBubble
                // instead.
                if (listBufferTopBanner.size == 0) {
                    contentEvent.isLastTopAds = true
                }
            }
            listTopBanner.add(contentEvent)

            // The cast assumes buffered content is ContentAdsInfo, which holds for events from
            // createAdsTop; other content would throw ClassCastException. With one buffered ad of
            // duration 3, the first call returns (true, 3) and the next returns (false, 0).
            val contentAdsInfo: ContentAdsInfo = contentEvent.content as ContentAdsInfo
            trackingAds(contentAdsInfo)
            return Pair(true, contentAdsInfo.duration)
        } else {
            return Pair(false, 0)
        }
    }

    fun nextBottomAds(): Pair<Boolean, Int> {
        // With an empty buffer this returns (false, 0) and changes nothing.
        if (listBufferBottomBanner.isNotEmpty()) {
            val contentEvent: ContentEvent = listBufferBottomBanner[0]
            listBufferBottomBanner.removeAt(0)
            if (contentEvent.content is ContentAdsInfo) {
                if (listBufferBottomBanner.isEmpty()) {
                    contentEvent.isLastBubble = true
                }
            }
            listBottomBanner.add(contentEvent)

            // The same cast applies as for top ads; a bottom event built by createAdsBottom yields
            // its duration, which is 3 for the one made in init.
            val contentAdsInfo: ContentAdsInfo = contentEvent.content as ContentAdsInfo
            trackingAds(contentAdsInfo)
            return Pair(true, contentAdsInfo.duration)
        } else {
            return Pair(false, 0)
        }
    }

    fun trackingAds(adsInfo: ContentAdsInfo) {
        if (activity != null) {
            adsInfo.agency.data
            if (adsInfo.agency == Agency.Inhouse) {
                adsInfo.linkUrl
            } else if (adsInfo.agency != Agency.Appodeal) {
                adsInfo.agency.data
            }
        }
    }

    /**
     * This reads the activity given to the constructor, not the one passed to init; with a null
     * activity it returns a default ReaderConfigV2().
     */
    fun getReaderConfig(): ReaderConfigV2 {
        if (activity != null) {
            return SharePrefChatUtils.getReaderConfig(activity)
        }
        return ReaderConfigV2()
    }
}
