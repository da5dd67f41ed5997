/*
 * Shows a banner ad as an image, choosing from the ad's assets the one whose proportions best fit
 * a target size. setAdSize records the target and its ratio, and selectAdSize compares each asset
 * against them through calculateRation and calculateDvPixel. initLayout inflates the layout and
 * either shows the configured placeholder or hides it. bindData stores the ad, wires a click to
 * open its link, hides the AdMob view and loads the chosen image with Glide, tracking the
 * impression only once the image is ready.
 */
package com.melnevex.library.ads.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.library.ads.R
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.library.ads.databinding.LayoutAdavtiveBannerAdsBinding
import com.melnevex.library.ads.service.AssetInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsInfo

import kotlin.math.abs
import kotlin.math.min

class ObAdaptiveBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : ObMRECView(context, attrs, defStyle) {

    var binding: LayoutAdavtiveBannerAdsBinding? = null
    /**
     * The target size defaults to 300x300 with ratio 1.0; asSpectWidth true means ratios are taken
     * as width over height.
     */
    var adWidth = 300
    var adHeight = 300
    var adRatio = 1.0
    var asSpectWidth = true

    fun setAdSize(adWidth: Int, adHeight: Int) {
        this.adWidth = adWidth
        this.adHeight = adHeight
        this.asSpectWidth = adWidth >= adHeight
        // The ratio is always the long side over the short side, so it is at least 1: 728x90 gives
        // 8.09 with asSpectWidth true, and 90x728 also gives 8.09 with asSpectWidth false.
        adRatio = if (this.asSpectWidth) {
            adWidth.toDouble() / adHeight.toDouble()
        } else {
            adHeight.toDouble() / adWidth.toDouble()
        }
    }

    override fun loadAdMob(admobAdsUnitId: String) {
    }

    override fun initLayout() {
        checkErrorConfig()
        binding = LayoutAdavtiveBannerAdsBinding.inflate(LayoutInflater.from(context), this, true)
        imgPlaceHolder = findViewById(R.id.obmrec_place_holder)
        imgPlaceHolder?.apply {
            // Without a configured placeholder resource, the placeholder view is hidden rather
            // than left empty.
            if (ObAdsSDK.currentConfig?.RES_ID_BANNER_PLACE_HOLDER != null) {
                Glide.with(this@ObAdaptiveBanner).load((ObAdsSDK.currentConfig?.RES_ID_BANNER_PLACE_HOLDER)).into(this)
            } else {
                visibility = GONE
            }
        }
    }

    override fun bindData(data: ObAdsInfo, select: ObAdGroupUnitInfo) {
        currentInfo = data
        listener?.currentAds(data)
        // The click listener is set through mHandler.post, so it takes effect on a later pass of
        // that handler, not during bindData itself.
        mHandler.post {
            this.setOnClickListener {
                trackClickedAds()
                // currentInfo is read at click time, so a later bindData changes where a click
                // leads; with a null linkUrl the click is only tracked.
                currentInfo?.run {
                    this.linkUrl?.apply {
                        val context = it.context
                        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            setData(Uri.parse(linkUrl))
                        })
                    }
                }
            }
        }

        admobView?.apply {
            visibility = View.GONE
        }
        var assets = data.assets
        // Null when no asset has a size, in which case no image is loaded and nothing is tracked.
        var selectAds = selectAdSize(assets)
        selectAds?.apply {
            url?.run {
                binding?.imageBgAds?.apply {
                    visibility = View.VISIBLE
                    Glide.with(this@ObAdaptiveBanner).load(this@run)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false leaves failure handling to Glide; no impression
                                // is tracked and click tracking stays as it was.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The impression is tracked and clicks are enabled only after the
                                // image has actually loaded; returning false still lets Glide put
                                // the drawable into the view.
                                trackImpressionAds(select)
                                isReadyToTrackClick = true
                                isRendered = true
                                return false
                            }

                        }).fitCenter().into(this)
                }
            }
        }
    }

    // Picks the asset whose ratio is closest to the ad's; on a tie, the one closest in pixels.
    fun selectAdSize(list: List<AssetInfo>): AssetInfo? {
        // Assets without a size are skipped, and the first sized asset becomes the starting best
        // match.
        var temp: AssetInfo? = null
        list.forEach {
            if (it.size != null) {
                if (temp == null) {
                    temp = it
                } else {
                    it.size?.apply {
                        val info = temp!!
                        // Missing dimensions on the current best match count as 0.
                        val w = info.size?.width ?: 0
                        val h = info.size?.height ?: 0

                        val rC = calculateRation(this.width, this.height)
                        val rT = calculateRation(w, h)
                        // For a 320x50 target (ratio 6.4), a 300x50 asset (6.0) beats a 300x250
                        // asset (1.2).
                        if (abs(adRatio - rC) < abs(adRatio - rT)) {
                            temp = it
                        } else if (abs(adRatio - rC) == abs(adRatio - rT)) {
                            // check dif
                            val dif = calculateDvPixel(this.width, this.height)
                            val difTmp = calculateDvPixel(w, h)
                            // This holds when dif <= difTmp, so on an equal pixel distance the
                            // later asset in the list wins.
                            if (min(dif, difTmp) == dif) {
                                temp = it
                            }
                        }
                    }
                }
            }
        }
        return temp
    }

    /**
     * Sum of the width and height gaps to the target; for example, 300x250 against 300x300 gives 0
     * + 50 = 50.
     */
    fun calculateDvPixel(w: Int, h: Int): Int {
        val dW = abs(w - adWidth)
        val dH = abs(h - adHeight)

        return dW + dH
    }

    /**
     * Uses the same orientation as adRatio, so a wide target measures a tall asset as width over
     * height: 50x300 gives 0.17.
     */
    fun calculateRation(sizeW: Int, sizeH: Int): Double {
        return if (asSpectWidth) {
            sizeW / sizeH.toDouble()
        } else {
            sizeH / sizeW.toDouble()
        }
    }

    /**
     * Keeps adWidth in step with the laid-out width, which the pixel tie-break in calculateDvPixel
     * then uses.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        adWidth = w
    }
}
