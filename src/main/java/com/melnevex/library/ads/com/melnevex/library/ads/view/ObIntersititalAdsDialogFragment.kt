/*
 * Shows one interstitial ad full screen, either a cover image or a video, and only allows closing
 * once a minimum display time has run out. The host calls setLayoutThemeAds before the view is
 * inflated to pick the layout, then bindData, which stores the ad and runs load one second later
 * on the handler to fill texts, colours, assets and click targets. A CountDownTimer built from
 * optionals.minimumDisplay, or from the video duration when it is -1, keeps back press and the
 * close text blocked until it finishes. Impression, click and video-view URLs go through Utils. On
 * dismiss the activity orientation is restored and the close listener runs.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.view

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.ads.R
import com.melnevex.library.ads.Utils
import com.melnevex.library.ads.com.melnevex.library.ads.custom.StateableVideoView
import com.melnevex.library.ads.com.melnevex.library.ads.data.ObAdQueryPayload
import com.melnevex.library.ads.service.AssetInfo
import com.melnevex.library.ads.service.IntersititalAdsInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.OptionalsInfo

import java.util.Locale
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Open so a subclass can override onClickCloseAds, which the close text and an allowed back press
 * both go through.
 */
open class ObIntersititalAdsDialogFragment : DialogFragment() {
    /**
     * Recorded once, in the first onStart, and used by trackVideoView as the time spent on screen
     * up to dismissal.
     */
    private var screenTimeMillisec: Long = 0
    private var payloads: List<ObAdQueryPayload>? = null
    private var currentGroupInfo: ObAdGroupUnitInfo? = null
    private var onCloseAdsListener: (() -> Unit)? = null
    /**
     * Remaining seconds, or COUNTDOWN_FINISHED (-1). It starts at -1, so an onResume before any
     * countdown is set up does not start a timer. onTick updates it, so a pause and resume
     * continue from the last whole second.
     */
    private var currentCountdown = -1L
    /**
     * The three assets are chosen in load from currentAds.assets; for each kind, the last matching
     * asset in the list wins.
     */
    private var logoAsset: AssetInfo? = null
    private var videoAsset: AssetInfo? = null
    private var coverAsset: AssetInfo? = null
    private var currentAds: IntersititalAdsInfo? = null

    private var layoutLogoAds: View? = null
    private var txtTitle: TextView? = null
    private var txtBrandName: TextView? = null
    private var txtDescription: TextView? = null

    private lateinit var txtClose: TextView
    private lateinit var imgBg: ImageView

    private var btnAction: Button? = null
    private var imgLogoAds: ImageView? = null
    private lateinit var imgAdsInfomation: ImageView

    private lateinit var imgSound: ImageView
    private lateinit var imgContent: ImageView
    private lateinit var txtCountDown: TextView
    private lateinit var txtAdsByMelnevex: TextView

    private lateinit var videoView: StateableVideoView
    private var layoutVideo: FrameLayout? = null
    private var imgFullscreenVideo: ImageView? = null
    private var cardView: CardView? = null

    private var layoutLogo: CardView? = null
    /**
     * Set by setLayoutThemeAds and restored on the guideline when leaving the collapsed fullscreen
     * state.
     */
    private var defaultGuidelinePercent = 0.5f
    private lateinit var lineGuideLine: Guideline
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment; bindData
     * posts load on it.
     */
    private val mHandler = Handler()

    private var isEnableSound = true
    /**
     * Becomes true only in onFinishCountdown; it lets a tap on the countdown text dismiss, and it
     * satisfies isCountDownFinished for a positive minimumDisplay.
     */
    private var skipableNow = false
    private var obAdGroupId = 25

    private var countdownAds: CountDownTimer? = null

    private val COUNTDOWN_FINISHED = -1L
    /**
     * Stops the two video callbacks from starting the countdown a second time; the countdown
     * started directly by load does not set it.
     */
    private var countdownStarted = false

