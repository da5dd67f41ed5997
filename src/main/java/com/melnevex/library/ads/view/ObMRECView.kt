/*
 * Shows a medium-rectangle ad in a LinearLayout, picking from the ad units of a group fetched from
 * the ad service. On attach, startRequestAds fetches the group's unit list once, and fetchData
 * works through it from the head. Melnevex units and units from unknown networks request a banner
 * whose "Center" image loads through Glide. Appodeal units render a native ad in a content-stream
 * view. Impression URLs fire once per unit or banner, and click URLs fire on every click after a
 * banner image has rendered. currentGroupInfo, currentInfo and currentSelectAdUnit are shared by
 * all callbacks and can be restored through loadFromCache.
 */
package com.melnevex.library.ads.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Keep
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeCallbacks
import com.appodeal.ads.nativead.NativeAdViewContentStream
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.AdView
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.R
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.databinding.LayoutMrecAdsBinding
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo

/**
 * The view needs a nonzero obAdGroupId before initLayout runs, either from the first constructor
 * or from the ObAdGroupId XML attribute, because checkErrorConfig throws IllegalArgumentException
 * otherwise.
 */
@Keep
open class ObMRECView : LinearLayout {

    constructor(
        context: Context,
        obAdsGroupId: Int,
    ) : super(context) {
        // Kotlin runs the property initializers below before this body, so the field's default of
        // 0 does not overwrite this id and initLayout sees it.
        this.obAdGroupId = obAdsGroupId
        this.initLayout()
    }

    private val mClipRect = Rect()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            // With attrs null nothing is read, obAdGroupId stays 0 and initLayout throws.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ObMRECView, 0, 0)
            if (obAdGroupId == 0) {
                obAdGroupId = typedArray.getInteger(R.styleable.ObMRECView_ObAdGroupId, 0)
            }

