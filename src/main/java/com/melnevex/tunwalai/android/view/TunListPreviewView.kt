package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.shared.models.R

/**
 * The cover of a tunlist: the tunlist's own image when it has one, otherwise a 2 × 2 grid of the
 * first four book covers (empty cells show the placeholder). When the main image has loaded, the
 * listener gets toolbar colours taken from it.
 */
class TunListPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Text colour and a top-to-bottom gradient of the image's dominant colour, for a header. */
    data class ToolbarProperties(val textColor: Int, val gradientDrawable: Drawable)

    interface OnLoadedSuccessListener {
        fun onLoaded(palette: ToolbarProperties)
    }

    private var listener: OnLoadedSuccessListener? = null

    /** The pending colour-reporting request, if any. */
    private var colourTarget: CustomTarget<Bitmap>? = null

    /** Carries the id ScalePageTransformer measures on a tunlist page (the editors' pick carousel). */
    private val mainImage = newImageView().apply { id = com.melnevex.tunwalai.android.R.id.imvCampaignItemImg }
    private val gridImages = List(GRID_SIZE) { newImageView() }
    private val grid = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(mainImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        for (row in 0 until 2) {
            val rowLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            for (column in 0 until 2) {
                rowLayout.addView(gridImages[row * 2 + column], LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
            grid.addView(rowLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        grid.visibility = View.GONE
    }

    fun setOnLoadedSuccessListener(listener: OnLoadedSuccessListener?) {
        this.listener = listener
    }

    /**
     * A non-blank mainImageUrl is shown alone; otherwise the first four of imageUrls fill the
     * grid. The colours are reported from the main image, or from the first grid image.
     */
    fun setImageUrls(mainImageUrl: String?, imageUrls: List<String?>) {
        colourTarget?.let { Glide.with(this).clear(it) }
        colourTarget = null
        if (!mainImageUrl.isNullOrBlank()) {
            grid.visibility = View.GONE
            mainImage.visibility = View.VISIBLE
            load(mainImageUrl, mainImage, reportColours = true)
        } else {
            mainImage.visibility = View.GONE
            grid.visibility = View.VISIBLE
            gridImages.forEachIndexed { index, imageView ->
                val url = imageUrls.getOrNull(index)
                if (url.isNullOrBlank()) {
                    Glide.with(this).clear(imageView)
                    imageView.setImageResource(R.drawable.placeholder_image)
                } else {
                    load(url, imageView, reportColours = index == 0)
                }
            }
        }
    }

    private fun load(url: String, target: ImageView, reportColours: Boolean) {
        if (!reportColours) {
            Glide.with(this).load(url).placeholder(R.drawable.placeholder_image).centerCrop().into(target)
            return
        }
        target.setImageResource(R.drawable.placeholder_image)
        colourTarget = Glide.with(this).asBitmap().load(url).centerCrop().into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                target.setImageBitmap(resource)
                val listener = listener ?: return
                Palette.from(resource).generate { palette ->
                    if (colourTarget !== this) return@generate
                    val fallback = ContextCompat.getColor(context, R.color.transparent_black_percent_70)
                    val colour = palette?.getDominantColor(fallback) ?: fallback
                    listener.onLoaded(
                        ToolbarProperties(
                            textColor = Color.WHITE,
                            gradientDrawable = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                intArrayOf(colour, Color.TRANSPARENT),
                            ),
                        )
                    )
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                target.setImageDrawable(placeholder)
            }
        })
    }

    private fun newImageView() = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private companion object {
        const val GRID_SIZE = 4
    }
}
