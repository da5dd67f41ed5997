/*
 * A full-screen, non-cancellable dialog that shows a wheel result: an image loaded from a URL, an
 * optional looping Lottie animation and a spinning background image. Callers configure it through
 * the setters and then call show(). Dialog.onCreate runs on the first show and reads the fields
 * only once, so values set after that do not change the views. The close button is the only way
 * out, because back presses and outside touches are disabled.
 */
package com.melnevex.tunwalai.android.flow.wheel

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.melnevex.tunwalai.android.R as AppR

class WheelResultDialog(context: Context) : Dialog(context, AppR.style.DeprecatedFullScreenDialog) {

    private var resultImageUrl : String? = null
    private var description: String? = null
    private var isShowLottie: Boolean = true

    /**
     * Content is set in the constructor, so the view lookups in onCreate find the inflated layout.
     * The transparent background and MATCH_PARENT size let the layout fill the screen.
     */
    init {
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        this.setContentView(AppR.layout.wheel_result_dialog)
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setResultImageUrl(resultImageUrl: String?) {
        this.resultImageUrl = resultImageUrl
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setIsShowLottie(isShowLottie: Boolean) {
        this.isShowLottie = isShowLottie
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null assertions make onCreate throw if the layout lacks any of these ids.
        val wheelResultImage = findViewById<ImageView>(AppR.id.wheelResultImage)!!
        val resultDescription = findViewById<LottieAnimationView>(AppR.id.resultDescription)!!
        val closeButton = findViewById<Button>(AppR.id.closeButton)!!

        //Image
        if(canLoadImages()){
            // A null resultImageUrl is still passed to Glide, which then shows no image.
            Glide.with(wheelResultImage)
                .load(resultImageUrl)
                .into(wheelResultImage)
        }

        //Lottie
        if(isShowLottie) {
            // The view is made visible only here, so with isShowLottie false it keeps the
            // visibility the layout gives it.
            resultDescription.visibility = View.VISIBLE
            resultDescription.playAnimation()
            resultDescription.repeatCount = LottieDrawable.INFINITE
            resultDescription.repeatMode = LottieDrawable.RESTART
        }

        //Rotate animation
        val rotateImageView =  findViewById<ImageView>(AppR.id.rotateImageView)!!
        val rotateAnimation = AnimationUtils.loadAnimation(context, AppR.anim.rotate)
        rotateAnimation.repeatMode = Animation.INFINITE
        rotateImageView.startAnimation(rotateAnimation)

        closeButton.setOnClickListener { dismiss() }
    }

    /**
     * Skips image loading when the hosting activity is finishing or destroyed, since Glide rejects
     * requests for a destroyed activity. If the context is not an Activity, the check passes.
     */
    private fun canLoadImages(): Boolean {
        val activity: Activity? = context as? Activity
        return activity == null || !activity.isFinishing && !activity.isDestroyed
    }
}