    private var isCallLoad = false
    private var resLayoutAds = R.layout.intersitital_ads_dialog
    /**
     * Uses the system display metrics, which are read once lazily, so refreshImageBackground swaps
     * the pair itself for landscape.
     */
    private val screenWidth: Int by lazy {
        return@lazy Resources.getSystem().displayMetrics.widthPixels
    }
    private val screenHeight: Int by lazy {
        Resources.getSystem().displayMetrics.heightPixels
    }
    /**
     * Captured in onViewCreated, before the fullscreen toggle can change it, and written back in
     * onDismiss.
     */
    private var activityOrientation = Configuration.ORIENTATION_PORTRAIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.let {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        view?.setOnKeyListener { _, _, _ ->
            false
        }
        // Makes the dialog window fill the screen, together with the fullscreen theme set in
        // onCreate.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (currentAds == null) {
            startRequestAds()
        }

        // Only the first onStart records the time, so coming back from the background does not
        // reset the time-on-screen measure.
        if (screenTimeMillisec == 0L) {
            screenTimeMillisec = System.currentTimeMillis()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // resLayoutAds has to be set by setLayoutThemeAds before this runs; otherwise the
        // template-1 layout is used.
        return inflater.inflate(resLayoutAds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        activity?.let {
            activityOrientation = it.requestedOrientation
        }
    }

    /**
     * isCancelable false blocks both back press and outside-touch cancels; when it is true,
     * onCancel still checks canPressBack.
     */
    private fun enableOnBackPress(isEnable: Boolean) {
        isCancelable = isEnable
    }

    /**
     * Views held as lateinit are forced with !!, so the layout must contain those ids. The
     * nullable ones are used only through safe calls. layoutLogo and layoutLogoAds both look up
     * the same id.
     */
    private fun initView(view: View) {
        layoutVideo = view.findViewById(R.id.video_layout)
        txtCountDown = view.findViewById<TextView>(R.id.txt_time_countdown)!!
        txtClose = view.findViewById<TextView>(R.id.txt_close)!!
        imgContent = view.findViewById<ImageView>(R.id.img_content)!!
        imgBg = view.findViewById<ImageView>(R.id.img_bg)!!
        imgSound = view.findViewById<ImageView>(R.id.img_sound_enable)!!
        txtTitle = view.findViewById(R.id.txt_title)
        txtDescription = view.findViewById(R.id.txt_description)
        btnAction = view.findViewById(R.id.btn_action)
        videoView = view.findViewById<StateableVideoView>(R.id.video_content)!!
        imgLogoAds = view.findViewById(R.id.img_logo_ads)
        layoutLogoAds = view.findViewById(R.id.layout_logo_ads)
        imgAdsInfomation = view.findViewById<ImageView>(R.id.img_ic_ads_by)!!
        txtBrandName = view.findViewById(R.id.txt_brand_name)
        txtAdsByMelnevex = view.findViewById<TextView>(R.id.txt_by_oobee)!!
        imgFullscreenVideo = view.findViewById(R.id.img_full_screen_video)
        cardView = view.findViewById(R.id.cardView)
        layoutLogo = view.findViewById(R.id.layout_logo_ads)
        lineGuideLine = view.findViewById<Guideline>(R.id.guideline)!!
        videoView.setPlayPauseListener(object : StateableVideoView.PlayPauseListener {
            // When the video fails, the countdown starts at once unless playback already started
            // it, and the cover image takes the video's place. With minimumDisplay -1 the player
            // duration may be missing, and 0 s then ends the timer immediately.
            override fun onLoadFail() {
                if (!countdownStarted) {
                    countdownStarted = true
                    setUpCountdownAds()
                }

                imgContent.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                imgSound.visibility = View.GONE
            }

            // When the video ends, the cover image already loaded by refreshCover takes its place
            // and the sound toggle disappears.
            override fun onFinish() {
                imgContent.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                imgSound.visibility = View.GONE
            }

            override fun onPause() {

            }

            override fun onPlay() {
                // Waits until watch time is non-zero, meaning playback has begun.
                // setUpCountdownAds can then read the player's duration when minimumDisplay is -1.
                if (videoView.getWatchTimeInMilliSecs() != 0L && !countdownStarted) {
                    countdownStarted = true
                    setUpCountdownAds()
                }
            }

        })
        txtClose.setOnClickListener {
            onClickCloseAds()
        }

        txtCountDown.setOnClickListener {
            // Before the countdown ends, taps on the countdown text are ignored.
            if (skipableNow) {
                dismiss()
            }
        }

        imgSound.setOnClickListener {
            // The icon switches to show the new state; isEnableSound is flipped after the mute or
            // unmute call.
            if (isEnableSound) {
                imgSound.setImageResource(R.drawable.vc_sound_disable)
                videoView.mute()
            } else {
                imgSound.setImageResource(R.drawable.vc_sound_enable)
                videoView.unmute()
            }
            isEnableSound = !isEnableSound
        }

        imgAdsInfomation.setOnClickListener { it ->
            if (txtAdsByMelnevex.visibility != View.VISIBLE) {
                txtAdsByMelnevex.visibility = View.VISIBLE
                object : CountDownTimer(5000, 1000) {
                    override fun onFinish() {
                        txtAdsByMelnevex.visibility = View.GONE
                        it.visibility = View.VISIBLE
                    }

                    override fun onTick(millisUntilFinished: Long) {

                    }
                }.start()
            }
        }
        // The click is tracked first, then a mail chooser is opened for the address in the mailto
        // string.
        txtAdsByMelnevex.setOnClickListener {
            trackAdsClick()
            openMelnevexAdsInfo("mailto:ads@mail.example")

        }
        imgFullscreenVideo?.setOnClickListener(onClickToggleFullScreenModeListener)
    }

    private fun openMelnevexAdsInfo(url: String) {
        // For a mailto string, the prefix is removed and the rest becomes the single EXTRA_EMAIL
        // recipient. The message/rfc822 type limits the chooser to mail apps, and a missing
        // handler is ignored. Any other string is opened with ACTION_VIEW.
        if (url.startsWith("mailto:")) {
            val addresses = url.replace("mailto:", "")
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(addresses))
            try {
                context?.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            } catch (exception: ActivityNotFoundException) {
            }
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * Default close action; subclasses can override it to run their own step before or instead of
     * dismissal.
     */
    open fun onClickCloseAds() {
        dismiss()
    }

    private fun refreshImageBackground() {
        // In landscape the override pair is swapped, because the lazy screen sizes keep their
        // first reading. For example, a 1080x1920 reading loads at 1920x1080. Blur radius 25 with
        // sampling 3 is applied before CenterCrop.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Glide.with(this@ObIntersititalAdsDialogFragment)
                    .load(coverAsset?.url)
                    .apply(RequestOptions().override(screenHeight, screenWidth))
                    .transform(BlurTransformation(25,3), CenterCrop())
                    .into(imgBg)
        } else {
            Glide.with(this@ObIntersititalAdsDialogFragment)
                    .load(coverAsset?.url)
                    .apply(RequestOptions().override(screenWidth, screenHeight))
                    .transform(BlurTransformation(25,3), CenterCrop())
                    .into(imgBg)
        }
    }

    /**
     * Loads the blurred background, the fitCenter cover and the logo, then fires impressions. It
     * does this even for video ads, so the cover is ready when the video fails or ends.
     */
    private fun refreshCover() {
        refreshImageBackground()
        Glide.with(this@ObIntersititalAdsDialogFragment)
                .load(coverAsset?.url)
                .fitCenter().into(imgContent)
        imgLogoAds?.let {
            Glide.with(this)
                    .load(logoAsset?.url)
                    .fitCenter()
                    .into(it)
        }
        trackImpression()
    }

    /**
     * A tap sets maxLines to 4. LinkMovementMethod makes links inside the description clickable.
     */
    private fun setupDescriptionEclipsize() {
        txtDescription?.setOnClickListener {
            txtDescription?.maxLines = 4
        }

        txtDescription?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A cancel is passed on only when canPressBack holds. Otherwise neither onClickCloseAds nor
     * super.onCancel runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (canPressBack()) {
            onClickCloseAds()
            super.onCancel(dialog)
        }
    }

    private val onClickAdsListener = View.OnClickListener { _ ->
        currentAds?.linkUrl?.let {
            openAdsUrl(it)
        }
    }

    /**
     * The click is tracked before the launch, so it is counted even when no app can open the link.
     */
    private fun openAdsUrl(url: String) {
        trackAdsClick()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
        }
    }

