/*
 * A custom View that draws a prize wheel, spins it to a chosen slice and reports the slice that
 * lands under the pointer. setData builds one PieInfo per CircleWheelInfo and loads each slice
 * image in the background. startRotate builds a WheelSpeedTargetCalculator aimed at the chosen
 * slice and loops runRotateStep on the main Handler, which updates rotateDegree and redraws until
 * the calculator reports isSelected. stopRotate then maps rotateDegree back to an angle and passes
 * the matching slice to the WheelListener. setCustomTheme can swap the header, border, splash and
 * pointer bitmaps from URLs; once a theme is set, tapping the header sends a request and opens a
 * link. destroy stops the loops, cancels pending downloads and blocks later spins.
 */
package com.melnevex.tunwalai.android.wheel

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.AssetsUrlInfo
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.CircleWheelInfo
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.WheelThemeInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.controller.WheelThemeController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util

import java.util.concurrent.ExecutionException

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
class WheelView_2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Shared by every slice; onDraw sets its color to the slice's color before each arc.
     */
    private val mPaint: Paint = Paint().apply {
        color = Color.RED
        strokeWidth = 2f
        style = Paint.Style.FILL_AND_STROKE
    }
    /**
     * Guards startRotate against starting a second spin; cleared by stopRotate and destroy.
     */
    private var isPlaying = false
    /**
     * Once set by destroy, it is never cleared, so spins, theme downloads and the rotate loop all
     * stop for good.
     */
    private var isDestroy = false
    private val mRectWheelCircle = RectF()
    private val mRectWheelContent = RectF()
    private val mRectWheelBG = RectF()
    private val mRectArrow = RectF()
    private var rotateDegree = 0f
    /**
     * Bound to the looper of the constructing thread, so both runnables and every rotateDegree
     * update run there.
     */
    private val mHandler: Handler = Handler()
    /**
     * Entries may be null; onDraw and stopRotate skip them.
     */
    private val mListPieInfo: MutableList<PieInfo?> = ArrayList()
    private var mPieSelector: PieInfo? = null
    private var mListener: WheelListener? = null

    /**
     * Replaced in startRotate by a calculator aimed at the selected slice; the first one only
     * serves until then.
     */
    private var mWheelSpeedUp = WheelSpeedTargetCalculator(67f)
    /**
     * Both sizes come from the whole screen, not the view's measured size. For a 1080 px wide
     * screen, circleSize is 1080 / 1.295 ≈ 834 px.
     */
    private var circleSize = getSizeRatioFromScreenWidth(1, 1.295f)
    private var circleTop = getSizeRatioFromScreenHeight(1, 3.506f)

    private var isDisplayHeaderSpin = true

    /**
     * Default border and arrow bitmaps; downloadThemeAsset may replace the border.
     */
    private var mBitmapCircle: Bitmap? = BitmapFactory.decodeResource(resources, R.drawable.bg_wheel)
    private var mBitmapArrow: Bitmap? = BitmapFactory.decodeResource(resources, R.drawable.ic_action_bar_arrow)
    private var mBitmapPointer: Bitmap? = null
    private var mBitmapIcon: Bitmap? = null
    private var mBitmapHeadWheel: Bitmap? = null
    private var mBitmapWheelSplash: Bitmap? = null

    private val hitBoxHead = RectF()

    private val matrixIcon = Matrix()
    private var sizeHeader: Int = 0
    private var themeInfo: WheelThemeInfo? = null
    private val job = SupervisorJob()
    private val viewScope = CoroutineScope(Dispatchers.Main + job)

    init {
        val sizeCircle = circleSize
        val dimension = BitmapFactory.Options()
        // The needle is decoded with `dimension` so its source size can be read from outWidth and
        // outHeight.
        val bitmapTmp = BitmapFactory.decodeResource(resources, R.drawable.ic_needle, dimension)

        val sourceWidth = dimension.outWidth
        val sourceHeight = dimension.outHeight
        // Scales the needle so its longer side is 30% of the wheel. With circleSize 834 the target
        // is 250 px, so a 500×200 source gives ratio 0.5 and a 250×100 pointer.
        val ratio =
                ((sizeCircle * 0.3).toInt()).toFloat() / (if (sourceWidth > sourceHeight) sourceWidth else sourceHeight).toFloat()

        mBitmapPointer = Bitmap.createScaledBitmap(
                bitmapTmp,
                (sourceWidth.toFloat() * ratio).toInt(),
                (sourceHeight.toFloat() * ratio).toInt(),
                false
        )
        mBitmapIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val iconSize = (sizeCircle / 4).toInt()
        // The launcher icon is scaled to circleSize / 4. This is the same size setData asks for
        // when it loads each slice image, and onDraw uses its size for icon placement.
        mBitmapIcon = Bitmap.createScaledBitmap(mBitmapIcon!!, iconSize, iconSize, false)

        val options =
                BitmapFactory.Options()
        // Decoding at half width and height keeps memory down before the bitmap is scaled again.
        options.inSampleSize = 2
        // header image is scaled to the wheel width, keeping its aspect ratio
        sizeHeader = (sizeCircle * 1).toInt()
        val bitmapHeader = BitmapFactory.decodeResource(resources, 2131233430, options)
        val scaleHeader = sizeHeader.toFloat() / bitmapHeader.width
        val heightHeader = bitmapHeader.height * scaleHeader
        mBitmapHeadWheel = Bitmap.createScaledBitmap(bitmapHeader, sizeHeader, heightHeader.toInt(), false)
    }

    /**
     * Posts itself again on every pass, so the wheel is redrawn as fast as the Handler runs. It
     * stops on destroy or when the calculator reports that the target is reached.
     */
    private val runRotateStep = object : Runnable {
        override fun run() {
            if (isDestroy) {
                isPlaying = false
                return
            }

            // Reduced to [0, 360) for a non-negative degree, so stopRotate's arithmetic stays in a
            // small range.
            rotateDegree = mWheelSpeedUp.getCurrentDegree(System.currentTimeMillis())
            rotateDegree %= 360f
            invalidate()

            // stopRotate runs after the final invalidate, so the result is read from the same
            // angle that was last drawn.
            if (mWheelSpeedUp.isSelected) {
                stopRotate()
                return
            }

            mHandler.post(this)
        }
    }

    /**
     * Does nothing except post itself again; it is removed along with runRotateStep in stopRotate
     * and destroy.
     */
    private val runStartStep = object : Runnable {
        override fun run() {
            if (isDestroy) return

            mHandler.post(this)
        }
    }


    fun isPlaying(): Boolean {
        return isPlaying
    }

    /**
     * Matches the bottom edge that onMeasure gives mRectWheelCircle.
     */
    fun getCircleBottom(): Float {
        return circleTop + circleSize
    }

    fun setListener(l: WheelListener?) {
        mListener = l
    }

    /**
     * toIndex must be a valid index into mListPieInfo, otherwise the lookup throws. If that entry
     * is null, the previous calculator is reused.
     */
    fun startRotate(toIndex: Int) {
        if (isPlaying) return

        if (isDestroy) return

        mListener?.onStart()
        val curMillis = System.currentTimeMillis()

        mPieSelector = mListPieInfo[toIndex]

        mPieSelector?.let {
            var endDegrees = 0f
            // Converts the slice's target angle into the rotation that brings it under the
            // pointer. For a target of 45: −45 − 90 + 360 = 225.
            endDegrees -= it.getTargetDegree()
            endDegrees -= 90f
            endDegrees += 360f
            endDegrees %= 360f
            mWheelSpeedUp = WheelSpeedTargetCalculator(endDegrees)
        }

        // The spin starts from the current rotateDegree, so a second spin continues from where the
        // last one stopped.
        mWheelSpeedUp.init(rotateDegree, curMillis, 0f)
        mHandler.post(runRotateStep)
        mHandler.post(runStartStep)
        isPlaying = true
    }

    /**
     * Called from runRotateStep when the target is reached. The listener is told only if some
     * slice contains the final angle.
     */
    fun stopRotate() {
        mHandler.removeCallbacks(runRotateStep)
        mHandler.removeCallbacks(runStartStep)
        if (isDestroy) {
            isPlaying = false
            return
        }
        // angle of the wheel that ends up under the pointer
        var degree = 720f
        degree -= rotateDegree
        degree -= 90f

        // Undoes startRotate's mapping. With rotateDegree 225: 720 − 225 − 90 = 405, and 405 % 360
        // = 45, the target used above.
        val angle = Math.abs(degree % 360f)

        // Only the first slice whose isInAngle accepts the angle is reported; if none match,
        // onFinish is not called.
        for (pieInfo in mListPieInfo) {
            if (pieInfo?.isInAngle(angle) == true) {
                isPlaying = false
                mListener?.onFinish(pieInfo)
                return
            }
        }
        isPlaying = false
    }

    interface WheelListener {
        fun onStart()
        fun onFinish(pieInfo: PieInfo?)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // On a 1080 px screen this spans x ≈ 123 to 957, about 834 px wide, which matches
        // circleSize and makes the rect roughly square.
        mRectWheelCircle.set(
                getSizeRatioFromScreenWidth(1, 8.772f),
                circleTop,
                getSizeRatioFromScreenWidth(1, 1.129f),
                circleTop + circleSize
        )

        // Slices are drawn 30 px inside the border bitmap's rect on every side, so both rects
        // share the same center.
        mRectWheelContent.set(
                mRectWheelCircle.left + 30f,
                mRectWheelCircle.top + 30f,
                mRectWheelCircle.right - 30f,
                mRectWheelCircle.bottom - 30f
        )
    }

    /**
     * The multiplication is done on Ints before the Float division. Sizes follow the screen's
     * display metrics whatever space the view is given.
     */
    fun getSizeRatioFromScreenWidth(multiplier: Int, divisor: Float): Float {
        return Resources.getSystem().displayMetrics.widthPixels * multiplier / divisor
    }

    fun getSizeRatioFromScreenHeight(multiplier: Int, divisor: Float): Float {
        return Resources.getSystem().displayMetrics.heightPixels * multiplier / divisor
    }

    fun setIsDisplayHeaderSpin(isDisplayHeaderSpin: Boolean) {
        this.isDisplayHeaderSpin = isDisplayHeaderSpin
    }


    fun setData(listWheel: List<CircleWheelInfo>) {
        val maxTimeRuntime = 10f
        val size = listWheel.size * maxTimeRuntime
        // The sweep works out to 360 / n for n slices. For n = 4: size = 40, 1000 / 40 = 25, 360 ×
        // 25 / 100 = 90 degrees each, starting at 0, 90, 180 and 270.
        val NUMBER = 100

        mListPieInfo.clear()
        var degreeTmp = 0f
        val iconSize = (circleSize / 4).toInt()
        for (info in listWheel) {
            // every slice gets an equal share of the circle
            val sweepAngle = 360 * (1000 / size) / NUMBER
            val pieInfo = PieInfo(
                    degreeTmp,
                    sweepAngle,
                    info
            )
            // Each image loads on its own coroutine in viewScope, and the view is redrawn when
            // that image arrives. destroy cancels any that are still running.
            viewScope.launch {
                val download = pieInfo.downloadImage(context, iconSize, iconSize)
                if (download) {
                    postInvalidate()
                }
            }
            mListPieInfo.add(pieInfo)
            degreeTmp += sweepAngle
        }
    }

    override fun onDraw(canvas: Canvas) {
        // With no slices set, nothing is drawn at all, not even the border or pointer.
        if (mListPieInfo.isEmpty()) return

        canvas.save()
        val percentHead: Float
        percentHead = if (isDisplayHeaderSpin) .75f else 0.6f
        val width = width
        mBitmapHeadWheel?.let {
            // Integer half-height times percentHead sets the splash offset. With a 200 px header
            // shown, the splash is a view-width square that starts at y = 75.
            mRectWheelBG.set(
                    0f,
                    it.height / 2 * percentHead - 0f,
                    width.toFloat(),
                    width.toFloat() + it.height / 2 * percentHead - 0f
            )
            mBitmapWheelSplash?.apply {
                canvas.drawBitmap(this, null, mRectWheelBG, null)
            }

            // When the header is hidden, hitBoxHead keeps its previous bounds; an untouched RectF
            // is empty, so no tap can hit it.
            if (isDisplayHeaderSpin) {
                val top = mRectWheelContent.centerY() - circleSize - 50
                hitBoxHead.set(
                        mRectWheelContent.left,
                        top,
                        mRectWheelContent.left + it.width,
                        top + it.height
                )
                // The header is centered horizontally on the wheel when it is wider than the
                // content rect.
                canvas.drawBitmap(
                        it,
                        mRectWheelContent.left - abs(it.width - mRectWheelContent.width()) / 2,
                        top, null
                )
            }
        }

        // Only slices and their icons are drawn inside this rotation; the border, arrow and
        // pointer are drawn after restore, so they stay fixed.
        canvas.rotate(
                rotateDegree,
                mRectWheelContent.centerX(),
                mRectWheelContent.centerY()
        )

        for (pieInfo in mListPieInfo) {
            if (pieInfo == null) {
                continue
            }

            mPaint.color = pieInfo.color
            // endAngle is passed as drawArc's sweep, so the arc covers startAngle to startAngle +
            // endAngle.
            canvas.drawArc(
                    mRectWheelContent, pieInfo.startAngle, pieInfo.endAngle, true,
                    mPaint
            )
            // This equals startAngle + endAngle / 2, the middle of the arc just drawn. For start
            // 90 and sweep 90 it gives 135.
            val an =
                    ((pieInfo.startAngle + (pieInfo.startAngle + pieInfo.endAngle)) / 2).toFloat()
            // The icon center sits one quarter of the circle rect's size out from the center,
            // along the middle angle of the slice.
            val a =
                    (mRectWheelCircle.centerX() + (mRectWheelCircle.width() / 4) * cos(
                            Math.toRadians(an.toDouble())
                    )).toFloat()
            val b = (mRectWheelCircle.centerY() + (mRectWheelCircle.height() / 4)
                    * sin(Math.toRadians(an.toDouble()))).toFloat()
            // Gives the direction from the wheel center to the icon, minus 90°. Adding 180 below
            // turns the icon to face along that direction.
            val angleRadiansTmp = (atan2(
                    b.toDouble() - mRectWheelContent.centerY(),
                    a.toDouble() - mRectWheelContent.centerX()
            ) - Math.PI / 2).toFloat()
            val angleTmp = Math.toDegrees(angleRadiansTmp.toDouble())
                    .toFloat()

            // mBitmapIcon's size sets the pivot and offset; slice images are requested at that
            // same size, so they line up with it.
            mBitmapIcon?.apply {
                val w = this.width.toFloat()
                val h = this.height.toFloat()
                val iconSize = w / 2
                val iconBottomSize = h / 2
                canvas.save()
                canvas.translate(a - iconSize, b - iconBottomSize)
                canvas.rotate(angleTmp + 180, iconSize, iconBottomSize)

                canvas.scale(.75f, .75f, iconSize, iconBottomSize)
                // Slices whose image has not loaded yet are drawn without an icon; the
                // postInvalidate in setData draws it once it arrives.
                pieInfo.image?.let {
                    canvas.drawBitmap(it, matrixIcon, null)
                }
                canvas.restore()
            }
        }

        canvas.restore()

        mBitmapCircle?.apply {
            canvas.drawBitmap(this, null, mRectWheelCircle, null)
        }
        // The arrow rect is half the content width by 58.6% of its height. It is anchored so it
        // reaches 11% past the content's right edge and 10% past its bottom.
        val sizeArrayWidth = mRectWheelContent.width() * 0.5f
        val sizeArrayHeight = mRectWheelContent.height() * 0.586f
        val right = mRectWheelContent.right + mRectWheelContent.width() * 0.11f
        val bottom = mRectWheelContent.bottom + mRectWheelContent.height() * 0.1f
        mRectArrow.set(
                right - sizeArrayWidth,
                bottom - sizeArrayHeight,
                right,
                bottom
        )

        mBitmapArrow?.apply {
            canvas.drawBitmap(this, null, mRectArrow, null)
        }
        // The pointer is centered on the wheel and drawn last, so it sits above everything else.
        mBitmapPointer?.apply {
            canvas.drawBitmap(
                    this,
                    mRectWheelContent.centerX() - this.width / 2,
                    mRectWheelCircle.centerY() - this.height / 2,
                    null
            )
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        invalidate()
    }


    /**
     * Passing null clears the theme, which also turns off the header tap in onTouchEvent; a
     * non-null theme starts the asset download.
     */
    fun setCustomTheme(info: WheelThemeInfo?) {
        this.themeInfo = info
        themeInfo?.let {
            viewScope.launch {
                downloadThemeAsset(it.assetsUrl)
            }
        }
    }

    /**
     * Does nothing unless a user with an authorizeModel is stored. The dialog cannot be cancelled,
     * so it stays until the request completes or fails.
     */
    fun submitWheelHeadClickExternal() {
        val userInfoModel = AppConfig.getInstance().userInfoModel
        if (userInfoModel == null || userInfoModel.authorizeModel == null) {
            return
        }

        ProgressDialog.show(
                context,
                "Request Link",
                "checking please with...", true, false
        ).apply {

            UserAPI.getApiService()
                    .submitSponsorActivity(
                            userInfoModel.authorizeModel!!.melnevexNumericId!!,
                            "${WheelThemeController.getInstance().localStorage.adCampaingId}"
                    )
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<BooleanModel>>() {
                        override fun onComplete(result: ApiResult<BooleanModel>) {
                            // dismiss() resolves to the ProgressDialog through the apply receiver.
                            dismiss()
                            themeInfo?.let {
                                // The view is named explicitly because an unqualified context here
                                // would resolve to the dialog's. The link opens only after a
                                // successful response.
                                Util.openBrowser(this@WheelView_2.context, it.externalUrl)
                            }
                        }

                        override fun onError(errorInfo: ErrorInfo) {
                            dismiss()
                        }
                    })
        }
    }

    /**
     * Runs on viewScope's main dispatcher; each downloadAssets call moves to IO and returns here
     * with its bitmap.
     */
    suspend fun downloadThemeAsset(assetsUrlInfos: AssetsUrlInfo) {
        if (isDestroy) return

        try {

            val requestOptions = RequestOptions().centerCrop()
            val mHeadWheelTexture = assetsUrlInfos.header
            val mBitmapHeadWheelTmp = downloadAssets(
                    mHeadWheelTexture,
                    605, 363,
                    requestOptions
            )

            mBitmapHeadWheelTmp?.apply {
                // The header is forced to sizeHeader wide at a 60:35 ratio using integer math. For
                // sizeHeader 834: 834 × 35 / 60 = 486.
                mBitmapHeadWheel = Bitmap.createScaledBitmap(
                        this,
                        sizeHeader,
                        sizeHeader * 35 / 60,
                        false
                )
            }

            val wheelBorder = assetsUrlInfos.wheelBorder
            var optionFitCenter = RequestOptions().fitCenter()
            // The border is replaced only when a bitmap came back; the splash below is assigned
            // directly, so an empty URL clears it.
            downloadAssets(wheelBorder, 615, 615, optionFitCenter)?.let { mBitmapCircle = it }

            val wheelSplash = assetsUrlInfos.wheelSplash
            mBitmapWheelSplash = downloadAssets(
                    wheelSplash,
                    getSizeRatioFromScreenWidth(1, 1f).toInt(),
                    getSizeRatioFromScreenHeight(1, 1f).toInt(),
                    RequestOptions().fitCenter()
            )

            // The new pointer is loaded at the current pointer's size, so it keeps the size worked
            // out in init.
            mBitmapPointer?.apply {
                val arrowUrl = assetsUrlInfos.centerArrow
                val bitmapPointer = downloadAssets(arrowUrl, this.width, this.height)
                bitmapPointer?.let {
                    mBitmapPointer = it
                }

            }

        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        }

        // Runs after either caught exception too, so any assets replaced before the failure are
        // drawn. Other exception types propagate to the caller.
        postInvalidate()
    }

    /**
     * Blocks on Glide's future inside Dispatchers.IO, so the caller's thread is not held. An empty
     * URL returns null without starting a request.
     */
    suspend fun downloadAssets(
            url: String,
            width: Int,
            height: Int,
            requestOptions: RequestOptions = RequestOptions()
    ): Bitmap? = withContext(Dispatchers.IO) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .submit(width, height)
                    .get()
        } else {
            null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        if (event.action == MotionEvent.ACTION_DOWN) {
            if (themeInfo != null) {
                // The bounds checks are strict, so a tap exactly on an edge of the header box does
                // not count.
                if (hitBoxHead.left < x && (hitBoxHead.top < y && hitBoxHead.right > x && hitBoxHead.bottom > y)) {
                    submitWheelHeadClickExternal()
                }
            }
        }

        // Always returns false, so only ACTION_DOWN is ever seen here and other touch handling is
        // unaffected.
        return false
    }

    /**
     * After this, startRotate and downloadThemeAsset return at once; coroutines launched later on
     * the cancelled viewScope do not run.
     */
    fun destroy() {
        isDestroy = true
        isPlaying = false
        mHandler.removeCallbacks(runRotateStep)
        mHandler.removeCallbacks(runStartStep)
        mListener = null
        viewScope.cancel()
        // Clears the pooled bitmaps of the app-wide Glide instance, not only the ones this view
        // used.
        Glide.get(context).bitmapPool.clearMemory()
    }

    companion object
}
