/*
 * Shows the writer report as tabs over a ViewPager, with a back button and an info button. Every
 * view comes from the binding through lazy properties, so none is touched before setContentView in
 * onCreate. initValue then gives the pager a WriterReportAllTypeAdapter built on the support
 * fragment manager and links the tab layout to that pager.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.WriterReportAllTypeAdapter
import com.melnevex.tunwalai.android.databinding.ActivityWriterReportV2Binding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.view.TunwalaiTabLayout
import it.sephiroth.android.library.tooltip.Tooltip

class WriterReportV2Activity : BaseActivity() {
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.WRITER_REPORT.screenName
    }

    private val mTabLayout: TunwalaiTabLayout by lazy {
        binding.tabLayoutWriterLayoutMain
    }
    private val mViewPager: ViewPager by lazy {
        binding.viewPagerWriterLayoutMain
    }
    private val adapterPager: WriterReportAllTypeAdapter by lazy {
        WriterReportAllTypeAdapter(supportFragmentManager)
    }
    private val navigationBack: ImageView by lazy {
        binding.imageViewBack
    }
    private val infoButton: AppCompatImageView by lazy {
        binding.imageViewInfo
    }

    /**
     * Because this is lazy, its place below the properties that read it does not matter; the first
     * access inflates the layout.
     */
    private val binding: ActivityWriterReportV2Binding by lazy {
        ActivityWriterReportV2Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initValue()
    }

    override fun initValue() {
        navigationBack.setOnClickListener {
            finish()
        }

        mViewPager.adapter = adapterPager
        mTabLayout.setupWithViewPager(mViewPager)
        infoButton.setOnClickListener {
            // The tooltip shows the chart info title and text on two lines, styled by
            // ToolTipLayoutCustomStyle and anchored below the info button.
            Tooltip.make(
                this,
                Tooltip.Builder()
                    .withStyleId(R.style.ToolTipLayoutCustomStyle)
                    .text(resources.getString(R.string.chart_info_title) + "\n" + resources.getString(R.string.chart_info_text))
                    .anchor(infoButton, Tooltip.Gravity.BOTTOM)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
            ).show()
        }
        infoButton.visibility = View.GONE
    }

    override fun initView() {

    }
}
