/*
 * A square avatar view that stacks an image, a frame and a badge, each loaded from a URL with
 * Glide. Its side length comes from the pf_margin_badge attribute or from setDimen, and onMeasure
 * imposes it whatever the parent allows. The foreground icon, the foreground colour and the
 * disabled look act only on the image child.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutProfileFrameBinding

class ProfileFrameView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: LayoutProfileFrameBinding

    private var dimen = 0

    init {
        binding = LayoutProfileFrameBinding.inflate(LayoutInflater.from(context), this, true)

        // defStyleAttr is used for the attribute lookup only and is not passed to the superclass.
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.ProfileFrameView, defStyleAttr, 0)
        try {
            val margin = arr.getDimensionPixelSize(R.styleable.ProfileFrameView_pf_margin_badge, 0)
            // The side is 1.25 times the attribute, truncated; for example, 40 px gives 50, and
            // without the attribute it is 0.
            setDimen((margin * 1.25).toInt())
            arr.getDrawable(R.styleable.ProfileFrameView_pf_avatar_foreground_icon)?.let {
                setForegroundIcon(it)
            }
            // Transparent counts as unset, so the XML cannot apply a transparent foreground
            // colour.
            arr.getColor(R.styleable.ProfileFrameView_pf_avatar_foreground_color, Color.TRANSPARENT).let { color ->
                if (color != Color.TRANSPARENT) {
                    setForegroundColor(color)
                }
            }
        } finally {
            arr.recycle()
        }
    }

    /**
     * Takes effect on the next measure pass; it does not request one.
     */
    fun setDimen(dimen: Int) {
        this.dimen = dimen
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against an exact spec of the side length, and the view reports
        // that size in both directions.
        val size = MeasureSpec.makeMeasureSpec(dimen, MeasureSpec.EXACTLY)

        super.onMeasure(size, size)

        setMeasuredDimension(dimen, dimen)
    }

    fun setImageUrl(url: String?) {
        // Circle-cropped, with the default profile shape shown while loading.
        Glide.with(this)
                .load(url)
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_default_profile_shape))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.image)
    }

    fun setFrameUrl(url: String?) {
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.frame)
    }

    fun setBadgeUrl(url: String?) {
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.badge)
    }

    fun setForegroundIcon(drawable: Drawable) {
        binding.image.setForegroundIcon(drawable)
    }

    fun setForegroundColor(@ColorInt color: Int) {
        binding.image.setForegroundColor(color)
    }

    fun setDisable() {
        binding.image.alpha = 0.5f
    }
}