    /**
     * Falls back to the default for anything parseColor rejects, including null. For example,
     * "#FF0000" parses, while "abc" gives colorDefault.
     */
    private fun toColor(color: String?, colorDefault: Int): Int {
        try {
            return Color.parseColor(color)
        } catch (e: Exception) {
            return colorDefault
        }
    }

    /**
     * Runs only through bindData's delayed post. Everything except click targets and back-press
     * handling depends on optionals being non-null.
     */
    private fun load() {
        currentAds?.optionals?.let { optionals ->
            optionals.title?.let {
                txtTitle?.text = it.text
                txtTitle?.setTextColor(toColor(it.color, Color.BLACK))
            }
            optionals.brand?.let {
                txtBrandName?.text = it.text
                txtBrandName?.setTextColor(toColor(it.color, Color.BLACK))
            }
            optionals.description?.let {
                txtDescription?.text = it.text
                txtDescription?.setTextColor(toColor(it.color, Color.BLACK))
            }
            optionals.button?.let {
                // Only a GradientDrawable background is recoloured; any other background keeps its
                // layout colour.
                val drawable = btnAction?.background
                if (drawable is GradientDrawable) {
                    drawable.setColor(toColor(it.backgroundColor, Color.TRANSPARENT))
                }
                btnAction?.setTextColor(toColor(it.color, Color.WHITE))
                btnAction?.text = optionals.button?.text
            }

            setupDescriptionEclipsize()
            // type and position are compared in lower case with Locale.ROOT. Assets with other
            // types or positions are ignored.
            currentAds?.assets?.let { assets ->
                assets.forEach { asset ->
                    if (asset.type.toLowerCase() == "video") {
                        videoAsset = asset
                    } else if (asset.type.toLowerCase() == "image") {
                        if (asset.position.toLowerCase() == "center") {
                            coverAsset = asset
                        } else if (asset.position.toLowerCase() == "logo") {
                            logoAsset = asset
                        }
                    }
                }

                try {
                    refreshCover()
                    if (videoAsset != null) {
                        // A video is played only when media is "video"; its countdown then waits
                        // for onPlay or onLoadFail. In every other case the countdown starts at
                        // once.
                        if (currentAds?.optionals?.media.toLowerCase() == "video") {
                            videoView.visibility = View.VISIBLE
                            imgContent.visibility = View.GONE
                            videoView.playWithUrl(videoAsset?.url ?: "")
                        }else {
                            setUpCountdownAds()
                        }
                    }else {
                        setUpCountdownAds()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            checkConditionToShowEnableSoundButton()
            checkConditionToHideFullScreenButton()
            checkConditionToShowCountdownText(optionals)
        }
        checkConditionToSetClickActionToView()
        // Once the countdown has ended, back press stays enabled and is not reconsidered.
        if (!skipableNow) {
            checkConditionToEnableOnBackPress()
        }
    }

    /**
     * For -1 the player duration in milliseconds is truncated to seconds, so 15500 ms gives 15 s.
     * A missing player gives 0, and the timer ends at once. Otherwise minimumDisplay seconds are
     * used, with 0 when it is absent.
     */
    private fun setUpCountdownAds(){
        currentCountdown = if(currentAds?.optionals?.minimumDisplay==-1){
            TimeUnit.MILLISECONDS.toSeconds(videoView.player?.duration?:0)
        }else {
            currentAds?.optionals?.minimumDisplay?.toLong() ?: 0L
        }
        startCountDown()
    }
    /**
     * Back press is disabled for any positive value and for -1. For 0, other negative values or
     * missing optionals it is enabled. With a value of 5, back stays off until onFinishCountdown.
     */
    private fun checkConditionToEnableOnBackPress() {
        val minimumDisplay = currentAds?.optionals?.minimumDisplay ?: 0
        if ((minimumDisplay in 1..Integer.MAX_VALUE) || minimumDisplay == -1) {
            enableOnBackPress(false)
        } else {
            enableOnBackPress(true)
        }
    }

    private fun checkConditionToShowEnableSoundButton() {
        // The sound toggle is shown only when a video asset exists and media is "video", the same
        // condition under which load plays it.
        if (videoAsset != null && currentAds?.optionals?.media.toLowerCase() == "video") {
            imgSound.visibility = View.VISIBLE
        } else {
            imgSound.visibility = View.GONE
        }
    }

    private fun checkConditionToShowCountdownText(optionalsInfo: OptionalsInfo) {
        // With 0 the close text shows immediately. With -1 the text stays blank until the first
        // tick. With n it starts as " ns" until ticks overwrite it.
        when (optionalsInfo.minimumDisplay) {
            0 -> {
                txtCountDown.visibility = View.GONE
                txtClose.visibility = View.VISIBLE
            }
            -1 -> {
                txtCountDown.text = ""
            }
            else -> {
                txtCountDown.text = " " + optionalsInfo.minimumDisplay + "s"
            }
        }
    }

    private fun checkConditionToSetClickActionToView() {
        // Templates 1 and 2 follow linkAction. Any other template, including null, makes only the
        // video layout clickable.
        when (currentAds?.optionals?.template) {
            1, 2 -> {
                setActionClickToViewByLinkActionType()
            }
            else -> {
                layoutVideo?.setOnClickListener(onClickAdsListener)
            }
        }
    }

    private fun checkConditionToHideFullScreenButton() {
        // This only ever hides the button, for image media or for a portrait video in template 3.
        // Nothing here shows it again.
        val isOptionThreeSize = (currentAds?.optionals?.template == 3)
        val isMediaTypeImage = currentAds?.optionals?.media.toLowerCase() == "image"
        val isVideoPortrait = videoAsset?.orientation.toLowerCase() == "portrait"
        if (isMediaTypeImage || (isOptionThreeSize && isVideoPortrait)) {
            imgFullscreenVideo?.visibility = View.GONE
        }
    }

    private fun setActionClickToViewByLinkActionType() {
        // "parent" makes every main view open the link, "button" only the action button, and any
        // other value adds no click target.
        when (currentAds?.optionals?.linkAction) {
            "parent" -> {
                imgLogoAds?.setOnClickListener(onClickAdsListener)
                btnAction?.setOnClickListener(onClickAdsListener)
                layoutVideo?.setOnClickListener(onClickAdsListener)
                cardView?.setOnClickListener(onClickAdsListener)
                imgContent.setOnClickListener(onClickAdsListener)
            }
            "button" -> {
                btnAction?.setOnClickListener(onClickAdsListener)
            }
        }
    }

    private fun startRequestAds() {
        if (!isCallLoad) {
            isCallLoad = true
        }
    }

    private fun startCountDown() {
        if (currentAds?.optionals != null) {
            // Ticks every second and shows the floored remaining seconds. A new timer replaces the
            // reference to any earlier one. Without optionals, no timer starts, so the close text
            // is never revealed by this path.
            countdownAds = object : CountDownTimer(currentCountdown * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val second = millisUntilFinished / 1000
                    txtCountDown.text = "${second}s"
                    currentCountdown = second
                }

                override fun onFinish() {
                    onFinishCountdown()
                }
            }
            countdownAds?.start()
        }
    }

    /**
     * Setting COUNTDOWN_FINISHED stops onResume from restarting the timer. Back press is
     * re-enabled even if load had disabled it.
     */
    private fun onFinishCountdown() {
        txtCountDown.visibility = View.GONE
        txtClose.visibility = View.VISIBLE
        skipableNow = true
        currentCountdown = COUNTDOWN_FINISHED
        enableOnBackPress(true)
    }


    override fun onResume() {
        super.onResume()
        if (videoAsset != null) {
            videoView.onResume()
        }
        // Restarts from the seconds last recorded by onTick, which onPause left after cancelling.
        if (currentCountdown != COUNTDOWN_FINISHED) {
            startCountDown()
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoAsset != null) {
            videoView.onPause()
        }
        countdownAds?.cancel()
    }

    /**
     * Must run before onCreateView reads resLayoutAds. A null template is treated as 3, giving the
     * full-screen-only layout with the guideline at 1.0.
     */
    fun setLayoutThemeAds(data: IntersititalAdsInfo) {
        when (data.optionals?.template ?: 3) {
            1 -> {
                resLayoutAds = R.layout.intersitital_ads_dialog
                defaultGuidelinePercent = 0.5f
            }
            2 -> {
                resLayoutAds = R.layout.intersitital_ads_dialog_no_logo
                defaultGuidelinePercent = 0.66f
            }
            else -> {
                resLayoutAds = R.layout.intersitital_ads_dialog_full_screen_only
                defaultGuidelinePercent = 1.0f
            }
        }
    }

    /**
     * The one-second delay lets the view be created before load touches lateinit views. Template 3
     * hides the card and logo areas.
     */
    fun bindData(data: IntersititalAdsInfo, select: ObAdGroupUnitInfo?) {
        currentAds = data
        currentGroupInfo = select
        mHandler.postDelayed({
            if (data.optionals?.template == 3) {
                cardView?.visibility = View.GONE
                layoutLogo?.visibility = View.GONE
            }
            load()
        }, 1000L)
    }

    /**
     * A landscape video also rotates the activity. Any other media only collapses or expands the
     * card area. A guideline of 1f gives the media the whole height, and defaultGuidelinePercent
     * restores the template's split.
     */
    private val onClickToggleFullScreenModeListener = View.OnClickListener {
        val isVideo = currentAds?.optionals?.media.toLowerCase() == "video"
        val isLandscapeAssets = videoAsset?.orientation.toLowerCase() == "landscape"
        if (isVideo && isLandscapeAssets) {
            if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                cardView?.visibility = View.VISIBLE
                layoutLogo?.visibility = View.VISIBLE
                lineGuideLine.setGuidelinePercent(defaultGuidelinePercent)
                imgFullscreenVideo?.setImageResource(R.drawable.vc_ic_fullscreen)
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                cardView?.visibility = View.GONE
                layoutLogo?.visibility = View.GONE
                lineGuideLine.setGuidelinePercent(1f)
                imgFullscreenVideo?.setImageResource(R.drawable.vc_ic_minimize)
            }
            // Runs after requestedOrientation has changed, so the background is reloaded with
            // dimensions for the new orientation.
            refreshImageBackground()
        } else {
            if (cardView?.visibility == View.GONE) {
                cardView?.visibility = View.VISIBLE
                layoutLogo?.visibility = View.VISIBLE
                lineGuideLine.setGuidelinePercent(defaultGuidelinePercent)
                imgFullscreenVideo?.setImageResource(R.drawable.vc_ic_fullscreen)
            } else {
                cardView?.visibility = View.GONE
                layoutLogo?.visibility = View.GONE
                lineGuideLine.setGuidelinePercent(1f)
                imgFullscreenVideo?.setImageResource(R.drawable.vc_ic_minimize)
            }
        }
    }

    /**
     * Click URLs are not cleared, so every click sends them again.
     */
    private fun trackAdsClick() {
       currentAds?.analytics?.clicks?.forEach { url->
           Utils.trackUrl(url,payloads)
       }
    }

    /**
     * Sends time on screen, watch time and duration, then clears the list, so a later dismissal
     * sends nothing.
     */
    private fun trackVideoView() {
        currentAds?.analytics?.videoViews?.forEach { url->
            Utils.trackVideoView(url,payloads,System.currentTimeMillis()-screenTimeMillisec,videoView.getWatchTimeInMilliSecs(),videoView.getVideoDurationInMilliSecs())
        }
        currentAds?.analytics?.videoViews = listOf()
    }

    /**
     * Ad and group impressions are each cleared after sending, so refreshCover fires them only
     * once per bound ad.
     */
    private fun trackImpression() {
        currentAds?.analytics?.impressions?.forEach { url->
            Utils.trackUrl(url,payloads)
        }
        currentAds?.analytics?.impressions = listOf()
        currentGroupInfo?.analytics?.impressions?.forEach { url->
            Utils.trackUrl(url,payloads)
        }
        currentGroupInfo?.analytics?.impressions = listOf()
    }

    private fun canPressBack(): Boolean {
        return txtClose.visibility == View.VISIBLE && isCountDownFinished()
    }

    /**
     * Only a positive minimumDisplay requires skipableNow; 0, -1 and absent values count as
     * finished here.
     */
    private fun isCountDownFinished(): Boolean {
        val minimumDisplay = currentAds?.optionals?.minimumDisplay ?: 0
        if (minimumDisplay > 0) {
            return skipableNow
        }
        return true
    }

    /**
     * Video views are tracked while the video view still holds its watch time, then the
     * orientation is restored before the host's listener runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        trackVideoView()
        activity?.requestedOrientation = activityOrientation
        onCloseAdsListener?.let {
            it()
        }
        super.onDismiss(dialog)
    }

    /**
     * Returns null for null, so comparisons such as media == "video" are false when the field is
     * absent.
     */
    private fun String?.toLowerCase(): String? {
        return this?.lowercase(Locale.ROOT)
    }

    /**
     * The listener runs on every dismissal, after the orientation has been restored.
     */
    fun setOnCloseAdsListener(onCloseAdsListener: () -> Unit) {
        this.onCloseAdsListener = onCloseAdsListener
    }
}
