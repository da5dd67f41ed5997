package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import android.view.ViewGroup

/**
 * Base of the activities shown as a dialog over the previous screen (popup banners, my coin, top
 * up store). The window fills the screen, so the layout's root view can close the dialog on a tap
 * outside its content. initView and initValue are optional here.
 */
abstract class BaseActivityDialog : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun initView() {
    }

    override fun initValue() {
    }
}
