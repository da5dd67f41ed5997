/*
 * Shows the activity_my_story layout and reads the page to open from the PAGE_SELECT intent extra.
 * onCreate sets the layout, then calls initView (empty), then initValue.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.tracking.GATrackingController

class MyStoryActivity : BaseActivity() {

    companion object {
        const val PAGE_SELECT = "pageSelect"
        const val MY_NOVEL_PAGE = 0
        const val MY_EBOOK_PAGE = 1
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.MYSTORY.getScreenName()
    }

    private var pageSelect: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_story)
        initView()
        initValue()
    }

    override fun initValue() {
        // A missing extra gives MY_NOVEL_PAGE, 0; MY_EBOOK_PAGE is 1.
        pageSelect = intent.getIntExtra(PAGE_SELECT, MY_NOVEL_PAGE)
    }

    override fun initView() {

    }
}
