/*
 * Shows a screen of banner images for writers. Five of the images each open a matching dialog
 * through DialogUtil, and one starts EbookCreateEbookProsActivityDialog with a FINISH flag set to
 * true. onCreate must set binding before initView attaches the click listeners. The toolbar's
 * navigation button closes the screen, and initValue does nothing.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.EbookCreateEbookProsActivityDialog
import com.melnevex.tunwalai.android.databinding.ActivityBannerManualStoryBinding
import com.melnevex.tunwalai.android.utils.DialogUtil

class BannerManualStoryActivity : BaseActivity() {
    override fun getScreenName(): String = "BannerManualStoryActivity"

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: ActivityBannerManualStoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerManualStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, once binding holds the inflated views that the listeners are
        // attached to.
        initView()
        initValue()
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.imageViewSupporter.setOnClickListener {
            DialogUtil.showRegisterSupportWriterProsBannerDialog(it.context)
        }
        binding.imageViewEditCoin.setOnClickListener {
            DialogUtil.showEditCoinChapterBannerDialog(it.context)
        }
        binding.imageViewNovelRevenue.setOnClickListener {
            DialogUtil.showCalculateNovelRevenueBannerDialog(it.context)
        }
        binding.imageViewGuideEbook.setOnClickListener {
            DialogUtil.showCreateEbookInstructionBannerDialog(it.context)
        }
        binding.imageViewRevenueEbook.setOnClickListener {
            DialogUtil.showEbookIncomeBannerDialog(it.context)
        }
        binding.imageViewCreateEbook.setOnClickListener {
            val intent = Intent(it.context, EbookCreateEbookProsActivityDialog::class.java)
            // Adds a boolean extra under the key FINISH to the intent for the started activity.
            intent.putExtra("FINISH", true)
            startActivity(intent)
        }
    }

    override fun initValue() {

    }
}
