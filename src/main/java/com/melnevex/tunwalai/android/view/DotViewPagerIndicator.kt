/*
 * Draws a horizontal row of filled dots, one per page, with the dot at the selected page in a
 * second colour. Colours come from XML attributes when the view is built. setUpWithViewPager then
 * registers a page listener and sets mItemCount from the pager's adapter, which triggers a new
 * layout. Measurement sizes the view exactly around the dots. Each page selection stores its
 * position and redraws, so onDraw needs only the count and the current index.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.R.styleable

class DotViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Setting the count wraps the selected index back into range, e.g. index 5 with 3 pages
     * becomes 2. It also asks for a new layout because the measured width depends on the count.
     */
    var mItemCount: Int = 0
        set(value) {
            field = value
            // Without any page there is no position to keep
            mCurrentPosition = if (value > 0) mCurrentPosition % value else 0
            requestLayout()
        }

    private var mCurrentPosition: Int = 0

    private val unselectedPaint: Paint = Paint()
    private val selectedPaint: Paint = Paint()

    /**
     * All sizes are in pixels: a 4dp radius, an 8dp diameter and 12dp of extra space between dots,
     * so neighbouring centres are 16dp apart.
     */
    private val radius = dp2px(4)
    private val diameter = 2 * radius
    private val spacing = 2 * radius * 1.5f

    @ColorInt
    private var selectedColor: Int = 0
    @ColorInt
    private var unselectedColor: Int = 0

    init {
        context.theme.obtainStyledAttributes(attrs, styleable.DotViewPagerIndicator, 0, 0).apply {
            try {
                selectedColor = getColor(styleable.DotViewPagerIndicator_selectedColor, ContextCompat.getColor(context, R.color.colorCherryPrimary))
                unselectedColor = getColor(styleable.DotViewPagerIndicator_unselectedColor, ContextCompat.getColor(context, R.color.colorWhite))
            } finally {
                recycle()
            }
        }

        unselectedPaint.run {
            isAntiAlias = true
            color = unselectedColor
            style = Paint.Style.FILL_AND_STROKE
        }
        selectedPaint.run {
            isAntiAlias = true
            color = selectedColor
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width fits the dots exactly: with 3 dots it is 3*4 + 2*12 + 4 = 40dp, the last
        // centre at 36dp plus its radius. The parent's constraints are ignored.
        val widthSize = if (mItemCount > 0) (mItemCount * radius + (mItemCount - 1) * spacing + radius).toInt() else 0
        val heightSize = diameter.toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(widthSize, heightSize)
    }

    fun setUpWithViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentPosition = if (mItemCount > 0) position % mItemCount else 0
                invalidate()
            }
        })
        // The count is read only once, here; a null adapter gives 0 dots.
        mItemCount = viewPager.adapter?.count ?: 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val startX = radius

        for (index in 0 until mItemCount) {
            canvas.drawCircle(
                startX + (spacing + radius) * index,
                measuredHeight / 2f,
                radius,
                if (mCurrentPosition == index) selectedPaint else unselectedPaint)
        }
    }

    fun dp2px(dp: Number): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        )
    }
}
