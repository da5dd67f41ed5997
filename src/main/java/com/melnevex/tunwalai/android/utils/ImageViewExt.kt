/*
 * Loads images into an ImageView through Glide, each function building a RequestOptions with a
 * placeholder drawable and an error drawable that defaults to the placeholder. The URL variants
 * differ only in scaling, and the resource variant rounds just the bottom corners. The last
 * overload lets a caller adjust the options and learn whether the load finished. Each call ends
 * with into(this), which binds the request to this view.
 */
package com.melnevex.tunwalai.android.utils

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.tunwalai.android.R

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

fun ImageView.setImageUrl(
    url: String,
    @DrawableRes placeholder: Int = R.drawable.ic_image_placeholder,
    @DrawableRes error: Int = placeholder
) {
    // Without an error argument, a failed load shows the placeholder drawable again.
    val options = RequestOptions().placeholder(placeholder).error(error)
    Glide.with(this).load(url).apply(options).into(this)
}

fun ImageView.setImageUrlWithCenterCrop(
    url: String,
    @DrawableRes placeholder: Int = R.drawable.ic_image_placeholder,
    @DrawableRes error: Int = placeholder
) {
    // centerCrop fills the view bounds and crops the overflow instead of keeping the image's own
    // scaling.
    val options = RequestOptions().placeholder(placeholder).error(error).centerCrop()
    Glide.with(this).load(url).apply(options).into(this)
}

fun ImageView.setBottomRoundedImageResource(
    @DrawableRes imageResId: Int,
    @DimenRes roundedRadius: Int = R.dimen.cardCornerRadius,
    @DrawableRes placeholder: Int = R.drawable.ic_image_placeholder,
    @DrawableRes error: Int = placeholder
) {
    // The dimension resource is turned into whole pixels, so a radius given in dp scales with
    // screen density.
    val radius = context.resources.getDimensionPixelSize(roundedRadius)
    // Margin 0 and CornerType.BOTTOM round only the two lower corners, leaving the top edges
    // square.
    val options = RequestOptions().placeholder(placeholder).error(error)
            .transform(RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.BOTTOM))
    Glide.with(this).load(imageResId).apply(options).into(this)
}

/**
 * Suppressed because placeholder and error are called for their effect on options, and their
 * return values are dropped.
 */
@SuppressLint("CheckResult")
fun ImageView.setImageUrl(
    url: String,
    @DrawableRes placeholder: Int = R.drawable.ic_image_placeholder,
    @DrawableRes error: Int = placeholder,
    requestOption: ((RequestOptions) -> RequestOptions)? = null,
    onLoadedListener: ((success: Boolean) -> Unit)? = null
) {
    // The options are modified in place; the returned value of the callback is not used
    val options = RequestOptions()
    options.placeholder(placeholder)
    options.error(error)
    requestOption?.invoke(options)

    Glide.with(this).load(url).apply(options).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide still apply the error drawable to the view after the
            // callback runs.
            onLoadedListener?.invoke(false)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide still set the loaded drawable on the view.
            onLoadedListener?.invoke(true)
            return false
        }
    }).into(this)
}