            isAutoRefresh = typedArray.getBoolean(R.styleable.ObMRECView_isAutoRefresh, false)
            admobAdUnitId = typedArray.getString(R.styleable.ObMRECView_adMobAdUnitId)
            typedArray.recycle()
        }
        this.initLayout()
    }

    /**
     * Handler() with no argument binds to the constructing thread's looper; bindData posts its
     * click-listener setup through it.
     */
    var mHandler: Handler = Handler()

    /**
     * Limits startRequestAds to one group request until refreshAds clears it. loadFromCache leaves
     * it unset, so an attach after a cache restore still sends a request.
     */
    var isCallLoad: Boolean = false
    var isAutoRefresh: Boolean = false
    var obAdGroupId: Int = 0
    var timeDisplayToShow = 10
    var vungleAdsId: String? = null
    var mopubAdsId: String? = null
    var currentInfo: ObAdsInfo? = null
    var currentGroupInfo: ObAdsGroupInfo? = null
    var currentSelectAdUnit: ObAdGroupUnitInfo? = null
    var admobView: AdView? = null
    var appodealNativeAdView: NativeAdViewContentStream? = null
    var isRendered: Boolean = false
    var imgPlaceHolder: ImageView? = null

    private var binding: LayoutMrecAdsBinding? = null
    /**
     * Set only when a banner image reaches onResourceReady. Until then, including in views that
     * only ever show Appodeal ads, clicks send no click URLs.
     */
    var isReadyToTrackClick: Boolean = false

    var payloads: MutableList<ObAdQueryPayload>? = null
    var listener: ObAdListener? = null

    private var admobAdUnitId: String? = null

    open fun initLayout() {
        checkErrorConfig()

        val inflater: LayoutInflater = LayoutInflater.from(this.context)
        this.binding = LayoutMrecAdsBinding.inflate(inflater, this, true)
        // The placeholder shows the configured resource until trackImpressionAds hides it; with no
        // resource configured it is hidden at once.
        this.imgPlaceHolder = this.binding?.obmrecPlaceHolder

        imgPlaceHolder?.let {
            if (ObAdsSDK.currentConfig?.RES_ID_BANNER_PLACE_HOLDER != null) {
                Glide.with(this)
                    .load(ObAdsSDK.currentConfig?.RES_ID_BANNER_PLACE_HOLDER)
                    .into(it)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun checkErrorConfig() {
        require(this.obAdGroupId != 0) {
            "ObadUnitId not set or not equal 0"
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        this.binding?.imageBgAds?.visibility = View.VISIBLE
        this.startRequestAds()
    }

    fun startRequestAds() {
        // At most one group request per view. The flag is set before the async call, so a second
        // attach returns here; refreshAds clears it first.
        if (this.isCallLoad) {
            return
        }

        // A negative id passes checkErrorConfig but is dropped here without a request.
        if (this.obAdGroupId <= 0) {
            return
        }

        this.isCallLoad = true

        // On success the group's unit list becomes currentGroupInfo and feeds fetchData; on error
        // the whole view is hidden.
        ObAdsClientService.INSTANCE.api?.getGroupUnit(obAdGroupId)?.subscribe(
            { response ->
                response?.let {
                    this.currentGroupInfo = it.data?.items
                    this.fetchData(this.currentGroupInfo!!)
                }
            }
        ) {
            this@ObMRECView.visibility = View.GONE
        }
    }

    /**
     * Works the unit list as a waterfall. Each call removes and tries the head unit, and a failed
     * banner request calls fetchData again with currentGroupInfo, which is the same list when
     * started from startRequestAds. Example: with [A, B], a failure of A leaves [B], so B is
     * tried; if B fails too, the list is empty and the placeholder becomes clickable.
     */
    private fun fetchData(
        groupInfo: ObAdsGroupInfo?,
    ) {
        if (groupInfo.isNullOrEmpty()) {
            this.imgPlaceHolder?.setOnClickListener {
                this.listener?.onClickPlaceHolder()
            }
        } else {
            var selectionAdUnitInfo: ObAdGroupUnitInfo? = null

            try {
                // removeAt mutates the caller's list, so the removed unit is never offered again
                // from that list.
                selectionAdUnitInfo = groupInfo.removeAt(0)
                val selectedUnit: ObAdGroupUnitInfo = selectionAdUnitInfo

                when (selectionAdUnitInfo.name) {
                    ObAdsGroupInfo.NETWORK_MELNEVEX -> {
                        // A null unit id becomes banner id 0.
                        ObAdsClientService.INSTANCE.api?.getBanner(selectionAdUnitInfo.id?.toInt() ?: 0)?.subscribe(
                            { response ->
                                response?.let {
                                    bindData(
                                        data = response.data as ObAdsInfo,
                                        select = selectedUnit,
                                        info = groupInfo,
                                    )
                                }
                            },
                            {
                                this.currentGroupInfo?.let { info ->
                                    this@ObMRECView.fetchData(info)
                                }
                            }
                        )
                    }

                    ObAdsGroupInfo.NETWORK_APPODEAL -> {
                        this.loadAppodeal(
                            info = groupInfo,
                            select = selectionAdUnitInfo
                        )

                        // The impression is sent when Appodeal loading starts. This clears the
                        // unit's impression list, so the later onNativeShown call sends no URLs
                        // for it.
                        trackImpressionAds(selectionAdUnitInfo)
                    }

                    else -> {

                        ObAdsClientService.INSTANCE.api?.getBanner(selectionAdUnitInfo.id?.toInt() ?: 0)?.subscribe(
                            { response ->
                                response?.let {
                                    bindData(
                                        data = response.data as ObAdsInfo,
                                        select = selectedUnit,
                                        info = groupInfo,
                                    )
                                }
                            },
                            {
                                this.currentGroupInfo?.let { info ->
                                    this@ObMRECView.fetchData(info)
                                }
                            }
                        )
                    }
                }
            } catch (exception: NoSuchElementException) {
                this.visibility = View.GONE
                selectionAdUnitInfo = null
            }

            // Set synchronously, before any banner response arrives, so later callbacks see the
            // most recently chosen unit; null when the removal threw.
            this.currentSelectAdUnit = selectionAdUnitInfo
        }
    }

    /**
     * Creates the native view once, adds it to the ads container and reuses it afterwards.
     * Callbacks go through Appodeal's static API rather than this view, and each call registers a
     * new set. With no cached ads, caching starts and display waits for onNativeLoaded; otherwise
     * the first available ad is registered at once.
     */
    private fun loadAppodeal(
        info: ObAdsGroupInfo,
        select: ObAdGroupUnitInfo,
    ) {
        if (this.appodealNativeAdView == null) {
            this.appodealNativeAdView = NativeAdViewContentStream(this.context)
            this.binding?.layoutAdsContrainner?.addView(appodealNativeAdView)
        }

        Appodeal.setNativeCallbacks(object : NativeCallbacks {
            override fun onNativeLoaded() {
                if (Appodeal.getAvailableNativeAdsCount() > 0) {
                    listener?.onAdsDisplay(info, select)

                    try {

                        // first() throws on an empty list; the catch keeps that inside this
                        // callback and only prints the trace.
                        val nativeAd = Appodeal.getNativeAds(1).first()
                        if (appodealNativeAdView != null) {
                            appodealNativeAdView?.let {
                                it.registerView(nativeAd)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onNativeFailedToLoad() {
                // called when native ad cannot be loaded
            }

            override fun onNativeShowFailed(ad: NativeAd) {
                // called when native ad cannot be shown
            }

            override fun onNativeShown(ad: NativeAd) {
                // called when native ad was shown to user

                this@ObMRECView.isRendered = true

                // Uses currentSelectAdUnit rather than select, so the impression goes to whichever
                // unit is selected when the ad is shown.
                this@ObMRECView.currentSelectAdUnit?.let { unit ->
                    this@ObMRECView.trackImpressionAds(unit)
                }
            }

            override fun onNativeExpired() {
                // called when native ad is expired
            }

            override fun onNativeClicked(ad: NativeAd) {
                // called when user clicked native ad
                listener?.onAdsClick()
                // Sends URLs only if an earlier banner image in this view set isReadyToTrackClick.
                this@ObMRECView.trackClickedAds()
            }
        })

        if (Appodeal.getNativeAds(1).isNullOrEmpty()) {
            // The cast requires the view's context to be an Activity, otherwise it throws
            // ClassCastException.
            Appodeal.cache(this.context as Activity, Appodeal.NATIVE)
        } else {
            this.listener?.onAdsDisplay(info, select)

            val nativeAd = Appodeal.getNativeAds(1).first()
            if (appodealNativeAdView != null) {
                appodealNativeAdView?.let {
                    it.registerView(nativeAd)
                }
            }
        }
    }

    /**
     * Restores an ad without a group request. With info and select set, the banner is rebound.
     * With info null but groupInfo and select set, an Appodeal ad loads. With select null, nothing
     * is displayed.
     */
    fun loadFromCache(
        info: ObAdsInfo?,
        groupInfo: ObAdsGroupInfo?,
        select: ObAdGroupUnitInfo?,
    ) {
        this.currentInfo = info
        this.currentGroupInfo = groupInfo
        this.currentSelectAdUnit = select

        if (info != null && select != null) {
            this.bindData(info, select, groupInfo)
        } else if (groupInfo != null) {
            select?.let {
                this.loadAppodeal(groupInfo, select)
            }
        }
    }

    open fun loadAdMob(
        admobAdsUnitId: String,
    ) {

    }

    open fun bindData(
        data: ObAdsInfo,
        select: ObAdGroupUnitInfo,
    ) {

    }

    /**
     * Stores data as currentInfo and tells the listener even when data is null. Display,
     * impression and click readiness all wait for the "Center" image to finish loading. A failed
     * image load leaves them unset and does not move on to the next unit.
     */
    private fun bindData(
        data: ObAdsInfo?,
        select: ObAdGroupUnitInfo,
        info: ObAdsGroupInfo?,
    ) {
        this.currentInfo = data
        this.listener?.currentAds(data)

        // The listener is installed on a later handler turn, so a performClick right after
        // bindData can run before it exists. It reads currentInfo at click time, so a later bind
        // changes the link opened.
        this.mHandler.post {
            this.setOnClickListener {
                this.trackClickedAds()
                this.currentInfo?.linkUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    it.context.startActivity(intent)
                }
            }
        }

        data?.let {
            this.admobView?.visibility = View.GONE

            this.binding?.imageBgAds?.let { ads ->
                ads.visibility = View.VISIBLE

                Glide.with(this)
                    .load(
                        it.assets.firstOrNull { asset ->
                            asset.position == "Center"
                        }?.url
                    )
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            info?.let { i ->
                                this@ObMRECView.listener?.onAdsDisplay(i, select)
                            }

                            this@ObMRECView.trackImpressionAds(select)
                            this@ObMRECView.isReadyToTrackClick = true
                            this@ObMRECView.isRendered = true
                            // Returning false lets Glide still set the drawable on the target.
                            return false
                        }
                    })
                    .fitCenter()
                    .into(ads)
            }
        }
    }

    /**
     * Sends every impression URL of the given unit, then of currentInfo, replacing each list with
     * an empty one afterwards. A second call on the same objects therefore sends nothing. The
     * placeholder is hidden even when there are no URLs.
     */
    fun trackImpressionAds(
        selectionAdUnit: ObAdGroupUnitInfo,
    ) {
        this.imgPlaceHolder?.visibility = View.GONE

        selectionAdUnit.analytics?.impressions?.let { nameFalse ->
            nameFalse.forEach { url ->
                Utils.trackUrl(url = url, payloads = this.payloads)
            }
        }

        selectionAdUnit.analytics?.impressions = emptyList()


        this.currentInfo?.analytics?.impressions?.let { info ->
            info.forEach { url ->
                Utils.trackUrl(url = url, payloads = this.payloads)
            }
        }

        this.currentInfo?.analytics?.impressions = emptyList()
    }

    /**
     * Click lists are not cleared, so every click sends them again: the selected unit's URLs
     * first, then the banner's.
     */
    fun trackClickedAds() {
        if (this.isReadyToTrackClick) {
            this.currentSelectAdUnit?.analytics?.clicks?.let { nameFalse ->
                nameFalse.forEach { url ->
                    Utils.trackUrl(url = url, payloads = this.payloads)
                }
            }

            this.currentInfo?.analytics?.clicks?.let { info ->
                info.forEach { url ->
                    Utils.trackUrl(url = url, payloads = this.payloads)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * currentGroupInfo is replaced when the new response arrives, while isReadyToTrackClick and
     * isRendered keep their values.
     */
    fun refreshAds() {
        this.isCallLoad = false
        this.startRequestAds()
    }

    /**
     * Appodeal units are clicked through the native view; every other unit goes through the
     * listener installed by bindData.
     */
    fun callClickAds() {
        if (this.currentSelectAdUnit?.name == ObAdsGroupInfo.NETWORK_APPODEAL) {
            this.appodealNativeAdView?.performClick()
        } else {
            this.performClick()
        }
    }
}
