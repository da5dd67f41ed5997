/*
 * Shows a dialog with a swipeable pager of drawable banner images, at most once per key unless
 * forced. launch checks UserPref for the key and, if needed, packs the images, key and screen name
 * into an Intent started for a result. onCreate reads the list back, fills the adapter, links the
 * page indicator, and finishes with RESULT_OK on any tap of a banner or the background. The key is
 * marked as shown once the pager is set up.
 */
package com.melnevex.tunwalai.android.flow.tutorial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivityDialog
import com.melnevex.tunwalai.android.databinding.ActivityBannerInfoDialogBinding
import com.melnevex.tunwalai.android.utils.UserPref

class BannerTutorialActivity : BaseActivityDialog() {
    private val pagerAdapter by lazy { BannerTutorialPagerAdapter() }
    private lateinit var binding: ActivityBannerInfoDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerInfoDialogBinding.inflate(layoutInflater)
        // A missing or empty list finishes the activity before setContentView. Nothing is shown
        // and the key stays unmarked, so a later launch can try again.
        val bannerList = intent?.getIntegerArrayListExtra(IN_PARAM_BANNER_LIST) ?: emptyList()
        if (bannerList.isEmpty()) {
            finish()
            return
        }
        setContentView(binding.root)

        val key = intent?.getStringExtra(IN_PARAM_KEY)

        pagerAdapter.submitList(bannerList)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)
        pagerAdapter.setBannerListener(object : BannerTutorialPagerAdapter.OnBannerListener {
            override fun onBannerClicked() {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        binding.rootView.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Marking the key makes launch skip this dialog next time unless forceShowing is true.
        // With no key extra, nothing is recorded.
        key?.let {
            UserPref.setIsAlreadyShown(this, it)
        }
    }

    override fun getScreenName(): String = intent?.getStringExtra(IN_PARAM_SCREEN_NAME) ?: ""

    override fun initValue() = Unit

    override fun initView() = Unit

    companion object {
        private const val IN_PARAM_BANNER_LIST = "bannerList"
        private const val IN_PARAM_KEY = "key"
        private const val IN_PARAM_SCREEN_NAME = "screenName"

        fun launch(
            activity: Activity,
            bannerResList: List<Int>,
            key: String,
            forceShowing: Boolean = false,
            screenName: String? = null,
            requestCode: Int = 12345
        ) {
            if (UserPref.isAlreadyShown(activity, key).not() || forceShowing) {
                val i = Intent(activity, BannerTutorialActivity::class.java)
                // The list is copied into an ArrayList because onCreate reads it back with
                // getIntegerArrayListExtra.
                i.putExtra(IN_PARAM_BANNER_LIST, ArrayList(bannerResList))
                i.putExtra(IN_PARAM_KEY, key)
                i.putExtra(IN_PARAM_SCREEN_NAME, screenName)
                activity.startActivityForResult(i, requestCode)
            }
        }
    }
}
