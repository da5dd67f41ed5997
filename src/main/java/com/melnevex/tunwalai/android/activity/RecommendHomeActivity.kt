/*
 * Shows a recommendation list screen: it sets the toolbar title from the "recommend_title" intent
 * extra and makes the navigation button finish the activity. It then places a
 * RecommendListFragment into contentMain.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.databinding.ActivityHomeRecommendListBinding
import com.melnevex.tunwalai.android.fragment.recommend.RecommendListFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely

class RecommendHomeActivity : BaseActivity() {

    override fun getScreenName(): String = ""
    private val binding: ActivityHomeRecommendListBinding by lazy { ActivityHomeRecommendListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            toolbarRec.setNavigationOnClickListener { finish() }
            val title = intent.getStringExtra("recommend_title")
            toolbarRec.title = title
        }

        // A non-null state means the fragment manager has already restored the fragment, so the
        // replace below runs only on first creation.
        if (savedInstanceState != null) return

        supportFragmentManager.commitReplaceSafely(
            containerView = binding.contentMain,
            fragment = RecommendListFragment.newInstance(),
            owner = "RecommendHomeActivity#onCreate"
        )
    }

    override fun initView() {}

    override fun initValue() {}
}
