/*
 * Shows a dialog-style activity that pages through image URL strings passed in the intent under
 * BANNER_URL_LIST, with an indicator bound to the pager. onCreate reads the extra, then calls
 * initView and initValue in that order. A tap on the last page, outside a page, or on the root
 * view closes the activity.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.adapter.banner_info.PopupBannerUrlDialogAdapter
import com.melnevex.tunwalai.android.databinding.ActivityBannerInfoDialogBinding

class PopupBannerImageUrlActivityDialog : BaseActivityDialog() {
    override fun getScreenName(): String = ""

    private val binding by lazy { ActivityBannerInfoDialogBinding.inflate(layoutInflater) }

    companion object {
        const val BANNER_URL_LIST = "bannerUrlList"
    }

    private var urlList: List<String>? = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Yields null when the extra is absent; otherwise the strings are copied into a new
        // mutable list.
        urlList = intent?.getStringArrayListExtra(BANNER_URL_LIST)?.toMutableList()
        initView()
        initValue()
    }

    override fun initValue() {
        if (urlList == null) {
            finish()
        }
        PopupBannerUrlDialogAdapter(urlList).also {
            binding.viewPager.adapter = it
            binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)
            it.setPageClickListener(object : PopupBannerUrlDialogAdapter.OnPageClickListener {
                override fun onLastPageClick() {
                    finish()
                }

                override fun onOutsidePageClick() {
                    finish()
                }
            })
        }
        binding.rootView.setOnClickListener { finish() }
    }

    override fun initView() = Unit

}
