/*
 * Shows a dialog-style activity that pages through a list of integers passed in the intent under
 * BANNER_LIST, with an indicator bound to the pager. onCreate reads the extra, then runs initView
 * and initValue in that order. A tap on the last page, outside a page, or on the root view closes
 * the activity.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.adapter.banner_info.PopupBannerDialogAdapter
import com.melnevex.tunwalai.android.databinding.ActivityBannerInfoDialogBinding

class PopupBannerActivityDialog :
    BaseActivityDialog() {

    companion object {
        const val BANNER_LIST = "bannerList"
    }

    override fun getScreenName(): String = ""

    private val binding by lazy { ActivityBannerInfoDialogBinding.inflate(layoutInflater) }

    var imageList: List<Int>? = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra yields null; otherwise the integers are copied into a new mutable list.
        imageList = intent?.getIntegerArrayListExtra(BANNER_LIST)?.toMutableList()
        initView()
        initValue()
    }

    override fun initValue() {
        if (imageList == null) {
            finish()
        }
        PopupBannerDialogAdapter(imageList).also {
            binding.viewPager.adapter = it
            binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)
            it.setPageClickListener(object : PopupBannerDialogAdapter.OnPageClickListener {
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
