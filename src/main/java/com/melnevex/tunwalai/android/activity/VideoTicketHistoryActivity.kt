/*
 * Hosts VideoTicketHistoryFragment inside the coin use history layout, and is tracked under the
 * PURCHASE_HISTORY screen name. onCreate inflates the binding, then initView sets the toolbar
 * title. After that, initValue wires the back button and places the fragment into contentMain.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.databinding.ActivityCoinUseHistoryBinding
import com.melnevex.tunwalai.android.fragment.VideoTicketHistoryFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController

class VideoTicketHistoryActivity : BaseActivity() {
    private val binding: ActivityCoinUseHistoryBinding by lazy { ActivityCoinUseHistoryBinding.inflate(layoutInflater) }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.PURCHASE_HISTORY.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // initValue runs after initView, so the fragment is placed only once the content view is
        // set.
        initValue()
    }

    override fun initView() {
        binding.textViewToolbarTitle.setText("ประวัติการใช้ตั๋ววิดีโอ")
    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }
        // Because initValue runs on every onCreate, including after recreation, a new fragment
        // instance is created each time.
        val fragment = VideoTicketHistoryFragment.newInstance()
        supportFragmentManager.commitReplaceSafely(binding.contentMain, fragment, owner = "VideoTicketHistoryActivity#initValue")
    }
}
