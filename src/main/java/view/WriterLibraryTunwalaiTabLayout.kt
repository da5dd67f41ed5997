/*
 * Turns each tab of a Material TabLayout into a styled TextView that carries the tab's text,
 * colours, size, an optional asset font and an optional icon for each position. Size and font path
 * are read from XML attributes at construction. setupWithViewPager binds a pager, registers this
 * view as its page-change and adapter-change listener, and rebuilds every tab view. An adapter
 * change makes the new adapter the icon provider if it implements IPagerTabIcon. Icons need a
 * bound pager, because the selected icon is chosen by comparing each position with the pager's
 * current item when tabs are rebuilt.
 */
package view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melnevex.ebook.R
import com.melnevex.tunwalai.android.interface_class.IPagerTabIcon

import ui.Util

class WriterLibraryTunwalaiTabLayout : TabLayout, ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    /**
     * Holds the size given to TextView.textSize. Zero, as left by the one-argument constructor, is
     * replaced by 17 on the first rebuild.
     */
    @JvmField
    var mTextSize: Float = 0F
    @JvmField
    var mFontPath: String? = null
    @JvmField
    var typeface: Typeface? = null
    @JvmField
    var mPagerTabIcon: IPagerTabIcon? = null
    @JvmField
    var mViewPager: ViewPager? = null
    /**
     * Expected to be one of Gravity LEFT, TOP, RIGHT, BOTTOM, START or END. Any other value leaves
     * tabs without an icon.
     */
    @JvmField
    var mGravityPosition: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initWithAttr(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initWithAttr(attrs, defStyleAttr)
    }

    private fun initWithAttr(attrs: AttributeSet, defStyleAttr: Int) {
        // The attributes are read inside try so that recycle in finally runs even if a lookup
        // throws.
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TunwalaiTabLayout, defStyleAttr, 0)
        try {
            // The pixel dimension, or 17dp as pixels when unset, goes through
            // Util.convertPixelsToDp before it is stored.
            mTextSize = array.getDimension(R.styleable.TunwalaiTabLayout_tabTextSize, Util.convertDpToPixel(17f, context))
            mTextSize = Util.convertPixelsToDp(mTextSize, context)

            mFontPath = array.getString(R.styleable.TunwalaiTabLayout_tabFontPath)
        } finally {
            array.recycle()
        }

        // A typeface is built only when a font path is given. Typeface.createFromAsset throws if
        // the asset path does not exist.
        if (mFontPath != null) {
            typeface = Typeface.createFromAsset(context.assets, mFontPath)
        }

    }

    /**
     * This method allow to set Icon to the field
     *
     * @param pagerTabIcon This is the IPagerTabIcon interface
     */
    fun setTabIcons(pagerTabIcon: IPagerTabIcon, gravityPosition: Int) {
        // Only stores the provider. It shows on the next rebuild, and the next adapter change
        // replaces it.
        mPagerTabIcon = pagerTabIcon
        mGravityPosition = gravityPosition
    }

    /**
     * This method allow to create the design and then bind with ViewPager
     *
     * @param viewPager This is the View Pager for create navigation
     */
    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)

        // The previous pager is unhooked first so a second setup call does not leave two pagers
        // calling back here.
        mViewPager?.removeOnPageChangeListener(this)
        mViewPager?.removeOnAdapterChangeListener(this)
        mViewPager = viewPager

        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this)
            mViewPager?.addOnAdapterChangeListener(this)
        }

        // Runs after super, which has just recreated the tabs from the adapter. Otherwise the new
        // tabs would keep the default views.
        setCustomTabView()
    }

    /**
     * This method allow to design the layout for each tab of it view
     */
    private fun setCustomTabView() {
        var textView:TextView

        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            if (tab != null) {
                // A custom view set by an earlier rebuild is reused, so it must be a TextView or
                // the cast throws.
                if (tab.customView != null) {
                    textView = tab.customView as TextView
                } else {
                    textView = getTabTextView()
                }

                textView.text = tab.text
                textView.setTextColor(tabTextColors)

                if (mFontPath != null) {
                    textView.typeface = typeface
                }

                if (mTextSize == 0f) {
                    mTextSize = 17f
                }
                textView.textSize = mTextSize

                addTabIcon(textView, i)

                tab.customView = textView
            }
        }
    }

    private fun getTabTextView(): TextView {
        // The LinearLayout from tab_text_layout is inflated, but only its inner TextView is
        // returned.
        val view = View.inflate(context, com.melnevex.ebook.R.layout.tab_text_layout, null)
        var linearLayout = view as LinearLayout
        val textView: TextView
        textView = linearLayout.findViewById<TextView>(com.melnevex.ebook.R.id.textView_tabText)!!
        return textView

    }

    /**
     * This method allow to position of the icon in the tab layout
     *
     * @param view      This is the view of the tab layout
     * @param position This is the position of icons in the tab
     */
    private fun addTabIcon(view: TextView, position: Int) {

        // Place the icon on the side given by the gravity
        if (mPagerTabIcon != null) {
            // LEFT and START both use the left drawable slot, and RIGHT and END use the right
            // slot.
            when (mGravityPosition) {
                Gravity.LEFT -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null)
                }
                Gravity.TOP -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(position), null, null)
                }
                Gravity.RIGHT -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position), null)
                }
                Gravity.BOTTOM -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getDrawable(position))
                }
                Gravity.START -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(position), null, null, null)
                }
                Gravity.END -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(position), null)
                }
            }
        }
    }

    private fun getDrawable(position: Int): Drawable? {
        // For example, with three tabs and currentItem 1, tab 1 gets getSelectedTabIcon(1) and
        // tabs 0 and 2 get getTabIcon. mViewPager must be set, so icons apply only after
        // setupWithViewPager.
        if (position == mViewPager!!.currentItem) {
            return ContextCompat.getDrawable(context, mPagerTabIcon!!.getSelectedTabIcon(position))
        } else {
            return ContextCompat.getDrawable(context, mPagerTabIcon!!.getTabIcon(position))
        }
    }

    /**
     * These three callbacks are required by OnPageChangeListener and do nothing.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        // An adapter implementing IPagerTabIcon becomes the icon source. Any other adapter, or
        // null, clears the icons, including ones set through setTabIcons.
        if (newAdapter is IPagerTabIcon) {
            mPagerTabIcon = newAdapter
        } else {
            mPagerTabIcon = null
        }

        setCustomTabView()
    }

    override fun invalidate() {
        super.invalidate()
    }

    fun setText(position: Int, text: String) {
        val tab = getTabAt(position)

        if (tab != null) {
            tab.text = text
        }

        // Rebuilding is needed because a custom view copies tab.text only during setCustomTabView.
        // Every tab is rebuilt, not just this position.
        setCustomTabView()
    }
}
